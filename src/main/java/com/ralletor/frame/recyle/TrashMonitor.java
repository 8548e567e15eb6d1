/*
 * Runtime field annotation giving a recycle order, default DISORDERED (-1), and the lifecycle
 * point at which to recycle, default DESTORY.
 */
package com.ralletor.frame.recyle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 为需要回收的对象而创建 添加注解 对是否回收做弹性判断规则
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface TrashMonitor {

	/** 无序级别 */
	public static final int DISORDERED = -1;

	/**
	 * 回收的排序级别，默认为无序
	 * */
	public int sort() default DISORDERED;

	/** 在何时评估回收 */
	public On on() default On.DESTORY;
	
	/** 当该状态下是否需要回收 */
	public static enum On {
		FINISH, DESTORY, ANYTIME
	}
}
