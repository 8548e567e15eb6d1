/*
 * Supplies a placeholder tile for a SimpleDraweeView instead of loading a URI. initImage sets the
 * held bitmap as the hierarchy's placeholder image, or a fixed upload-background mipmap when there
 * is no bitmap. The object is always editable and deletable, and it parcels only its bitmap, which
 * may be null.
 */
package com.zenderex.carbarn.bean.obj;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;

public class DefaultImageObject implements DraweeViewObject {

    /**
     * Stays null after the no-arg constructor, which makes initImage use the mipmap resource.
     */
    private Bitmap bitmap;


    public DefaultImageObject() {
    }

    public DefaultImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void initImage(SimpleDraweeView draweeView) {
        // Only the placeholder layer is changed, so any image the view already loads is left as it
        // is.
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        if(getBitmap() != null) {
            hierarchy.setPlaceholderImage(new BitmapDrawable(getBitmap()));
        } else {
            hierarchy.setPlaceholderImage(R.mipmap.vehicle_pic_upload_bg);
        }
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public boolean editAble() {
        return true;
    }

    @Override
    public boolean deleteAble() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // always written so the reading constructor stays in step, null included
        dest.writeParcelable(bitmap, flags);
    }

    public DefaultImageObject(Parcel in) {
        // Mirrors writeParcelable with Bitmap's class loader, and a null written there is read
        // back as null.
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Creator<DefaultImageObject> CREATOR = new Creator<DefaultImageObject>() {
        @Override
        public DefaultImageObject[] newArray(int size) {
            return new DefaultImageObject[size];
        }

        @Override
        public DefaultImageObject createFromParcel(Parcel source) {
            return new DefaultImageObject(source);
        }
    };
}
