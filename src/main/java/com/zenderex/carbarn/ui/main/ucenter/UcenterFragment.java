/*
 * Shows the user-centre screen. onCreate saves the context, then onCreateView inflates and binds
 * the layout and calls updateLoginInfo. updateLoginInfo switches between the logged-in and
 * logged-out panels, fills the avatar and nickname from AppContext, and sets the draft badge from
 * DraftActivity.getDrafts. Taps on the listed buttons open the matching activity. Outside callers
 * drive the unread-message dot through showMessageTip and hideMessageTip, and the draft badge
 * through draftCountChanged. All of these work on views that exist only after onCreateView has
 * bound them.
 */
package com.zenderex.carbarn.ui.main.ucenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Draft;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.MessageCount;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.main.ucenter.collect.CollectArticleActivity;
import com.zenderex.carbarn.ui.main.ucenter.collect.CollectTopicActivity;
import com.zenderex.carbarn.ui.main.ucenter.collect.CollectVehicleNewActivity;
import com.zenderex.carbarn.ui.main.ucenter.collect.TopicTakepartActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.ConsultantActivity;
import com.zenderex.carbarn.ui.main.ucenter.draft.DraftActivity;
import com.zenderex.carbarn.ui.main.ucenter.info.UserInfoActivity;
import com.zenderex.carbarn.ui.main.ucenter.message.MessageActivity;
import com.zenderex.carbarn.ui.main.ucenter.message.behiavor.MessageCountBehavior;
import com.zenderex.carbarn.ui.main.ucenter.orders.OrdersActivity;
import com.zenderex.carbarn.ui.main.ucenter.setting.SettingActivity;
import com.zenderex.carbarn.ui.main.ucenter.treasure.TreasureActivity;

import java.util.ArrayList;

public class UcenterFragment extends Fragment {

    private View mRootView;
    /**
     * Set in onCreate, which runs before onCreateView, so it is ready for updateLoginInfo and for
     * the intents. It is null before onCreate.
     */
    private Context mContext;

    @BindView(R.id.login_view)
    ScrollView loginView;

    @BindView(R.id.unlogin_view)
    LinearLayout unloginView;

    @BindView(R.id.nick_name)
    TextView nickName;

    @BindView(R.id.face_image)
    SimpleDraweeView faceImage;

    @BindView(R.id.header)
    HeaderView header;

