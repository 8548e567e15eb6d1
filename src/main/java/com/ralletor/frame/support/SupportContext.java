/*
 * Lets a host register touch event controllers and objects to recycle at a given lifecycle point
 * and order.
 */
package com.ralletor.frame.support;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.support.controller.TouchEventController;

public interface SupportContext {

	void addTouchEventController(TouchEventController... controller);
	
	/**
	 * 添加需要在指定时机回收的对象
	 * */
	void addTrash(Object trash, TrashMonitor.On on, int orderLevel);
}
