/*
 * Shows a two-page screen in a ViewPager: the order list and the warranty list, with two tab
 * labels and a thin indicator bar beneath them. Dragging the pager moves the indicator and blends
 * the label colours between gold and gray, and tapping a label selects its page. On creation it
 * also queries identity verification, stores the result in the shared user detail and shows the
 * verify button only when the query does not succeed. Both the header's left button and the back
 * key return to MainActivity through finishPage.
 */
package com.zenderex.carbarn.ui.main.ucenter.orders;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.dialog.ActionSheet;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackFragmentActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.main.MainActivity;
import com.zenderex.carbarn.ui.main.contract.IdentityVerifiedQueryBehavior;
import com.zenderex.carbarn.ui.main.contract.IdentityVerifiedSheet;
import com.zenderex.carbarn.ui.main.warranty.WarrantyOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 订单管理
 */
public class OrdersActivity extends SlideBackFragmentActivity {

    @BindView(R.id.header)
    HeaderView header;

    /**
     * Set once the switcher parent has a nonzero size. Page scroll callbacks ignore movement until
     * then, because the indicator's width comes from the parent's measured width.
     */
    boolean drawed;
    /**
     * Both colours are resolved from resources in init. Gold marks the selected tab label and gray
     * the other one.
     */
    int grayColor;
    int goldColor;
    @BindView(R.id.order_button)
    TextView orderButton;
    @BindView(R.id.warranty_button)
    TextView warrantyButton;
    @BindView(R.id.name_verified_button)
    View nameVerifiedButton;

