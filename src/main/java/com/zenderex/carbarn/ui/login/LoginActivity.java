/*
 * Hosts the two login pages in a ViewPager, with quick login at index 0 and the account-password
 * form at index 1, plus two tab labels and an underline cursor image beneath them. Clicking a tab
 * switches pages. Three one-shot layout listeners wait until the labels and the cursor have real
 * sizes. Then refreshCursorLayout centres the cursor under the first tab. From then on the page
 * listener slides the cursor's left margin between the two tab centres as the pager scrolls.
 */
package com.zenderex.carbarn.ui.login;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.suport.SlideBackFragmentActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends SlideBackFragmentActivity {

    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.shortcut_login)
    TextView shortcutLogin;
    @BindView(R.id.password_login)
    TextView passwordLogin;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.cursor)
    ImageView cursor;


    LoginFragmentAdapter adapter;
    /**
     * The order matters: indexes 0 and 1 are the positions onClick selects and the cursor maps to
     * leftStart and leftEnd.
     */
    List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        ButterKnife.bind(this);

        header.simulateStatusBar(this);

        fragments = new ArrayList<>();
        fragments.add(new ShortcutLoginFragement());
        fragments.add(new AccountLoginFragment());

        adapter = new LoginFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        shortcutLogin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Waits for a layout pass that gives the label a width and a positive left edge,
                // then removes itself so it acts only once. The listeners for the other label and
                // for the cursor follow the same pattern.
                if (shortcutLogin.getWidth() > 0 && shortcutLogin.getLeft() > 0) {
                    leftLayouted = true;
                    // Uses removeOnGlobalLayoutListener above JELLY_BEAN and the older
                    // removeGlobalOnLayoutListener otherwise.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        shortcutLogin.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        shortcutLogin.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    refreshCursorLayout();
                }
            }
        });

        passwordLogin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (passwordLogin.getWidth() > 0 && passwordLogin.getLeft() > 0) {
                    rightLayouted = true;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        passwordLogin.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        passwordLogin.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    refreshCursorLayout();
                }
            }
        });

        cursor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (cursor.getWidth() > 0) {
                    cursorLayouted = true;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                        cursor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        cursor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    refreshCursorLayout();
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                // The offset from leftStart grows with the swipe. With leftStart 180, leftEnd 540
                // and positionOffset 0.5 on page 0, distance is 180 and the margin becomes 360.
                // Until refreshCursorLayout has run, both ends are 0, so the cursor stays at
                // margin 0.
                int distance = (int) ((leftEnd - leftStart) * positionOffset);
                if (position == 0) {
                    layoutParams.setMargins(leftStart + distance, 0, 0, 0);
                } else {
                    // Reached when page 1 is the leftmost visible page; the distance is measured
                    // back from leftEnd.
                    layoutParams.setMargins(leftEnd - distance, 0, 0, 0);
                }

                cursor.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                // Snaps the cursor to the selected tab's position.
                layoutParams.setMargins(position == 0 ? leftStart : leftEnd, 0, 0, 0);
                cursor.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Each is set once by its matching layout listener; refreshCursorLayout does nothing until all
     * three are true.
     */
    boolean leftLayouted;
    boolean rightLayouted;
    boolean cursorLayouted;
    /**
     * Left margins that centre the cursor under the first and the second tab, computed by left().
     */
    private int leftStart;
    private int leftEnd;

    private void refreshCursorLayout() {
        if (cursorLayouted && leftLayouted && rightLayouted) {
            leftStart = left(shortcutLogin);
            leftEnd = left(passwordLogin);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
            layoutParams.setMargins(leftStart, 0, 0, 0);
            cursor.setLayoutParams(layoutParams);
        }
    }

    private int left(View view) {
        // Centre of the label minus half the cursor width: a label 200 wide at left 100 with a
        // 40-wide cursor gives 100 + 100 - 20 = 180.
        return view.getWidth() / 2 + view.getLeft() - cursor.getWidth() / 2;
    }


    @OnClick({R.id.shortcut_login, R.id.password_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shortcut_login:
                viewPager.setCurrentItem(0);
                break;
            case R.id.password_login:
                viewPager.setCurrentItem(1);
                break;
        }
    }


    class LoginFragmentAdapter extends FragmentPagerAdapter {


        public LoginFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances from fragments rather than creating new ones.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
