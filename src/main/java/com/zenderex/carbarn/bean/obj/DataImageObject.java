/*
 * Wraps a remote or stored image, identified by a URI string and a numeric id, for display in a
 * SimpleDraweeView and for passing through a Parcel. The VehiclePic constructor copies the
 * picture's source and id. Editability is kept as an int so it can be written with writeInt,
 * deletion is always allowed, and no bitmap is held.
 */
package com.zenderex.carbarn.bean.obj;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.ralletor.frame.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.bean.VehiclePic;

public class DataImageObject implements DraweeViewObject {

    private String uri;
    private long id;
    /**
     * 1 means editable, and editAble treats any nonzero value as editable.
     */
    private int editable = 1;
    public DataImageObject() {

    }

    public DataImageObject(String uri) {
        this.uri = uri;
        id = 0;
        editable = 1;
    }

    public DataImageObject(String uri, long id) {
        this.uri = uri;
        this.id = id;
        editable = 1;
    }

    public DataImageObject(VehiclePic pic) {
        // With a null pic, uri stays null and id stays 0, so initImage later leaves the view
        // untouched.
        if(pic != null) {
            uri = pic.getPicSrc();
            id = pic.getId();
        }
        editable = 1;
    }

    @Override
    public void initImage(SimpleDraweeView draweeView) {
        // An empty or null uri skips loading, so the view keeps whatever it showed before.
        if(StringUtils.notEmpty(uri)) {
            draweeView.setImageURI(uri);
        }
    }

    @Override
    public Bitmap getBitmap() {
        // The image lives only behind uri, so callers needing pixels must load it themselves.
        return null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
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
        dest.writeLong(id);
        dest.writeInt(editable);
    }

    /**
     * Reads uri, id, editable in the exact order writeToParcel writes them; reordering either side
     * corrupts every field after the change.
     */
    public DataImageObject(Parcel in) {
        uri = in.readString();
        id = in.readLong();
        editable = in.readInt();
    }

    public static final Creator<DataImageObject> CREATOR = new Creator<DataImageObject>() {
        @Override
        public DataImageObject[] newArray(int size) {
            return new DataImageObject[size];
        }

        @Override
        public DataImageObject createFromParcel(Parcel source) {
            return new DataImageObject(source);
        }
    };
}
