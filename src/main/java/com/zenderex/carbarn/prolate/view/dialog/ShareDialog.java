/*
 * Presents a menu sheet whose share entries come from a SharePanel built for the given activity
 * and content. Because the sheet passes itself to createMenus, each share entry dismisses the
 * sheet before sharing. The three-argument form adds a complaint entry for one vehicle, which
 * opens the complaint screen for logged-in users and the login screen otherwise.
 */
package com.zenderex.carbarn.prolate.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralletor.frame.views.dialog.MenuSheet;
import com.ralletor.frame.views.dialog.MenuSheetObject;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.obj.ShareContent;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.main.vehicle.ComplaintActivity;

import java.util.List;

public class ShareDialog extends MenuSheet {

    private SharePanel sharePanel;

    public ShareDialog(final Activity activity, ShareContent shareContent) {
        super(activity);

        sharePanel = new SharePanel(activity, shareContent);
        setMenus(sharePanel.createMenus(this));
    }

    public ShareDialog(final Activity activity, ShareContent shareContent, final long vehicleId){
        super(activity);
        sharePanel = new SharePanel(activity,shareContent);
        // The returned list is SharePanel's own reused instance, so appending here changes the
        // panel's menus, and a later createMenus call on the same panel clears this entry again.
        List<MenuSheetObject> menus = sharePanel.createMenus(this);
        menus.add(new MenuSheetObject("投诉", R.mipmap.menu_report, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first so the sheet is gone whichever screen opens; the vehicle id
                // travels under the extra key vehicleId.
                dismiss();

                if (AppContext.getInstance().isLogged()) {
                    Intent intent = new Intent(activity, ComplaintActivity.class);
                    intent.putExtra("vehicleId", vehicleId);
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        }));
        setMenus(menus);
    }

    public SharePanel getSharePanel() {
        return sharePanel;
    }

}
