/*
 * Passes WarningDialog a fixed title and body, so callers supply only a Context.
 */
package com.zenderex.carbarn.ui.main.sell;

import android.content.Context;

import com.zenderex.carbarn.prolate.view.dialog.WarningDialog;

/**
 * 售车提示, shown once by VehicleUsedPublishActivity.
 */
public class SellTipDialog extends WarningDialog {

    public SellTipDialog(Context context) {
        super(context, "售车提示", "提交审核后，平台将安排检测，检测通过后车辆即可上架销售。");
    }
}
