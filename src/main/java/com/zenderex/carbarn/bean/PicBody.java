/*
 * Builds an image description (a width, a height and a list of PicMark labels) from a JSON string;
 * fromBody holds the only logic and the rest are accessors.
 */
package com.zenderex.carbarn.bean;

import com.ralletor.frame.utils.JsonUtils;
import com.ralletor.frame.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PicBody implements Serializable {

    private int width;

    private int height;

    private List<PicMark> attrs;


    /**
     * Empty input returns null. Otherwise a missing width or height becomes 0 and a missing attrs
     * key becomes an empty list, so {"width":800} yields width 800, height 0 and no marks.
     */
    public static PicBody fromBody(String body) {
        if (StringUtils.isEmpty(body)) return null;
        PicBody picBody = new PicBody();
        Map<String, Object> result = JsonUtils.read(body, Map.class);
        // The value is turned to text and then parsed, so text that is not a plain integer, such
        // as "12.5", makes Integer.valueOf throw NumberFormatException.
        picBody.width = Integer.valueOf((result.get("width") == null ? 0 : result.get("width")).toString());
        picBody.height = Integer.valueOf((result.get("height") == null ? 0 : result.get("height")).toString());
        Object attrs = result.get("attrs");
        if (attrs != null) {
            picBody.attrs = JsonUtils.readList(result.get("attrs"), PicMark.class);
        } else {
            picBody.attrs = new ArrayList<>();
        }
        return picBody;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<PicMark> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<PicMark> attrs) {
        this.attrs = attrs;
    }
}
