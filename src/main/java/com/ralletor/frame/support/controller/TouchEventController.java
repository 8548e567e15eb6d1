/*
 * A recyclable hook that is handed MotionEvents during touch dispatch and answers with a boolean.
 */
package com.ralletor.frame.support.controller;

import android.view.MotionEvent;

import com.ralletor.frame.recyle.Trash;

public interface TouchEventController extends Trash {

	/***
	 * 监听touch事件分发
	 * 
	 * @param ev
	 *            触摸事件
	 * */
	boolean processEvent(MotionEvent ev);

}
