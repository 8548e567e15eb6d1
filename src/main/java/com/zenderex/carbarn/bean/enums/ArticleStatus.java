package com.zenderex.carbarn.bean.enums;

/**
 * 文章状态
 */
public enum ArticleStatus {

	
	/**
	 * Names are the only text form here. Renaming one changes what name() returns and valueOf
	 * accepts.
	 */
	WAIT_PUBLISH,      //待发布
	
	ENABLED,           //发布
	
	DISABLED           //下架
}
