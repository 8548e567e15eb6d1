/*
 * Receives compression progress from getFileBitmapObject: onStart, then onCompressed with the
 * list, then onFinish, with onError preceding onFinish on failure.
 */
package com.zenderex.carbarn.prolate.helper;

import com.zenderex.carbarn.bean.obj.FileImageObject;

import java.util.List;

/**
 * 图形压缩处理流程监听器
 *
 */
public abstract class OnCompressListener {
    public void onStart() {
    }

    /**
     * 图形压缩成功
     */
    public abstract void onCompressed(List<FileImageObject> files);

    public void onCompressed(FileImageObject file) {

    }

    public void onError(Throwable e) {
    }

    public void onFinish() {
    }
}
