/*
 * Declares an enum with no constants, so values() is empty and EnumsSelectorItem.asArray returns
 * an empty list for it.
 */
package com.zenderex.carbarn.bean.obj;

public enum EnumsObj {
}
