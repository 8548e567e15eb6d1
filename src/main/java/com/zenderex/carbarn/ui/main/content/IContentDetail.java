/*
 * Gives the full size of a view's content beyond its visible bounds.
 */
package com.zenderex.carbarn.ui.main.content;

public interface IContentDetail {
    int getContentHeight();
    int getContentWidth();
}
