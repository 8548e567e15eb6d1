/*
 * Adds an input filter, in both constructors, that removes emoji code points from each edit before
 * it reaches the text. The filter reads emojiAble on every edit, so setEmojiAble affects later
 * input only and leaves text already present unchanged.
 */
package com.zenderex.carbarn.prolate.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that drops emoji from what is typed or pasted, unless setEmojiAble(true).
 */
public class StubEditText extends EditText {

    private boolean emojiAble;

    public StubEditText(Context context) {
        super(context);
        addEmojiFilter();
    }

    public StubEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addEmojiFilter();
    }

    public void setEmojiAble(boolean emojiAble) {
        this.emojiAble = emojiAble;
    }

    private void addEmojiFilter() {
        // The filters already set are kept and this one is appended after them.
        InputFilter[] filters = getFilters();
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null accepts the edit unchanged, per the InputFilter contract.
                if (emojiAble) return null;
                // The builder is made only at the first emoji, so text without emoji returns null
                // and passes through untouched.
                StringBuilder kept = null;
                // The loop steps by whole code points, so both halves of a surrogate pair are
                // judged and dropped together; for example, "a😀b" gives "a" at the emoji, then "b"
                // is appended, returning "ab".
                for (int i = start; i < end; ) {
                    int cp = Character.codePointAt(source, i);
                    int n = Character.charCount(cp);
                    if (isEmoji(cp)) {
                        if (kept == null) kept = new StringBuilder(source.subSequence(start, i));
                    } else if (kept != null) {
                        kept.appendCodePoint(cp);
                    }
                    i += n;
                }
                return kept;
            }
        };
        setFilters(all);
    }

    /**
     * Code points outside the basic plane (where emoji live), symbols such as ☀ and ♥, and the
     * joiner and variation selector that glue emoji together.
     */
    static boolean isEmoji(int cp) {
        return cp > 0xFFFF || cp == 0x200D || cp == 0xFE0F || Character.getType(cp) == Character.OTHER_SYMBOL;
    }
}
