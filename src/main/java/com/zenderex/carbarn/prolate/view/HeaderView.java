/*
 * Builds a title bar from the default_header_view layout: a left button, a right button, a title
 * text, a status bar spacer and three container groups that callers can fetch. The constructor
 * inflates the layout, caches its children, applies defaults and then lets XML attributes override
 * them. The defaults are a back icon whose click finishes the hosting Activity, and white text.
 * Status bar simulation is driven either by the simulate_status_bar attribute or by a runtime
 * call, and the runtime call also makes the header taller. The setVisibility override adds three
 * codes that show or hide only the inner content, leaving the header's own visibility unchanged.
 */
package com.zenderex.carbarn.prolate.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralletor.frame.utils.StatusBarUtil;
import com.zenderex.carbarn.R;

public class HeaderView extends RelativeLayout {

    /**
     * Kept so later code can reach it: the back click casts it to Activity, attributes are read
     * through it, and icon ids are turned into drawables with it.
     */
    Context context;

    TextView leftButton,rightButton;

    TextView titleText;

    StatusBarView statusBar;

    RelativeLayout leftGroup,rightGroup,centerGroup;

    /**
     * 模拟状态栏
     */
    boolean simulateStatusBar;
    /**
     * The inner block that the SIMULATE_* codes act on; the header itself is not hidden by them.
     */
    View headerContent;

    /**
     * 模拟GONE
     */
    public static final int SIMULATE_GONE = 0x12;

    /**
     * These codes, like SIMULATE_GONE, differ from View.VISIBLE (0), INVISIBLE (4) and GONE (8),
     * so setVisibility can tell them apart from the standard values.
     */
    public static final int SIMULATE_INVISIBLE = 10;

    public static final int SIMULATE_VISIBLE = 14;


    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is true, so the inflated children hang under this view and the findViewById
        // calls below find them.
        inflater.inflate(R.layout.default_header_view, this, true);

        leftButton = (TextView) findViewById(R.id.left_button);
        rightButton = (TextView) findViewById(R.id.right_button);
        titleText = (TextView) findViewById(R.id.title_text);
        statusBar = (StatusBarView) findViewById(R.id.status_bar);
        headerContent = findViewById(R.id.header_content);
        leftGroup = (RelativeLayout) findViewById(R.id.left_group);
        rightGroup = (RelativeLayout) findViewById(R.id.right_group);
        centerGroup = (RelativeLayout) findViewById(R.id.center_group);

        // Defaults run first so any attribute set in XML, such as left_ico or title_color,
        // replaces them.
        defaultSet();

