/*
 * Hosts the settings menu, whose single click handler opens the notice, about, feedback and help
 * screens, shows call-service and sign-out dialogs, and runs an update check. The sign-out and
 * notice entries are shown only to a logged-in user. The version label is set from the app's
 * newest flag at start, and again from each update-check result, which also writes that flag back.
 * Dialogs and the update service are built on first use and reused.
 */
package com.zenderex.carbarn.ui.main.ucenter.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.SysAppVersionVo;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.service.PublicService;
import com.zenderex.carbarn.ui.pubs.WebBrowser;

/**
 * 设置
 */
public class SettingActivity extends SlideBackActivity {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.notice_view)
    View noticeView;
    @BindView(R.id.notice_button)
    View noticeButton;
    @BindView(R.id.sigin_out_button)
    Button siginOutButton;
    @BindView(R.id.version_text)
    TextView versionText;
    @TrashMonitor
    PublicService.CheckUpdate checkUpdate;

    DefaultDialog signOutDialog;
    DefaultDialog callDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_uctener_setting_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);

        // One visibility value is applied to the three login-only views and stays GONE unless the
        // user is logged in.
        int vis = View.GONE;
        if (AppContext.getInstance().isLogged()) {
            vis = View.VISIBLE;
        }
        siginOutButton.setVisibility(vis);
        noticeView.setVisibility(vis);
        noticeButton.setVisibility(vis);

        // Reads only the cached flag; no check runs until the update row is clicked.
        if (AppContext.getInstance().isNewest()) {
            versionText.setText("3.4.6");
        } else {
            versionText.setText("有更新");
        }
    }

    //@formatter:off
    @OnClick({R.id.about_us_button, R.id.contact_us_button, R.id.faq_button, R.id.feedback_button, R.id.notice_button, R.id.update_button, R.id.sigin_out_button})
    public void onClick(View v) {
        // Only the seven ids listed in the annotation reach here, and each one maps to one case.
        switch (v.getId()) {
            case R.id.notice_button: startActivity(NoticeActivity.class); break;
            case R.id.about_us_button: startActivity(new Intent(this, AboutUsActivity.class)); break;
            case R.id.contact_us_button:
                // Built once and reused on later clicks.
                if (callDialog == null) {
                    callDialog = Helper.callServerDialog(this);
                }
                callDialog.show();
                break;
            case R.id.feedback_button: startActivity(FeedbackActivity.class); break;
            case R.id.faq_button:
                // The page address and a hide_menus flag travel to the browser screen as intent
                // extras.
                Intent intent = new Intent(mContext, WebBrowser.class);
                String url = "https://api.garage-app.example/html/help/faq.html";
                intent.putExtra("url", url);
                intent.putExtra("hide_menus", true);
                startActivity(intent);
                break;
            case R.id.update_button:
                // Created once, so later clicks reuse the same service and its result handler.
                if (checkUpdate == null) {
                    checkUpdate = new PublicService.CheckUpdate(new StubRenderBehavior() {
                        @Override
                        public boolean renderView(Context context, Result result) {
                            // vo stays null when the request failed, so a failure falls into the
                            // up-to-date branch.
                            SysAppVersionVo vo = null;
                            if (result.isSuccess()) {
                                vo = result.formatData(SysAppVersionVo.class);
                            }
                            // Any version number above 19 counts as newer. A value of 20 marks the
                            // app outdated and shows the update dialog with the returned subject
                            // and download address. A value of 19, a missing body or a failed
                            // request marks the app newest.
                            if (vo == null || vo.getVersionNum() <= 19) {
                                versionText.setText("3.4.6");
                                AppContext.getInstance().setNewest(true);
                                // The server message is toasted only on failure, not when the app
                                // is simply current.
                                if (!result.isSuccess()) {
                                    ViewUtils.toastMessage(context, result.getMessage());
                                }
                            } else {
                                AppContext.getInstance().setNewest(false);
                                versionText.setText("有更新");
                                AppContext.getInstance().promptUpdateVersion(vo.getVersion());
                                Helper.checkUpdate(context, vo.getSubject(), vo.getDownloadUrl()).show();
                            }
                            return false;
                        }
                    });
                }
                checkUpdate.request(mContext);
                break;
            case R.id.sigin_out_button:
                if (signOutDialog == null) {
                    signOutDialog = Helper.signOutDialog(this, new Helper.OnSignOutListener() {
                        @Override
                        public void signOut() {
                            // Once the sign-out listener fires, this screen closes.
                            finish();
                        }
                    });
                }
                signOutDialog.show();
                break;
        }
    }
}
