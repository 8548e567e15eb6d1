package com.ralletor.frame.recyle;

/*
 * 各种可以回收的接口
 */
public interface Trash {	
	
	/** 回收 */
	void recycle();
}
