/*
 * A screen for editing the user's nickname. It fills the input from the current session's user
 * detail. The header's right button checks the text and sends it through
 * UserService.ModifyNickname. When the request succeeds, the returned FuUserVo replaces the stored
 * user detail and the screen closes. When it fails, the server's message is shown as a toast. The
 * request object is created on the first valid save and reused for later saves.
 */
package com.zenderex.carbarn.ui.main.ucenter.info;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.Space;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserService;

public class NicknameActivity extends SlideBackActivity{

    @BindView(R.id.nick_name_input)
    EditText nickNameInput;
    @BindView(R.id.header)
    HeaderView header;

    /**
     * Null until the first save that passes validation. It is then reused, so every later save
     * goes through the same loading processor and renderer.
     */
    UserService.ModifyNickname modifyNickname;
    DefaultLoadingProcesser loadingProcesser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_modify_nickname_activity);
        ButterKnife.bind(this);
        loadingProcesser = new DefaultLoadingProcesser(this);

        // Calls getDetail() directly, so a logged-in session with a user detail must already exist
        // when the screen opens.
        nickNameInput.setText(AppContext.getInstance().getUserSession().getDetail().getNickname());

        header.simulateStatusBar(this);
        header.setRightBtn("保存",0,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nicknameStr = nickNameInput.getText().toString();
                // The emptiness check runs first, so blank input gets its own message. The length
                // limit only applies to text that is not empty.
                if (StringUtils.isEmpty(Space.ALL, nicknameStr)) {
                    ViewUtils.toastMessage(NicknameActivity.this, "请输入昵称");
                }else if(nicknameStr.length()>10){
                    ViewUtils.toastMessage(NicknameActivity.this, "昵称不能多于10个字符");
                }else{
                    if(null==modifyNickname) {
                        modifyNickname = new UserService.ModifyNickname(new StubRenderBehavior(loadingProcesser) {
                            @Override
                            public boolean renderView(Context context, Result result) {
                                if(result.isSuccess()){
                                    FuUserVo detail = result.formatData(FuUserVo.class);
                                    // If the response holds no user object, the screen still
                                    // closes, but the stored detail is left as it was.
                                    if (detail != null) {
                                        AppContext.getInstance().setUserDetail(detail);
                                    }
                                    NicknameActivity.this.finish();
                                }else{
                                    ViewUtils.toastMessage(NicknameActivity.this, result.getMessage());
                                }
                                return false;
                            }
                        });
                    }
                    modifyNickname.request(mContext,nicknameStr);
                }
            }
        });
    }
}
