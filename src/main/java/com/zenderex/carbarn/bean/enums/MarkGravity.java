package com.zenderex.carbarn.bean.enums;

/**
 *  图片水印位置
 *  LEFT : 左上角 RIGHT: 右上角 ADAPTIVE:自适应  
 */
public enum MarkGravity {

	/**
	 * valueOf matches these names exactly, so renaming one stops stored text in the old form from
	 * parsing.
	 */
	LEFT,RIGHT,ADAPTIVE;
}