    /**
     * One handler serves all listed ids. ButterKnife attaches it during bind, and the switch picks
     * the destination by the clicked view's id.
     */
    @OnClick({
            R.id.login_button,
            R.id.right_button,
            R.id.order_button,
            R.id.face_image,
            R.id.nick_name,
            R.id.nick_name_icon,
            R.id.article_button,
            R.id.topic_button,
            R.id.topic_takepart_button,
            R.id.commodity_button,
            R.id.message_button,
            R.id.consultant_button,
            R.id.draft_button,
            R.id.pick_up_button,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_button:
                //登录
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
            case R.id.right_button:
                //设置
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.order_button:
                startActivity(new Intent(mContext, OrdersActivity.class));
                break;
            // The avatar, the nickname and the nickname icon all lead to the same user info
            // screen.
            case R.id.face_image:
            case R.id.nick_name:
            case R.id.nick_name_icon:
                //用户信息
                startActivity(new Intent(mContext, UserInfoActivity.class));
                break;
            case R.id.article_button:
                //我的收藏 - 文章
                startActivity(new Intent(mContext, CollectArticleActivity.class));
                break;
            case R.id.topic_button:
                //我的收藏 - 话题
                startActivity(new Intent(mContext, CollectTopicActivity.class));
                break;
            case R.id.topic_takepart_button:
                //我参与的话题
                startActivity(new Intent(mContext, TopicTakepartActivity.class));
                break;
            case R.id.commodity_button:
                //我的收藏 - 车
                startActivity(new Intent(mContext, CollectVehicleNewActivity.class));
                break;
            case R.id.message_button:
                //消息中心
                startActivity(new Intent(mContext, MessageActivity.class));
                // The unread dot is hidden as soon as the message centre opens. It reappears only
                // when showMessageTip is called again.
                hasMessage.setVisibility(View.GONE);
                break;
            case R.id.consultant_button:
                //车问
                startActivity(new Intent(mContext, ConsultantActivity.class));
                break;
            case R.id.draft_button:
                //草稿箱
                startActivity(new Intent(mContext, DraftActivity.class));
                break;
            case R.id.pick_up_button:
                //捡漏
                startActivity(new Intent(mContext, TreasureActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Touches bound views directly, so it must run after bind; onCreateView calls it right after
     * binding. Being public, it can be called again to refresh the panels.
     */
    public void updateLoginInfo() {
        AppContext appContext = AppContext.getInstance();
        boolean isLogged = appContext.isLogged();
        loginView.setVisibility(isLogged ? View.VISIBLE : View.GONE);
        unloginView.setVisibility(!isLogged ? View.VISIBLE : View.GONE);
        // The header follows the panel: a dark icon on white when logged in, and a white icon on
        // black when not.
        header.setRightIcon(isLogged ? R.mipmap.setting_icon_dark : R.mipmap.setting_icon_white);
        header.setBackgroundColor(ContextCompat.getColor(mContext, isLogged ? R.color.white : R.color.black));
        if (isLogged) {
            FuUserVo userVo = AppContext.userDetail();
            // With no user detail, the avatar and nickname keep whatever they showed before.
            if (userVo != null) {

                // Clears any overlay in the avatar's Fresco hierarchy before the new image is set.
                faceImage.getHierarchy().setOverlayImage(null);

                if (StringUtils.notEmpty(userVo.getUserface())) {
                    faceImage.setImageURI(userVo.getUserface());
                } else {
                    // A null Uri clears the avatar so an earlier image is not left showing. The
                    // cast selects the Uri overload of setImageURI.
                    faceImage.setImageURI((Uri) null);
                }
                faceImage.refreshDrawableState();

                nickName.setText(userVo.getNickname());
            }
        }

        // Runs whether the user is logged in or not. A null list counts as zero drafts, which
        // hides the badge.
        ArrayList<Draft> drafts = DraftActivity.getDrafts(mContext);
        draftCountChanged(drafts != null ? drafts.size() : 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.main_ucenter_fragment, container, false);
        ButterKnife.bind(this, mRootView);
        header.simulateStatusBar(getActivity());
        updateLoginInfo();
        return mRootView;
    }


    @BindView(R.id.has_message)
    View hasMessage;

    // load: ask the server for unread counts instead of just showing the tip
    public void showMessageTip(boolean load) {
        // Does nothing until the has_message view has been bound.
        if (hasMessage != null) {
            boolean isLogged = AppContext.getInstance().isLogged();
            if (isLogged) {
                if (load) {
                    // Built on the first call with load true and reused on later calls. Each call
                    // sends a fresh request.
                    if (messageCountBehavior == null) {
                        messageCountBehavior = new MessageCountBehavior(mContext) {
                            @Override
                            public void renderView(MessageCount msgCount) {
                                Long messageCount = AppContext.getInstance().getReadedMessageCount();
                                // Unread total minus messages already read. For example, 2 collect
                                // + 1 comment + 3 messages - 5 read = 1, which shows the dot; with
                                // 6 read the result is 0 and the dot hides.
                                long count = msgCount.getCollectUnreadNum()
                                        + msgCount.getCommentUnreadNum()
                                        + msgCount.getMessageNum()
                                        - messageCount;
                                hasMessage.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                            }
                        };
                    }
                    messageCountBehavior.request(mContext);
                } else {
                    // Without load, the dot is shown at once with no server check.
                    hasMessage.setVisibility(View.VISIBLE);
                }
            } else {
                // Logged-out users never see the dot, whatever load is.
                hasMessage.setVisibility(View.GONE);
            }
        }
    }

    @BindView(R.id.draft_count)
    TextView draftCount;

    /**
     * A negative count is ignored and leaves the badge as it was. Zero hides the badge, though its
     * text is still set to 0.
     */
    public void draftCountChanged(int count) {
        if (count >= 0) {
            draftCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            draftCount.setText(String.valueOf(count));
        }
    }

    /**
     * Null until showMessageTip is first called with load true and a logged-in user.
     */
    private MessageCountBehavior messageCountBehavior;

    public void hideMessageTip() {
        // Skips the change when the view has not been bound yet.
        if (hasMessage != null) {
            hasMessage.setVisibility(View.GONE);
        }
    }
}
