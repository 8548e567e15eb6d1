/*
 * Passes each touch event to an Android GestureDetector until recycle() detaches it.
 */
package com.ralletor.frame.support.controller;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Feeds the activity's touch events (window coordinates) to a GestureDetector.
 */
public class GestureDetectorTouchController implements TouchEventController {

	private GestureDetector detector;

	public GestureDetectorTouchController(Context context, GestureDetector.OnGestureListener listener) {
		detector = new GestureDetector(context, listener);
	}

	@Override
	public boolean processEvent(MotionEvent ev) {
		return detector != null && detector.onTouchEvent(ev);
	}

	@Override
	public void recycle() {
		// Afterwards processEvent returns false for every event, so nothing is consumed.
		detector = null;
	}
}