    @BindView(R.id.switcher_parent)
    RelativeLayout switcherParent;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.switcher)
    View switcher;

    /**
     * Page order is fixed: index 0 is the order list and index 1 is the warranty list.
     * getCurrentText and the setCurrentItem calls in onClick rely on this order.
     */
    List<Fragment> fragments;
    MessageFragmentAdapter adapter;
    ArgbEvaluator evaluator;


    /**
     * Created on the first tap of the verify button and reused on later taps.
     */
    @TrashMonitor
    ActionSheet<String> identityVerifiedSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.orders_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        header.setLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishPage();
            }
        });
        header.setRightBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Helper.startService(mContext);
            }
        });

        init();
    }

    private void init() {
        drawed = false;
        fragments = new ArrayList<>();
        fragments.add(new OrderNewFragment());
        fragments.add(new WarrantyOrderFragment());

        adapter = new MessageFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        grayColor = ContextCompat.getColor(mContext, R.color.stub_text_gray);
        goldColor = ContextCompat.getColor(mContext, R.color.stub_gold);
        evaluator = new ArgbEvaluator();
        // Page 0 is shown first, so its label starts gold before any page callback fires.
        orderButton.setTextColor(goldColor);

        final IdentityVerifiedQueryBehavior identityVerifiedQueryBehavior = new IdentityVerifiedQueryBehavior();
        identityVerifiedQueryBehavior.request(mContext, new StubRenderBehavior.ResponseHandle() {
            @Override
            public void onResponse(Result result) {
                // A successful query marks the user as verified in the shared user detail, then
                // updateUserDetail is called. The verify button is shown only when the query does
                // not succeed.
                AppContext.userDetail().setIdentityVerified(result.isSuccess());
                AppContext.getInstance().updateUserDetail();
                nameVerifiedButton.setVisibility(result.isSuccess() ? View.GONE : View.VISIBLE);
            }
        });
        addTrash(identityVerifiedQueryBehavior, TrashMonitor.On.FINISH, 0);


        // The indicator height is fixed at 2dp, converted to pixels.
        int h = ViewUtils.dip2px(mContext, 2);

        switcherParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Global layout can fire before measuring is done. The zero-size check skips those
                // passes, and the listener stays attached until a pass with a real size arrives.
                if (switcherParent.getWidth() > 0 && switcherParent.getHeight() > 0) {
                    drawed = true;

                    // The indicator is half the parent's width, one slot per page. A top margin of
                    // parent height minus the indicator's current height pins it to the bottom.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(switcherParent.getWidth() / 2, h);
                    int top = switcherParent.getHeight() - switcher.getHeight();
                    layoutParams.setMargins(0, top, 0, 0);
                    switcher.setLayoutParams(layoutParams);

                    // removeOnGlobalLayoutListener exists only from API 16, so older versions need
                    // the deprecated name. Removing the listener stops later layouts from
                    // resetting the indicator's left margin to zero.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
                        switcherParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    else
                        switcherParent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                if (drawed) {
                    int switchWidth = switcher.getWidth();

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) switcher.getLayoutParams();
                    // The left margin follows the drag. With a 300px indicator at position 0 and
                    // offset 0.25, left is 300 × 0.25 = 75px. When page 1 is at rest, left is
                    // 300px, which is the second slot.
                    int left = (int) (switchWidth * (position + positionOffset));
                    int top = switcherParent.getHeight() - switcher.getHeight();
                    layoutParams.setMargins(left, top, 0, 0);
                    switcher.setLayoutParams(layoutParams);

                    // At offset zero the page is at rest and onPageSelected sets the colours.
                    // During a drag, the current label fades from gold toward gray and the
                    // neighbouring label from gray toward gold by the same fraction, so offset
                    // 0.25 moves each colour a quarter of the way.
                    if (positionOffset != 0) {
                        changeTextColor(positionOffset, goldColor, grayColor, getCurrentText(position));
                        changeTextColor(positionOffset, grayColor, goldColor, getCurrentText(position + (positionOffset > 0 ? 1 : -1)));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // With only two labels, position - 1 still reaches the other one. For position 0,
                // getCurrentText(-1) falls to the default branch and grays warrantyButton; for
                // position 1 it grays orderButton.
                getCurrentText(position).setTextColor(goldColor);
                getCurrentText(position - 1).setTextColor(grayColor);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * ArgbEvaluator blends each ARGB channel linearly from start to end by positionOffset. A
     * fraction of 0 gives start and 1 gives end.
     */
    private void changeTextColor(float positionOffset, int start, int end, TextView textView) {

        int currentColor = (Integer) evaluator.evaluate(positionOffset, start, end);
        textView.setTextColor(currentColor);

    }

    /**
     * Position 0 maps to orderButton. Every other value, including -1 and 2, maps to
     * warrantyButton.
     */
    private TextView getCurrentText(int position) {
        TextView textView;
        switch (position) {
            case 0:
                textView = orderButton;
                break;
            default:
                textView = warrantyButton;
                break;
        }

        return textView;
    }

    /**
     * Opens MainActivity with the personal tab chosen through the "itemBar" extra. CLEAR_TOP
     * removes any activities above an existing MainActivity in the task, which includes this one;
     * the method does not call finish itself.
     */
    private void finishPage() {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("itemBar", R.id.personal_bar);
        startActivity(intent);
    }

    /**
     * Tapping a label only changes the pager page; the page change listener then updates the
     * colours and the indicator. The verify button opens the identity verification sheet.
     */
    @OnClick({R.id.order_button, R.id.warranty_button, R.id.name_verified_button})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.warranty_button:
                viewPager.setCurrentItem(1);
                break;
            case R.id.order_button:
                viewPager.setCurrentItem(0);
                break;
            case R.id.name_verified_button:
                if (identityVerifiedSheet == null)
                    identityVerifiedSheet = new IdentityVerifiedSheet(mContext);
                identityVerifiedSheet.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for VERIFIED_REQUEST_CODE hides the verify button without querying again.
        if (requestCode == IdentityVerifiedSheet.VERIFIED_REQUEST_CODE && resultCode == RESULT_OK) {
            nameVerifiedButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press (repeat count 0) goes to finishPage and the method returns false.
        // Held-key repeats and all other keys fall through to the default handling.
        boolean flag = false;
        //返回键返回
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishPage();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Serves the fragments list to the pager, so the page count and order follow that list.
     */
    class MessageFragmentAdapter extends FragmentPagerAdapter {

        public MessageFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
