/*
 * Uploads a list of image files in one POST request through a nested BaseApiService subclass. The
 * list is filtered first, and the request is sent only when at least one existing file remains.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

import java.io.File;
import java.util.List;

public class FileService {
    private static final String ACTION_ROOT = "file";

    private FileService() {
    }

    
    public static class UploadPics extends BaseApiService {

        public UploadPics(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
            requestParams.setTimeout(60000);
        }

        public void request(Context context, List<File> picFile) {
            requestParams.clearParam();
            if (picFile != null && picFile.size() > 0) {
                // drop missing or non-existent files
                for (int i = 0; i < picFile.size(); ) {
                    if (picFile.get(i) == null || !picFile.get(i).exists()) {
                        picFile.remove(i);
                    } else {
                        i++;
                    }
                }
                if (picFile.size() > 0) {
                    File[] files = new File[picFile.size()];
                    requestParams.put("imgFiles", picFile.toArray(files));
                    call(context, ACTION_ROOT + "/topic/takepart/image");
                }
            }
        }
    }
}
