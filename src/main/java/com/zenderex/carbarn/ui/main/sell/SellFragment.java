/*
 * Entry tab for selling, with three buttons. Valuation opens WebBrowser with fixed url and title
 * extras. Book passes the user through up to three checks in order: not logged in goes to
 * LoginActivity, logged in with no bound consultant goes to VehicleConsultantActivity, and
 * otherwise goes to VehicleUsedPublishActivity. Advisory shows a dialog from
 * Helper.callServerDialog, built on first use and reused afterward. mContext is taken in onCreate
 * and used as the Intent context for every button.
 */
package com.zenderex.carbarn.ui.main.sell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.pubs.WebBrowser;

public class SellFragment extends Fragment {

    private Context mContext;
    private View mRootView;
    @BindView(R.id.valuation_button)
    Button valuationButton;
    @BindView(R.id.book_button)
    Button bookButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here, so the click handlers use the activity that was attached when the
        // fragment was created.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.main_sell_fragment, container, false);
        // Binding before initView fills the three button fields from mRootView.
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    @BindView(R.id.advisory_button)
    Button advisoryButton;
    private DefaultDialog dialog;

    private void initView() {

    }

    @OnClick({R.id.valuation_button, R.id.book_button, R.id.advisory_button})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.valuation_button:
                intent = new Intent(mContext, WebBrowser.class);
                intent.putExtra("url", "https://www.che300.com/mdreamworks");
                intent.putExtra("title", "预先估值");
                startActivity(intent);
                break;
            case R.id.book_button:
                AppContext appContext = AppContext.getInstance();
                // A logged-out user is sent to login and the handler returns, so no consultant or
                // publish screen starts on this tap.
                if (!appContext.isLogged()) {
                    intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Users without a bound consultant must pick one before publishing
                Long saUserid = appContext.getUserSession().getDetail().getSaUserid();
                // A null or non-positive id counts as unbound. VehicleConsultantActivity stores
                // the chosen id in the same session detail after a successful bind, so a later tap
                // passes this check.
                if (saUserid == null || saUserid <= 0) {
                    intent = new Intent(mContext, VehicleConsultantActivity.class);
                    startActivity(intent);
                    return;
                }
                intent = new Intent(mContext, VehicleUsedPublishActivity.class);
                startActivity(intent);
                break;
            case R.id.advisory_button:
                // The dialog is built on the first tap only and reused on every later tap.
                if (dialog == null) {
                    dialog = Helper.callServerDialog(getActivity());
                }
                dialog.show();
                break;
        }
    }
}
