/*
 * Enables or disables a set of target views according to a verdict computed by the subclass from
 * the text of source fields. A TextWatcher is attached to each non-null source. After every edit,
 * onVerified is called with that field's text, and its result is applied to all non-null targets.
 * recycle() removes the watchers and drops every reference.
 */
package com.zenderex.carbarn.prolate.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.ralletor.frame.recyle.Trash;

public abstract class EditTextVerifiedSwitch implements Trash {
    View[] mTargetViews;
    TextView[] mSourceViews;
    TextWatcher[] textWatchers;
    public EditTextVerifiedSwitch(View ... views) {
        mTargetViews = views;
    }
    /**
     * Each watcher is stored at its source's index, so recycle can remove it from the right view.
     * Targets keep their current state until the first edit.
     */
    public void init(final TextView ... texts) {
        mSourceViews = texts;
        if(mSourceViews != null && mSourceViews.length > 0) {
            textWatchers = new TextWatcher[mSourceViews.length];
            for(int i = 0;i < mSourceViews.length;i++) {
                final TextView v = mSourceViews[i];
                if(v == null) {
                    continue;
                }
                textWatchers[i] = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only the edited field's text is passed, so a subclass that depends on
                        // several fields must read the others through its own references.
                        boolean b = onVerified(s, v);

                        if (mTargetViews != null && mTargetViews.length > 0) {
                            for (View view : mTargetViews) {
                                if(view == null) {
                                    continue;
                                }
                                view.setEnabled(b);
                            }
                        }
                    }
                };
                v.addTextChangedListener(textWatchers[i]);
            }
        }
    }

    @Override
    public void recycle() {
        if(mSourceViews != null) {
            for(int i = 0;i < mSourceViews.length;i++) {
                if(mSourceViews[i] != null) {
                    // A null source left a null watcher at the same index, so both checks keep
                    // removal aligned.
                    if(textWatchers[i] != null) {
                        mSourceViews[i].removeTextChangedListener(textWatchers[i]);
                    }
                }
                mSourceViews[i] = null;
                textWatchers[i] = null;
            }
        }
        mSourceViews = null;
        textWatchers = null;
        mTargetViews = null;
    }

    public abstract boolean onVerified(Editable editable, TextView sourceView);
}