        readAttrs(attrs);

    }

    /**
     * 读取属性
     * @param attrs
     */
    private void readAttrs(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeaderView);

        int count = typedArray.getIndexCount();

        int index, resId;

        // getIndexCount covers only the attributes actually present, so unset attributes keep the
        // values from defaultSet.
        for (int i = 0; i < count; i++) {
            index = typedArray.getIndex(i);
            switch (index) {
                case R.styleable.HeaderView_title:
                    titleText.setText(typedArray.getString(index));
                    break;

                case R.styleable.HeaderView_title_color:
                    titleText.setTextColor(typedArray.getColor(index, 0));
                    break;

                case R.styleable.HeaderView_left_text:
                    leftButton.setText(typedArray.getString(index));
                    break;

                case R.styleable.HeaderView_left_ico:
                    resId = typedArray.getResourceId(index, 0);
                    leftButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
                    break;

                case R.styleable.HeaderView_left_color:
                    leftButton.setTextColor(typedArray.getColor(index, 0));
                    break;

                case R.styleable.HeaderView_left_visible:
                    // The integer is passed straight to the button's visibility, so the XML value
                    // must be one of the View visibility constants; the variable named resId is
                    // only reused here.
                    resId = typedArray.getInt(index, View.INVISIBLE);
                    leftButton.setVisibility(resId);
                    break;

                case R.styleable.HeaderView_right_text:
                    rightButton.setText(typedArray.getString(index));
                    break;

                case R.styleable.HeaderView_right_ico:
                    rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, typedArray.getResourceId(index, 0), 0);
                    break;

                case R.styleable.HeaderView_right_visible:
                    resId = typedArray.getInt(index, View.INVISIBLE);
                    rightButton.setVisibility(resId);
                    break;

                case R.styleable.HeaderView_right_color:
                    rightButton.setTextColor(typedArray.getColor(index, 0));
                    break;

                case R.styleable.HeaderView_simulate_status_bar:
                    // The flag is set before simulateStatusBar() reads it, which decides whether
                    // the spacer is shown or set to GONE.
                    simulateStatusBar = typedArray.getBoolean(index, false);
                    simulateStatusBar();
                    break;

            }
        }

        typedArray.recycle();

    }

    /**
     * 默认设置
     */
    private void defaultSet() {
        // Empty text plus the back icon; the click closes the screen only when the view was
        // inflated with an Activity context.
        setLeftBtn("",R.mipmap.default_header_back, new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With any other context, such as an application context, the default click does
                // nothing.
                if(context instanceof Activity){
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }
        });

        // White is applied to all three texts, and color attributes read afterwards can replace
        // it.
        int color = ContextCompat.getColor(context,R.color.white);

        leftButton.setTextColor(color);
        rightButton.setTextColor(color);
        titleText.setTextColor(color);
    }

    /**
     * 模拟状态栏
     */
    private void simulateStatusBar() {
        statusBar.setVisibility(simulateStatusBar ? VISIBLE : GONE);

        // The spacer becomes visible even for a non-Activity context, but init runs only when the
        // context is an Activity.
        if (simulateStatusBar && context instanceof Activity) {

            statusBar.init((Activity) context);
        }
    }

    /**
     * 模拟状态栏
     */
    public void simulateStatusBar(Activity activity) {
        // Same as passing permeateAble = true, so the permeate style is always applied.
        simulateStatusBar(activity, true);
    }

    /**
     * 模拟状态栏
     */
    public void simulateStatusBar(Activity activity, boolean permeateAble) {
        if (permeateAble) {
            StatusBarUtil.setPermeateStyle(activity);
        }

        simulateStatusBar = true;

        statusBar.setVisibility(VISIBLE);

        // The height is read from the Activity and used both to size the spacer and to enlarge the
        // header.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);

        statusBar.init(statusBarHeight);

        ViewGroup.LayoutParams params = getLayoutParams();

        // The header grows by exactly the status bar height, so its content keeps its size; for
        // example, 48 becomes 72 with a 24 status bar. getLayoutParams must not be null here, so
        // the view needs layout params first. Each call adds the height again.
        params.height += statusBarHeight;
    }

    /**
     * 不模拟状态栏
     */
    public void dismisSimulateStatusBar() {
        // Only hides the spacer; the height added by simulateStatusBar(Activity, boolean) and the
        // permeate style are left in place.
        simulateStatusBar = false;

        statusBar.setVisibility(GONE);
    }

    /**
     * 为了控制头部内容的显示或隐藏
     */
    @Override
    public void setVisibility(int visibility) {
        // SIMULATE_* codes change only headerContent and are not passed to the superclass. Every
        // other value is passed to the superclass.
        switch (visibility) {
            // For example, setVisibility(SIMULATE_INVISIBLE) hides headerContent but keeps the
            // header's space and visibility, while setVisibility(GONE) falls through to the
            // superclass and hides the whole header.
            case SIMULATE_INVISIBLE:
                headerContent.setVisibility(INVISIBLE);
                return;

            case SIMULATE_VISIBLE:
                headerContent.setVisibility(VISIBLE);
                return;

            case SIMULATE_GONE:
                headerContent.setVisibility(GONE);
                return;

        }
        super.setVisibility(visibility);
    }

    /***
     * 获取状态栏控件
     */
    public StatusBarView getStatusBar() {
        return statusBar;
    }

    public void setRightIcon(int res) {
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    public void setRightIcon(Drawable drawble){
       rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawble, null);
    }

    public void setRightBtn(CharSequence text) {
        rightButton.setText(text);
    }

    public void setRightBtn(int textId) {
        rightButton.setText(textId);
    }

    public void setRightBtn(int textId,int iconId,OnClickListener onClickListener){
        // An icon id of 0 becomes a null drawable, which removes any right icon.
        setRightBtn(textId, iconId == 0 ? null:ContextCompat.getDrawable(context,iconId),onClickListener);
    }

    public void setRightBtn(CharSequence text,int iconId,OnClickListener onClickListener){
        setRightBtn(text, iconId == 0 ? null:ContextCompat.getDrawable(context,iconId),onClickListener);
    }

    public void setRightBtn(CharSequence text,Drawable drawable,OnClickListener onClickListener){
        // Null text is turned into an empty string, clearing any previous text.
        if(text == null){
            text = "";
        }

        rightButton.setText(text);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // A null listener keeps the listener set earlier; the button is made visible in every
        // case.
        if (onClickListener != null) {
            rightButton.setOnClickListener(onClickListener);
        }
        rightButton.setVisibility(VISIBLE);
    }

    public void setRightBtn(int textId,Drawable drawable, OnClickListener onClickListener) {
        // Any textId of 0 or below clears the text instead of being looked up as a resource.
        if (textId <= 0) {
            rightButton.setText("");
        } else {
            rightButton.setText(textId);
        }
        rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        if (onClickListener != null) {
            rightButton.setOnClickListener(onClickListener);
        }
        rightButton.setVisibility(VISIBLE);
    }

    /**
     * Changes only the listener; a null listener leaves the current one in place.
     */
    public void setRightBtn(OnClickListener onClickListener) {
        if (onClickListener != null) {
            rightButton.setOnClickListener(onClickListener);
        }
    }

    public void setLeftBtn(CharSequence text) {
        leftButton.setText(text);
    }

    public void setLeftBtn(int textId) {

        leftButton.setText(textId);
    }

    public void setLeftIcon(int res) {
        leftButton.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }

    public void setLeftIcon(Drawable drawble) {
        leftButton.setCompoundDrawablesWithIntrinsicBounds(drawble, null, null, null);
    }

    public void setLeftBtn(OnClickListener onClickListener) {
        if (onClickListener != null) {
            leftButton.setOnClickListener(onClickListener);
        }
    }

    public void setLeftBtn(CharSequence text,int iconId,OnClickListener onClickListener){
        // An icon id of 0 removes the left icon, including the default back icon.
        setLeftBtn(text, iconId == 0 ? null:ContextCompat.getDrawable(context,iconId),onClickListener);
    }

    public void setLeftBtn(int textId,int iconId,OnClickListener onClickListener){
        setLeftBtn(textId, iconId == 0 ? null:ContextCompat.getDrawable(context,iconId),onClickListener);
    }

    /**
     * Follows the same rules as the right-button version: null text becomes empty, a null listener
     * keeps the old one, and the button is always made visible.
     */
    public void setLeftBtn(CharSequence text,Drawable drawable,OnClickListener onClickListener){
        if(text == null){
            text = "";
        }

        leftButton.setText(text);
        leftButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        if (onClickListener != null) {
            leftButton.setOnClickListener(onClickListener);
        }
        leftButton.setVisibility(VISIBLE);
    }

    public void setLeftBtn(int textId,Drawable drawable, OnClickListener onClickListener) {
        if (textId <= 0) {
            leftButton.setText("");
        } else {
            leftButton.setText(textId);
        }
        leftButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        if (onClickListener != null) {
            leftButton.setOnClickListener(onClickListener);
        }
        leftButton.setVisibility(VISIBLE);
    }

    public void setTitle(CharSequence charSequence) {
        // A null title is ignored, so the current text stays.
        if (charSequence != null) {
            titleText.setText(charSequence);
        }
    }

    public void setTitle(int resId) {
        // A resource id of 0 is ignored rather than looked up.
        if (resId != 0) {
            titleText.setText(resId);
        }
    }

    public TextView getTitle() {
        return titleText;
    }

    public TextView getRightBtn() {
        return rightButton;
    }

    public TextView getLeftBtn() {
        return leftButton;
    }

    /**
     * The groups are returned so callers can add their own views beside or in place of the stock
     * buttons and title.
     */
    public RelativeLayout getLeftGroup() {
        return leftGroup;
    }

    public RelativeLayout getRightGroup() {
        return rightGroup;
    }

    public RelativeLayout getCenterGroup() {
        return centerGroup;
    }
}
