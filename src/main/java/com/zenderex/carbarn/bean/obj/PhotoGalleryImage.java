/*
 * Represents a local gallery photo, found by the file path stored in uri together with the name
 * and path of its parent folder, and carries a selected flag for picking. initImage loads the path
 * as a file URI and no bitmap is held. Editable and selected are kept as ints so they can be
 * written with writeInt.
 */
package com.zenderex.carbarn.bean.obj;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;

import com.ralletor.frame.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class PhotoGalleryImage implements SelecteImageObject {

    private String uri;
    /**
     * The constructors set this to 1, and editAble treats any nonzero value as editable.
     */
    private int editable;
    /**
     * 1 means selected, and isSelected checks for exactly 1, so any other value reads as
     * unselected.
     */
    private int selected;
    private String parentName;
    private String parentPath;


    public PhotoGalleryImage(String uri, String parentName, String parentPath, boolean isSelected) {
        this.uri = uri;
        editable = 1;
        selected = isSelected?1:0;
        this.parentName = parentName;
        this.parentPath = parentPath;
    }
    /**
     * Photos start unselected unless stated otherwise.
     */
    public PhotoGalleryImage(String uri, String parentName, String parentPath) {
        this(uri,parentName,parentPath,false);
    }

    @Override
    public void initImage(SimpleDraweeView draweeView) {
        // An empty or null path skips loading.
        if(StringUtils.notEmpty(uri)) {
            // uri holds a plain file path, which is wrapped in a File to build a file URI.
            draweeView.setImageURI(Uri.fromFile(new File(uri)));
        }
    }

    @Override
    public Bitmap getBitmap() {
        return null;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    @Override
    public boolean isSelected() {
        return selected == 1;
    }

    @Override
    public void setSelected(boolean isSelected) {
        selected =  isSelected?1:0;
    }

    @Override
    public boolean editAble() {
        return editable != 0;
    }

    public void setEditable(boolean editable) {
        this.editable = editable?1:0;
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
        dest.writeString(uri);
        dest.writeInt(editable);
        dest.writeInt(selected);
        dest.writeString(parentName);
        dest.writeString(parentPath);
    }

    /**
     * Reads uri, editable, selected, parentName, parentPath in the same order writeToParcel writes
     * them; changing either side shifts every later field.
     */
    public PhotoGalleryImage(Parcel in) {
        uri = in.readString();
        editable = in.readInt();
        selected = in.readInt();
        parentName = in.readString();
        parentPath = in.readString();
    }

    public static final Creator<PhotoGalleryImage> CREATOR = new Creator<PhotoGalleryImage>() {
        @Override
        public PhotoGalleryImage[] newArray(int size) {
            return new PhotoGalleryImage[size];
        }

        @Override
        public PhotoGalleryImage createFromParcel(Parcel source) {
            return new PhotoGalleryImage(source);
        }
    };
}
