/*
 * Builds a numeric keypad as a three-column RecyclerView grid and passes its key presses to one
 * OnInputListener. The constructor hands the twelve ButtonSets from initButtons to a
 * KeywordAdapter. Each click handler reads the listener field at the moment of the click, so a
 * listener set later still receives presses. bindEditText installs a listener that edits an
 * EditText at its cursor, and it first tries to stop that field from raising the soft keyboard.
 */
package com.zenderex.carbarn.prolate.view.keyword;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class NumberKeyword extends RecyclerView {

    private OnInputListener onInputListener;

    public NumberKeyword(Context context) {
        this(context, null);
    }

    public NumberKeyword(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberKeyword(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Three columns turn the twelve buttons into four rows: 1-2-3, 4-5-6, 7-8-9, and
        // blank-0-backspace.
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new KeywordAdapter(initButtons()));
        //屏幕嵌套滚动禁止（防止滑动冲突）
        setNestedScrollingEnabled(false);
        // The one gap value computed here is used by SpaceItemDecoration for both the left and the
        // top offsets.
        addItemDecoration(new SpaceItemDecoration(ViewUtils.dip2px(context, 1)));
    }

    /***
     * 绑定输入框
     *
     * @param editText
     */
    public void bindEditText(final EditText editText) {
        disableShowInput(editText);
        setOnInputListener(new OnInputListener() {
            @Override
            public void onInput(View view, int number) {
                // Example: with text "12" and the cursor at 1, pressing 5 inserts at 1 to give
                // "152", and the cursor moves to 2, just after the new digit.
                int index = editText.getSelectionStart();
                Editable editable = editText.getText();
                editable.insert(index++, String.valueOf(number));
                editText.setSelection(index);

                editText.requestFocus();
            }

            @Override
            public void onDelete(View view) {
                int index = editText.getSelectionStart();
                // At the start of the text there is nothing before the cursor to delete, so the
                // cursor is only set back to 0.
                if (index > 0) {
                    Editable editable = editText.getText();
                    editable.delete(index - 1, index);
                    index--;
                }
                editText.setSelection(index);

                editText.requestFocus();
            }
        });
    }

    /**
     * 禁止Edittext弹出软件盘，光标依然可以
     *
     * @param editText
     */
    public void disableShowInput(EditText editText) {
        // On releases up to GINGERBREAD_MR1, clearing the input type stops the keyboard. Later
        // releases keep the input type and turn off the show-on-focus behavior instead, so the
        // cursor still works.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            Class<EditText> cls = EditText.class;
            Method method;
            try {
                // The method is looked up by name through reflection. Each of the two names is
                // tried in its own try block, so if one is missing its exception is only printed
                // and the other is still tried.
                method  = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                method = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    private ArrayList<KeywordAdapter.ButtonSet> initButtons(){
        ArrayList<KeywordAdapter.ButtonSet> buttonSets = new ArrayList<>();
        //数字按钮（1-9）
        for (int i = 1; i < 10; i++) {
            KeywordAdapter.ButtonSet buttonSet = new KeywordAdapter.ButtonSet();
            buttonSet.text = String.valueOf(i);
            buttonSet.background = R.color.number_keyword_number;
            // The loop variable is copied into a final local so each anonymous listener captures
            // its own digit.
            final int number = i;
            buttonSet.onClickListener = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A press with no listener set does nothing.
                    if (null != onInputListener) {
                        onInputListener.onInput(view, number);
                    }
                }
            };
            buttonSets.add(buttonSet);
        }

        //占位
        KeywordAdapter.ButtonSet unableButton = new KeywordAdapter.ButtonSet();
        unableButton.background = R.color.number_keyword_unnumber;
        buttonSets.add(unableButton);

        //0号键
        KeywordAdapter.ButtonSet zeroButtonSet = new KeywordAdapter.ButtonSet();
        zeroButtonSet.text = "0";
        zeroButtonSet.background = R.color.number_keyword_number;
        zeroButtonSet.onClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onInputListener) {
                    onInputListener.onInput(view, 0);
                }
            }
        };
        buttonSets.add(zeroButtonSet);

        //回退按钮
        KeywordAdapter.ButtonSet deleteButtonSet = new KeywordAdapter.ButtonSet();
        deleteButtonSet.background = R.color.number_keyword_unnumber;
        // The backspace shows only an icon, which KeywordAdapter places in the centered image view
        // rather than on the button.
        deleteButtonSet.drableCenter = R.mipmap.backspace;
        deleteButtonSet.onClickListener = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onInputListener) {
                    onInputListener.onDelete(view);
                }
            }
        };
        buttonSets.add(deleteButtonSet);
        return buttonSets;
    }

    public interface OnInputListener{
        public void onInput(View view, int value);
        public void onDelete(View view);
    }

    /**
     * 网格分割线实现
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildLayoutPosition(view);
            // Every cell gets a top gap, and cells in the second and third columns also get a left
            // gap. For example, position 4 gives 4 % 3 = 1 and is offset by space, while position
            // 3 gives 0 and stays flush left.
            outRect.left = position % 3 == 0 ? 0 : space;
            outRect.top = space;
        }
    }
}
