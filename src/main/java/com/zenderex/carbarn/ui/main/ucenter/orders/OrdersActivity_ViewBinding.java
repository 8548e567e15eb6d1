/*
 * Connects the view fields and click handler of OrdersActivity to its inflated layout through
 * Butter Knife. The constructor looks up each id in source through the Finder and casts where a
 * field has a typed view. It wires the three buttons to target.onClick through debouncing
 * listeners. unbind later clears every field and listener and may run only once.
 */
package com.zenderex.carbarn.ui.main.ucenter.orders;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

/**
 * Butter Knife view binding for {@link OrdersActivity}.
 */
public class OrdersActivity_ViewBinding<T extends OrdersActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null state is how unbind detects a second call.
     */
    protected T target;

    /**
     * The button views are kept here so unbind can detach their listeners after the target fields
     * have been cleared.
     */
    private View orderButtonView;
    private View warrantyButtonView;
    private View nameVerifiedButtonView;

    public OrdersActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        target.switcher = finder.findRequiredView(source, R.id.switcher, "field 'switcher'");
        View view = finder
                .findRequiredView(source, R.id.order_button, "field 'orderButton' and method 'onClick'");
        target.orderButton = finder.castView(view, R.id.order_button, "field 'orderButton'", TextView.class);
        orderButtonView = view;
        // DebouncingOnClickListener makes a rapid double tap on one of these buttons reach onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.warranty_button, "field 'warrantyButton' and method 'onClick'");
        target.warrantyButton = finder.castView(view, R.id.warranty_button, "field 'warrantyButton'", TextView.class);
        warrantyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.switcherParent = finder
                .findRequiredViewAsType(source, R.id.switcher_parent, "field 'switcherParent'", RelativeLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = finder.findRequiredView(source, R.id.name_verified_button, "field 'nameVerifiedButton' and method 'onClick'");
        // nameVerifiedButton is a plain View field, so it needs no cast, unlike the two TextView
        // labels.
        target.nameVerifiedButton = view;
        nameVerifiedButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.header = null;
        target.switcher = null;
        target.orderButton = null;
        target.warrantyButton = null;
        target.switcherParent = null;
        target.viewPager = null;
        target.nameVerifiedButton = null;

        orderButtonView.setOnClickListener(null);
        orderButtonView = null;
        warrantyButtonView.setOnClickListener(null);
        warrantyButtonView = null;
        nameVerifiedButtonView.setOnClickListener(null);
        nameVerifiedButtonView = null;

        // Clearing target last marks the binding as released for the check at the top.
        this.target = null;
    }
}
