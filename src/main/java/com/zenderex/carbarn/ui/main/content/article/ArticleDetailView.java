/*
 * Scrolling view for one article's detail. init inflates its layout into itself, looks up the
 * header views and sets up a rich-text pattern builder that writes generated views into the
 * content container. setArticle fills in the title, hit count, publish date and cover, renders the
 * content through that builder and binds the hot-comment section. recycle releases these parts,
 * and after it setArticle must not be called, because the fields it uses are null. The size
 * getters report the measured content layout.
 */
package com.zenderex.carbarn.ui.main.content.article;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralletor.frame.recyle.Trash;
import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Article;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.prolate.view.richtext.StubViewBuilder;
import com.zenderex.carbarn.prolate.view.richtext.TextPattern;
import com.zenderex.carbarn.prolate.view.richtext.ViewBuilder;
import com.zenderex.carbarn.ui.main.content.IContentDetail;
import com.zenderex.carbarn.ui.main.content.comment.HotCommentView;

public class ArticleDetailView extends NestedScrollView implements Trash, IContentDetail {

    /**
     * Container for views built from the article content; both mViewBuilder and mTextPattern write
     * into it.
     */
    LinearLayout articleView;
    SimpleDraweeView image;
    private TextView mTitle;
    private TextView mViewCount;
    private TextView mTime;
    private View mContentLayout;
    private ViewBuilder mViewBuilder;
    private TextPattern.Builder mTextPattern;
    private HotCommentView hotCommentView;

    public ArticleDetailView(Context context) {
        this(context, null);
    }

    public ArticleDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout becomes children of this view and the findViewById
        // calls below search it.
        LayoutInflater.from(context).inflate(R.layout.article_detail_view, this,true);
        articleView = (LinearLayout)findViewById(R.id.content_view);
        image = (SimpleDraweeView) findViewById(R.id.image);
        mTitle = (TextView)findViewById(R.id.title);
        mViewCount = (TextView)findViewById(R.id.view_count);
        mTime = (TextView)findViewById(R.id.time);
        mContentLayout = findViewById(R.id.content_layout);
        hotCommentView = (HotCommentView) findViewById(R.id.hot_comment);
        mViewBuilder = new StubViewBuilder(context, articleView);
        // One builder is kept and reused, getting new text on each setArticle call.
        mTextPattern = TextPattern.newBuilder().viewContainer(articleView).viewBuilder(mViewBuilder);
    }

    public void setArticle(Article article) {
        // A null article leaves whatever is shown unchanged.
        if(article!=null) {
            mTitle.setText(article.getTitle());
            mViewCount.setText(Helper.formateCount(article.getHits()));
            mTime.setText(Helper.fromateDate(article.getPublishTime()));
            // The cover is requested at 360 by 216.5 dp, each converted to pixels for the current
            // display.
            ImageUtils.previewImage(image, article.getCoverPic(), ViewUtils.dip2px(image.getContext(), 360F), ViewUtils.dip2px(image.getContext(), 216.5F));
            mTextPattern.text(article.getContent()).create();
            hotCommentView.bindSubstance(article);
        }
    }

    @Override
    public void recycle() {
        if (articleView != null) {
            // Child views are removed before the view builder is recycled.
            articleView.removeAllViews();
            articleView.destroyDrawingCache();
            articleView = null;
        }
        image = null;
        if(mViewBuilder!=null) {
            mViewBuilder.recycle();
            mViewBuilder = null;
        }
        mViewBuilder = null;
        mTitle = null;
        mViewCount = null;
        mTime = null;
        if(mTextPattern!=null) {
            mTextPattern.recycle();
            mTextPattern = null;
        }
        if(hotCommentView!=null) {
            hotCommentView.recycle();
            hotCommentView = null;
        }
    }
    @Override
    public int getContentHeight() {
        // Returns 0 until the view has been measured.
        return mContentLayout.getMeasuredHeight();
    }

    @Override
    public int getContentWidth() {
        return mContentLayout.getMeasuredWidth();
    }
}
