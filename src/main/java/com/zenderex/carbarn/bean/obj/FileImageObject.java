/*
 * Represents an image backed by a file. The Context constructor saves the given bitmap under
 * fileName in the app's private file storage and records that path. The File and String
 * constructors only record an existing path and leave fileName empty. getFile prefers fileName,
 * resolved through AppContext, and falls back to realPath; initImage loads that file by file URI,
 * and getBitmap decodes realPath on each call.
 */
package com.zenderex.carbarn.bean.obj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;

import com.ralletor.frame.utils.BitmapUtils;
import com.ralletor.frame.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;

import java.io.File;
import java.io.IOException;

public class FileImageObject implements DraweeViewObject {

    /**
     * An empty fileName marks an object that points at an external path rather than a file it
     * saved.
     */
    private String fileName = "";
    private String realPath;

    public FileImageObject(Context context, Bitmap bitmap, String fileName) {
        this.fileName = fileName;
        // The path is computed before saving, so realPath is set even if the save then fails.
        this.realPath = context.getFileStreamPath(this.fileName).getPath();
        try {
            BitmapUtils.saveImage(context, this.fileName, bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public FileImageObject(File file) {
        fileName = "";
        this.realPath = file.getAbsolutePath();
    }

    public FileImageObject(String realPath) {
        fileName = "";
        this.realPath = realPath;
    }

    @Override
    public void initImage(SimpleDraweeView draweeView) {
        draweeView.setImageURI(Uri.fromFile(getFile()));
        draweeView.refreshDrawableState();
    }

    @Override
    public Bitmap getBitmap() {
        // Decodes the whole file on every call and returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(realPath);
    }

    @Override
    public boolean editAble() {
        return true;
    }

    @Override
    public boolean deleteAble() {
        return true;
    }

    public File getFile() {
        // For saved images the path is resolved again through AppContext rather than read from
        // realPath.
        return StringUtils.notEmpty(fileName) ?
                AppContext.getInstance().getFileStreamPath(fileName) :
                new File(realPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(realPath);
    }

    /**
     * Reads fileName then realPath, matching the order writeToParcel uses.
     */
    public FileImageObject(Parcel in) {
        fileName = in.readString();
        realPath = in.readString();
    }

    public static final Creator<FileImageObject> CREATOR = new Creator<FileImageObject>() {
        @Override
        public FileImageObject[] newArray(int size) {
            return new FileImageObject[size];
        }

        @Override
        public FileImageObject createFromParcel(Parcel source) {
            return new FileImageObject(source);
        }
    };
}
