/*
 * Wraps the user's comment endpoints under user/sc/comment: posting, deleting, replying, liking,
 * listing, marking read and reporting. Each nested BaseApiService subclass sets a default HTTP
 * method in its constructor. Its request clears requestParams, adds fields and passes a path to
 * call. Praise and Inform also set the method inside request, so the method used is chosen at call
 * time. Comment, Reply and Inform send their ids as parameters; the others place the id in the
 * path.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.zenderex.carbarn.bean.enums.CommentTargetType;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

public class UserCommentService {

    private static final String ACTION_ROOT = "user/sc/comment";

    private UserCommentService() {
    }

    /**
     * 评论（资讯，话题，实拍）
     */
    public static class Comment extends BaseApiService {
        public Comment(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        /**
         * @param targetId          目标标识(资讯，实拍，话题，)
         * @param commentTargetType 枚举类{@link com.zenderex.carbarn.bean.enums.CommentTargetType}
         * @param comment           评论内容
         */
        public void request(Context context, Long targetId, CommentTargetType commentTargetType, String comment) {
            requestParams.clearParam();
            requestParams.put("targetId", targetId);
            // commentTargetType is dereferenced, so it must be non-null. Its constant name is sent
            // as targetType.
            requestParams.put("targetType", commentTargetType.name());
            requestParams.put("cmtContent", comment);
            call(context, ACTION_ROOT);
        }
    }

    /**
     * 删除评论
     */
    public static class Delete extends BaseApiService {
        public Delete(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.DELETE);
        }

        /**
         * @param targetId 评论标识
         */
        public void request(Context context, long targetId) {
            requestParams.clearParam();
            // Nothing but the id in the path is sent. For id 7 the request is DELETE
            // user/sc/comment/7.
            call(context, ACTION_ROOT + "/" + targetId);
        }
    }

    /**
     * 回复用户评论
     */
    public static class Reply extends BaseApiService {
        public Reply(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        /**
         * @param replyCmtId 回复目标标识
         * @param comment    评论内容
         */
        public void request(Context context, long replyCmtId, String comment) {
            requestParams.clearParam();
            // The reply goes to the shared /reply path, and the comment being answered is named by
            // replyCmtId.
            requestParams.put("replyCmtId", replyCmtId);
            requestParams.put("cmtContent", comment);
            call(context, ACTION_ROOT + "/reply");
        }
    }

    /**
     * 点赞或取消，取消点赞
     */
    public static class Praise extends BaseApiService {
        public enum PraiseWay {PRAISE, CANCEL}

        public Praise(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        /**
         * 点赞
         *
         * @param way   枚举{@link com.zenderex.carbarn.service.UserCommentService.Praise.PraiseWay}
         * @param cmtId 评论标识
         */
        public void request(Context context, PraiseWay way, Long cmtId) {
            requestParams.clearParam();
            // The method is set on every call, so a CANCEL that switched it to DELETE does not
            // carry into a later PRAISE. For example, CANCEL on comment 5 sends DELETE to
            // user/sc/comment/5/thumbsup, and PRAISE sends POST to the same path.
            requestParams.setMethod(way == PraiseWay.PRAISE ? HttpMethod.POST : HttpMethod.DELETE);
            call(context, ACTION_ROOT + "/" + cmtId + "/thumbsup");
        }
    }

    /**
     * 获取用户评论列表
     */
    public static class Comments extends BaseApiService {
        public Comments(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * 获取用户评论列表
         */
        public void request(Context context, boolean refresh) {
            requestParams.clearParam();
            // Paging comes from pageParam(refresh), and no other filter is sent.
            pageParam(refresh);
            call(context, ACTION_ROOT);
        }
    }

    public static class SetCommentReaded extends BaseApiService {
        public SetCommentReaded(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        /**
         * 设为已读
         *
         * @param context
         * @param id 标识
         */
        public void request(Context context, long id) {
            requestParams.clearParam();
            // Marks the comment itself read. SetLikeReaded below marks a like read at the same id
            // with /thumbsup/read appended.
            call(context, ACTION_ROOT + "/" + id + "/read");
        }
    }

    public static class SetLikeReaded extends BaseApiService {
        public SetLikeReaded(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        /**
         * 点赞设为已读
         *
         * @param context
         * @param id 标识
         */
        public void request(Context context, long id) {
            requestParams.clearParam();
            call(context, ACTION_ROOT + "/" + id + "/thumbsup/read");
        }
    }

    /**
     * 获取用户评论中和收藏的列表
     */
    public static class Likes extends BaseApiService {
        public Likes(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh) {
            requestParams.clearParam();
            pageParam(refresh);
            // Lists comments and collections together through the /and/collection path, paged the
            // same way as Comments.
            call(context, ACTION_ROOT + "/and/collection");
        }
    }

    /**
     * 评论举报
     */
    public static class Inform extends BaseApiService {

        public Inform(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        /**
         * @param cmtId      评论标识
         * @param informCause 举报原因
         */
        public void request(Context context, Long cmtId, String informCause) {
            requestParams.clearParam();
            // Sets POST again, matching the constructor, before adding the report reason and the
            // comment id as parameters.
            requestParams.setMethod(HttpMethod.POST);
            requestParams.put("informCause", informCause);
            requestParams.put("cmtId", cmtId);
            call(context, ACTION_ROOT + "/inform");
        }
    }
}
