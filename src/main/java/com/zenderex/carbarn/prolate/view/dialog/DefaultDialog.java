/*
 * Shows a themed dialog with a title, a message and OK/Cancel buttons from a layout, and closes it
 * on a button click depending on what a caller-supplied listener returns. Every constructor ends
 * up in the layout constructor. That constructor inflates the layout, looks up the four views and
 * attaches one shared click handler to the buttons; the wider constructors then set the title,
 * message and listener. The shared handler maps the clicked view's id to a button type and asks
 * the OnButtonClickListener for a verdict. It dismisses when the verdict equals that type or is
 * BOTH_BUTTON.
 */
package com.zenderex.carbarn.prolate.view.dialog;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ralletor.frame.views.dialog.SupportDialog;
import com.zenderex.carbarn.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DefaultDialog
        extends SupportDialog
{

    /**
     * The two standard button types are their layout view ids, so the click handler can switch on
     * v.getId() directly; OTHER_BUTTON is the type of any other bound view and BOTH_BUTTON is the
     * verdict meaning close for any button.
     */
    public static final int OK_BUTTON = R.id.dialog_ok;
    public static final int CANCEL_BUTTON = R.id.dialog_cancel;
    public static final int OTHER_BUTTON = 0;
    public static final int BOTH_BUTTON = 1;

    TextView titleView;
    TextView messageView;
    View okButton;
    View cancelButton;

    /**
     * Read at click time by the shared handler, so replacing it after the buttons are bound still
     * takes effect; when it is null every bound view closes the dialog.
     */
    OnButtonClickListener onButtonClickListener;
    View.OnClickListener onClickListener;

    public DefaultDialog(Context context)
    {
        this(context, R.layout.default_dialog);
    }

    /**
     * Takes the title from the default alert title string resource.
     */
    public DefaultDialog(Context context, String message)
    {
        this(context, context.getString(R.string.alert_dialog_default_title), message, null);
    }

    public DefaultDialog(Context context, String title, String message)
    {
        this(context, title, message, null);
    }

    public DefaultDialog(Context context, String title, String message, OnButtonClickListener listener)
    {
        this(context);
        setTitle(title);
        setMessage(message);
        setOnButtonClickListener(listener);
    }

    /**
     * The layout must contain views with the ids dialog_title and dialog_message, because setTitle
     * and setMessage call setText on them without a null check; missing OK or Cancel views are
     * tolerated, since bindButtonClickListener skips nulls.
     */
    public DefaultDialog(Context context, @LayoutRes int layoutId)
    {
        super(context, R.style.Default_Dialog);
        setContentView(layoutId);

        titleView = (TextView) findViewById(R.id.dialog_title);
        messageView = (TextView) findViewById(R.id.dialog_message);
        okButton = findViewById(R.id.dialog_ok);
        cancelButton = findViewById(R.id.dialog_cancel);
        bindButtonClickListener(okButton, cancelButton);
    }

    public DefaultDialog(Context context, @LayoutRes int layoutId, String message)
    {
        this(context, layoutId, context.getString(R.string.alert_dialog_default_title), message, null);
    }

    public DefaultDialog(Context context, @LayoutRes int layoutId, String title, String message)
    {
        this(context, layoutId, title, message, null);
    }

    public DefaultDialog(Context context, @LayoutRes int layoutId, String title, String message, OnButtonClickListener listener)
    {
        this(context, layoutId);
        setTitle(title);
        setMessage(message);
        setOnButtonClickListener(listener);
    }

    /**
     * The cast is unchecked, so asking for a type the button view is not fails with
     * ClassCastException at the caller's assignment rather than here.
     */
    public <T extends View> T getCancelButton()
    {
        return (T) cancelButton;
    }

    public <T extends View> T getOkButton()
    {
        return (T) okButton;
    }

    public TextView getTitleView()
    {
        return titleView;
    }

    public TextView getMessageView()
    {
        return messageView;
    }

    @Override
    public void setTitle(CharSequence title)
    {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId)
    {
        titleView.setText(titleId);
    }

    public void setMessage(CharSequence message)
    {
        messageView.setText(message);
    }

    public void setMessage(int messageId)
    {
        messageView.setText(messageId);
    }

    /**
     * Extra views can be bound besides OK and Cancel; they report OTHER_BUTTON because only the
     * two standard ids are recognised by the handler.
     */
    public void bindButtonClickListener(@Nullable View... views)
    {
        for (final View view : views)
        {
            if (view == null)
            {
                continue;
            }

            // Created once and reused for every view bound now or later, so repeated calls do not
            // allocate a new handler per view.
            if (onClickListener == null)
            {
                onClickListener = new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        int buttonType = OTHER_BUTTON;
                        switch (v.getId())
                        {
                            case OK_BUTTON:
                                buttonType = OK_BUTTON;
                                break;
                            case CANCEL_BUTTON:
                                buttonType = CANCEL_BUTTON;
                                break;
                        }

                        // Defaulting to BOTH_BUTTON means a dialog with no listener closes on any
                        // bound view.
                        int r = BOTH_BUTTON;
                        if (onButtonClickListener != null)
                        {
                            r = onButtonClickListener.onClick(DefaultDialog.this, v, buttonType);
                        }

                        // For example, clicking OK with a listener that returns CANCEL_BUTTON
                        // keeps the dialog open, while returning OK_BUTTON or BOTH_BUTTON closes
                        // it; for an extra view, returning OTHER_BUTTON closes it because the
                        // verdict and the type are both 0.
                        if (r == buttonType || r == BOTH_BUTTON)
                        {
                            dismiss();
                        }
                    }
                };
            }

            view.setOnClickListener(onClickListener);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener l)
    {
        this.onButtonClickListener = l;
    }

    @Override
    public void recycle()
    {
        // Clearing the handler means a later bindButtonClickListener call builds a fresh one.
        onClickListener = null;
        onButtonClickListener = null;
        super.recycle();
    }

    /**
     * Source retention makes this a lint-only check on callers; BOTH_BUTTON is not among the
     * allowed values although it is a valid return from OnButtonClickListener.
     */
    @IntDef({OK_BUTTON, CANCEL_BUTTON, OTHER_BUTTON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ButtonType
    {
    }

    public interface OnButtonClickListener
    {
        /**
         * 按钮点击事件
         *
         * @param dialog     {@link DefaultDialog}对象
         * @param v          按钮{@link View}对象
         * @param buttonType 按钮类型
         * @return 返回值决定窗口是否关闭,{@link #OK_BUTTON}/{@link #CANCEL_BUTTON}/{@link #BOTH_BUTTON}
         */
        int onClick(DefaultDialog dialog, View v, @ButtonType int buttonType);
    }

    /**
     * Splits clicks into per-button callbacks, of which only onOkButtonClick must be implemented;
     * onClick always returns BOTH_BUTTON, so a dialog using this listener closes after any
     * button's callback runs.
     */
    public static abstract class DefaultButtonClickListener
            implements OnButtonClickListener
    {

        public abstract void onOkButtonClick(DefaultDialog dialog, View v, @ButtonType int buttonType);

        public void onCancelButtonClick(DefaultDialog dialog, View v, @ButtonType int buttonType)
        {
        }

        public void onOtherButtonClick(DefaultDialog dialog, View v, @ButtonType int buttonType)
        {
        }

        @Override
        public int onClick(DefaultDialog dialog, View v, @ButtonType int buttonType)
        {
            switch (buttonType)
            {
                case OK_BUTTON:
                    onOkButtonClick(dialog, v, buttonType);
                    break;
                case CANCEL_BUTTON:
                    onCancelButtonClick(dialog, v, buttonType);
                    break;
                case OTHER_BUTTON:
                    onOtherButtonClick(dialog, v, buttonType);
                    break;
                // DefaultDialog's own handler passes only OK_BUTTON, CANCEL_BUTTON or
                // OTHER_BUTTON, so this case runs only when onClick is called directly with
                // BOTH_BUTTON.
                case BOTH_BUTTON:
                    onOkButtonClick(dialog, v, buttonType);
                    onCancelButtonClick(dialog, v, buttonType);
                    onOtherButtonClick(dialog, v, buttonType);
                    break;
            }
            return BOTH_BUTTON;
        }
    }
}
