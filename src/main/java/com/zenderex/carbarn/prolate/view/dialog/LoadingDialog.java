/*
 * Shows a centred loading indicator with one text line in a dialog that does not dim the screen
 * behind it and cannot be closed by touching outside. show and dismiss are guarded, so repeated
 * calls, or a show while the device is locked, do nothing.
 */
package com.zenderex.carbarn.prolate.view.dialog;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralletor.frame.views.dialog.SupportDialog;
import com.zenderex.carbarn.R;

/**
 * 描述: 自定义ProgressDialog
 */
public class LoadingDialog
        extends SupportDialog
{

    private TextView mLoadtext;

    private Context mContext;

    public LoadingDialog(Context context)
    {
        super(context, R.style.Default_Dialog);
        mContext = context;

        this.setCanceledOnTouchOutside(false);

        this.setContentView(R.layout.widget_dialog_loading);

        mLoadtext = (TextView) findViewById(R.id.loading_text);
        // The window attributes are read, changed and written back; dimAmount 0 leaves the
        // background undimmed and alpha 1 keeps the dialog fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.0f;
        lp.alpha = 1.0f;

        getWindow().setAttributes(lp);
    }

    public void show()
    {
        KeyguardManager mKeyguardManager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        // Skips showing when the dialog is already visible, when the keyguard restricts input, or
        // when the stored context is restricted, so duplicate show calls never stack.
        if (isShowing() || mKeyguardManager.inKeyguardRestrictedInputMode() || mContext.isRestricted())
        {
            return;
        }
        else
        {
            super.show();

        }

    }

    public void dismiss()
    {

        // The isShowing guard lets callers dismiss unconditionally, with no effect when nothing is
        // shown.
        if (isShowing())
        {
            super.dismiss();
        }
    }

    public void setLoadText(String content)
    {
        mLoadtext.setText(content);
    }

    public void setLoadText(Resources res, int resId)
    {
        mLoadtext.setText(res.getString(resId));
    }

}
