package com.ralletor.frame.utils;

/**
 * Character-set mode: English only, Chinese characters only, or both mixed.
 */
public enum Space {		
	/** 只存在英文 */
	EN,
	/** 只存在汉字 */
	ZH,
	/** 混合模式 */
	ALL,
}
