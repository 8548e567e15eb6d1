/*
 * Gives the same dialog as DefaultDialog, but inflated from the warning layout, with each
 * constructor forwarding its title, message and listener unchanged. The message-only form gets the
 * default title through DefaultDialog. The warning layout must contain the title and message views
 * that DefaultDialog writes to.
 */
package com.zenderex.carbarn.prolate.view.dialog;

import android.content.Context;

import com.zenderex.carbarn.R;

public class WarningDialog
        extends DefaultDialog
{

    public WarningDialog(Context context)
    {
        super(context, R.layout.default_warning_dialog);
    }

    public WarningDialog(Context context, String message)
    {
        super(context, R.layout.default_warning_dialog, message);
    }

    public WarningDialog(Context context, String title, String message)
    {
        super(context, R.layout.default_warning_dialog, title, message);
    }

    public WarningDialog(Context context, String title, String message, OnButtonClickListener listener)
    {
        super(context, R.layout.default_warning_dialog, title, message, listener);
    }
}
