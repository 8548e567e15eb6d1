/*
 * Uploads a list of image files through FileService.UploadPics, which initService builds from the
 * render behavior. The overload with a response handle sets the handle and then calls the plain
 * one.
 */
package com.zenderex.carbarn.ui.main.content.topic.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.FileService;

import java.io.File;
import java.util.List;

public class UploadImageBehavior extends PostServiceBehavior<FileService.UploadPics> {


    public UploadImageBehavior(Context context) {
        super(context) ;
    }

    @Override
    protected FileService.UploadPics initService(StubRenderBehavior renderBehavior) {
        return new FileService.UploadPics(renderBehavior);
    }

    public void request(Context context, List<File> filesPic,
                        StubRenderBehavior.ResponseHandle responseHandle){
        setResponseHandle(responseHandle);
        request(context, filesPic);
    }

    /**
     * The list is passed unchanged, so an empty or null list reaches the service as it is.
     */
    public void request(Context context, List<File> filesPic){
        service.request(context, filesPic);
    }

}
