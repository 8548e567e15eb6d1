// Stand-in for the old WeChat SDK's WXMediaMessage (com.tencent.mm.sdk, not served by any registry).
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;
    public Bitmap thumbImage;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public void setThumbImage(Bitmap thumb) {
        thumbImage = thumb;
    }

    public interface IMediaObject {
    }
}
