/*
 * Draws 27 index labels (A to Z, then #) in equal-height slots and maps a touch's y position to
 * one slot. The touched field links the two methods: onTouchEvent sets it and onDraw highlights
 * that slot in orange. A value of -1 means no slot is highlighted. The listener hears only when
 * the slot changes, so a drag that stays inside one letter reports it once.
 */
package com.ralletor.frame.views.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A-Z index (with "#" last, for names without an initial). Touching or dragging over
 * it reports each letter as the finger reaches it.
 */
public class LetterListView extends View {

	public interface OnTouchLetterChangeLister {
		void onTouchLetterLister(String letter);
	}

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
			"T", "U", "V", "W", "X", "Y", "Z", "#" };

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchLetterChangeLister listener;
	/**
	 * -1 while no finger is down; otherwise an index into LETTERS.
	 */
	private int touched = -1;

	public LetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchLetterChangeLister(OnTouchLetterChangeLister listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Slot height is the view height divided by 27; for example, 540px gives 20px per letter.
		float cell = (float) getHeight() / LETTERS.length;
		// Text is the smaller of 80% of a slot and 12sp, so a short view shrinks the letters
		// instead of overlapping them.
		paint.setTextSize(Math.min(cell * 0.8f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == touched ? Color.rgb(0xff, 0x80, 0x00) : Color.DKGRAY);
			// The baseline is the slot top plus half of (slot + text size). With a 20px slot and
			// 16px text, slot 0 gets baseline 18, which roughly centres the glyph.
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// Lifting or cancelling clears the highlight and the dimmed background but reports
		// nothing.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touched = -1;
			setBackgroundColor(Color.TRANSPARENT);
		} else {
			// Maps y to a slot and clamps it to 0..26, so a drag above the view reports A and
			// below it reports #. For example, y 270 of 540 gives 13.5, cast to 13, which is N.
			int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
			setBackgroundColor(0x22000000);
			if (index != touched) {
				touched = index;
				if (listener != null)
					listener.onTouchLetterLister(LETTERS[index]);
			}
		}
		invalidate();
		// Returning true keeps the gesture here, so move events keep arriving after the down.
		return true;
	}
}
