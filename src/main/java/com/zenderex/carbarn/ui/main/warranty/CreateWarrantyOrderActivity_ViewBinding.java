/*
 * Connects CreateWarrantyOrderActivity to its layout. The constructor looks up each required view
 * by id, assigns it to the matching activity field and, for the five buttons, installs a
 * debouncing listener that calls onViewClicked. The button views are also kept in private fields
 * so unbind can detach their listeners. unbind nulls every activity view field and then this
 * object's target, so a second call throws IllegalStateException.
 */
package com.zenderex.carbarn.ui.main.warranty;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.StubEditText;

public class CreateWarrantyOrderActivity_ViewBinding<T extends CreateWarrantyOrderActivity>
        implements Unbinder {
    /**
     * Null after unbind, and that null state is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These references exist only so unbind can remove the listener set on each button.
     */
    private View nextButtonView;
    private View brandButtonView;
    private View serviceButtonView;
    private View sendChecksumButtonView;
    private View submitButtonView;

    public CreateWarrantyOrderActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        target.userPhoneInput = finder.findRequiredViewAsType(source, R.id.user_phone_input, "field 'userPhoneInput'", TextView.class);

        // One lookup serves both the field and the listener, and castView then checks that the
        // view is a TextView before it is assigned.
        View view = finder.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onViewClicked'");
        target.nextButton = finder.castView(view, R.id.next_button, "field 'nextButton'", TextView.class);
        nextButtonView = view;
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap on
        // next or submit does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.nameInput = finder.findRequiredViewAsType(source, R.id.name_input, "field 'nameInput'", StubEditText.class);

        view = finder.findRequiredView(source, R.id.brand_button, "field 'brandButton' and method 'onViewClicked'");
        target.brandButton = finder.castView(view, R.id.brand_button, "field 'brandButton'", TextView.class);
        brandButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.service_button, "field 'serviceButton' and method 'onViewClicked'");
        target.serviceButton = finder.castView(view, R.id.service_button, "field 'serviceButton'", TextView.class);
        serviceButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.type1 = finder.findRequiredViewAsType(source, R.id.type1, "field 'type1'", TextView.class);
        target.type2 = finder.findRequiredViewAsType(source, R.id.type2, "field 'type2'", TextView.class);
        target.type3 = finder.findRequiredViewAsType(source, R.id.type3, "field 'type3'", TextView.class);

        target.phoneInput = finder.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", StubEditText.class);

        target.checksmsInput = finder.findRequiredViewAsType(source, R.id.checksms_input, "field 'checksmsInput'", StubEditText.class);
        view = finder.findRequiredView(source, R.id.send_checksum_button, "field 'sendChecksumButton' and method 'onViewClicked'");
        target.sendChecksumButton = finder.castView(view, R.id.send_checksum_button, "field 'sendChecksumButton'", TextView.class);
        sendChecksumButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.viewSwitcher = finder.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);

        // Bound as a plain View because the activity only toggles its visibility.
        target.warrantyInfo = finder.findRequiredView(source, R.id.warranty_info, "field 'warrantyInfo'");
        // The submit button has no activity field, so this private reference is its only handle,
        // kept for unbind.
        view = finder.findRequiredView(source, R.id.submit_button, "method 'onViewClicked'");
        submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, activity code that reads these fields gets null.
        target.header = null;
        target.userPhoneInput = null;
        target.nextButton = null;
        target.nameInput = null;
        target.brandButton = null;
        target.serviceButton = null;
        target.type1 = null;
        target.type2 = null;
        target.type3 = null;
        target.phoneInput = null;
        target.checksmsInput = null;
        target.sendChecksumButton = null;
        target.viewSwitcher = null;
        target.warrantyInfo = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // objects that point at the target.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        brandButtonView.setOnClickListener(null);
        brandButtonView = null;
        serviceButtonView.setOnClickListener(null);
        serviceButtonView = null;
        sendChecksumButtonView.setOnClickListener(null);
        sendChecksumButtonView = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;

        // Cleared last, so any later unbind call now throws.
        this.target = null;
    }
}
