/*
 * Callback interface that turns each parsed tag into an Android View. TextPattern.create calls h1,
 * quote, text, vehicle and the two shorter image overloads, and Builder.recycle calls recycle.
 */
package com.zenderex.carbarn.prolate.view.richtext;

import android.view.View;

/**
 * View 构建器
 */
public interface ViewBuilder {
    View h1(String h1);

    View image(String attr, String url, String linkTo);

    View image(String attr, String url);

    View image(String attr, String url, int drawableRes, int parentWidth);

    View image(String attr, String url, String linkTo, int drawableRes, int parentWidth);

    View quote(String quota);

    View text(String text);

    View vehicle(String vehicle);

    void recycle();
}
