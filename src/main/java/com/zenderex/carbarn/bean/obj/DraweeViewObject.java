/*
 * Sets the common contract for images shown in a SimpleDraweeView. Each implementation fills the
 * view itself in initImage, may expose a Bitmap, states whether it can be edited or deleted, and
 * must be Parcelable.
 */
package com.zenderex.carbarn.bean.obj;

import android.graphics.Bitmap;
import android.os.Parcelable;

import com.facebook.drawee.view.SimpleDraweeView;

// 一个抽象对象
public interface DraweeViewObject extends Parcelable{
    void initImage(SimpleDraweeView draweeView);

    Bitmap getBitmap();

    boolean editAble();

    boolean deleteAble();
}
