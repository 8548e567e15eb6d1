package com.ralletor.frame.support.controller;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipe back: a drag to the right that starts at the left edge moves the activity's content with
 * the finger; let go past a third of the width, the content slides out and the activity
 * finishes, else it slides back. An event seen twice in a row (same time and action) is only
 * handled once.
 */
public class SwipeBackController implements TouchEventController {

	private Activity activity;
	private final int edge;
	private final int slop;
	private float downX, downY;
	private boolean tracking, dragging;
	private long lastTime = -1;
	private int lastAction = -1;

	public SwipeBackController(Activity activity) {
		this.activity = activity;
		this.edge = (int) (24 * activity.getResources().getDisplayMetrics().density);
		this.slop = ViewConfiguration.get(activity).getScaledTouchSlop();
	}

	@Override
	public boolean processEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (activity == null || (ev.getEventTime() == lastTime && action == lastAction))
			return dragging;
		lastTime = ev.getEventTime();
		lastAction = action;
		final View content = activity.findViewById(android.R.id.content);
		float dx = ev.getRawX() - downX;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getRawX();
			downY = ev.getRawY();
			tracking = downX < edge;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (tracking && !dragging) {
				float dy = Math.abs(ev.getRawY() - downY);
				if (dy > slop && dy > dx)
					tracking = false;
				else if (dx > slop && dx > dy)
					dragging = true;
			}
			if (dragging && content != null)
				content.setTranslationX(Math.max(0, dx));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging && content != null) {
				if (action == MotionEvent.ACTION_UP && dx > content.getWidth() / 3) {
					final Activity finishing = activity;
					content.animate().translationX(content.getWidth()).withEndAction(new Runnable() {
						@Override
						public void run() {
							finishing.finish();
							finishing.overridePendingTransition(0, 0);
						}
					});
				} else {
					content.animate().translationX(0);
				}
			}
			boolean consumed = dragging;
			tracking = dragging = false;
			return consumed;
		}
		return dragging;
	}

	@Override
	public void recycle() {
		activity = null;
	}
}
