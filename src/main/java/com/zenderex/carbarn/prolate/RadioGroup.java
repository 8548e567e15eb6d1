/*
 * Keeps at most one RadioButton checked among all the RadioButtons found under this layout. bind
 * walks each added child's subtree and gives every button the shared listener. The selection is
 * recorded as an id, and the previously checked button is found again through findViewById when it
 * must be unchecked. The updating flag stops these programmatic changes from re-entering the
 * listener. Only buttons that are in a child's subtree at the moment it is added here get bound.
 */
package com.zenderex.carbarn.prolate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout whose RadioButtons form one single choice, also when they sit in nested rows
 * (android's RadioGroup only groups its direct children).
 */
public class RadioGroup extends LinearLayout {

    /**
     * Id of the button currently checked, or View.NO_ID when none is.
     */
    private int checkedId = View.NO_ID;
    /**
     * True while setChecked changes a button itself, so childListener ignores the callback that
     * change fires.
     */
    private boolean updating;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecking also fires this listener; only a button becoming checked changes the
            // selection.
            if (updating || !isChecked) return;
            // The old button is unchecked before the new id is recorded; with NO_ID, setChecked
            // just returns false.
            setChecked(checkedId, false);
            checkedId = button.getId();
        }
    };

    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The other addView overloads end up here, so children inflated from layout XML are bound
        // as well.
        bind(child);
    }

    private void bind(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(childListener);
            // A button that is already checked when added takes over the selection and unchecks
            // the earlier one, so the last checked button in layout order wins.
            if (button.isChecked()) {
                setChecked(checkedId, false);
                checkedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(group.getChildAt(i));
            }
        }
    }

    /**
     * Checks the button with this id and unchecks the one checked before. An id that no button
     * has leaves none checked.
     */
    public void check(int id) {
        // Re-checking the current id does nothing. NO_ID still passes through: check(View.NO_ID)
        // unchecks the current button, setChecked(NO_ID, true) returns false, and checkedId
        // becomes NO_ID.
        if (id == checkedId && id != View.NO_ID) return;
        setChecked(checkedId, false);
        checkedId = setChecked(id, true) ? id : View.NO_ID;
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    private boolean setChecked(int id, boolean checked) {
        // findViewById searches the whole subtree, as bind did. A view with that id that is not a
        // RadioButton counts as not found.
        View view = id == View.NO_ID ? null : findViewById(id);
        if (!(view instanceof RadioButton)) return false;
        updating = true;
        ((RadioButton) view).setChecked(checked);
        updating = false;
        return true;
    }
}
