/*
 * Lets the user edit their real name. The field is prefilled from the session's user detail, and
 * the header's save button checks the input before sending it with UserService.ModifyRealname. On
 * success, the returned user detail, if any, replaces the one in AppContext and the screen closes.
 * On failure, the server message is shown as a toast.
 */
package com.zenderex.carbarn.ui.main.ucenter.info;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlterNameActivity extends SlideBackActivity {

    @BindView(R.id.realname_input)
    EditText nameInput;
    @BindView(R.id.header)
    HeaderView header;
    UserService.ModifyRealname modifyRealname;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_modify_realname_activity);
        ButterKnife.bind(this);
        nameInput.setText(AppContext.getInstance().getUserSession().getDetail().getRealname());
        header.simulateStatusBar(this);
        header.setRightBtn("保存", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameInput.getText().toString().trim();
                // The empty check runs on the trimmed text.
                if(StringUtils.isEmpty(name)){
                    ViewUtils.toastMessage(AlterNameActivity.this, "请输入姓名");
                }else {
                    name = name.trim();
                    // The checks run in order: empty, then more than 10 characters, then the
                    // character check, and only the first failing one is shown. For example, an
                    // 11-character name gets the length message even if it also contains spaces.
                    if(name.length()>10){
                        ViewUtils.toastMessage(AlterNameActivity.this, "姓名不能多于10个字符");
                    }else if(!isChinese(name)){
                        ViewUtils.toastMessage(AlterNameActivity.this, "姓名不能包含特殊字符或空格");
                    }else {
                        // The request object is built on the first valid save and reused on later
                        // taps; its response handler stays on this screen when the server reports
                        // failure.
                        if(modifyRealname== null){
                            modifyRealname = new UserService.ModifyRealname(new StubRenderBehavior(new DefaultLoadingProcesser(mContext)) {
                                @Override
                                public boolean renderView(Context context, Result result) {
                                    if(result.isSuccess()){
                                        FuUserVo fuUserVo = result.formatData(FuUserVo.class);
                                        if(fuUserVo!=null){
                                            AppContext.getInstance().setUserDetail(fuUserVo);
                                        }
                                        finish();
                                    }else {
                                        ViewUtils.toastMessage(AlterNameActivity.this, result.getMessage());
                                    }
                                    return false;
                                }
                            });
                        }
                        modifyRealname.request(mContext, name);
                    }
                }
            }
        });
    }

    public boolean isChinese(String str) {
        String regex = "^[\u4e00-\u9fa5]*$";
        Pattern pa = Pattern.compile(regex);
        Matcher matcher = pa.matcher(str);
        return matcher.find();
    }

}
