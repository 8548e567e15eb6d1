/*
 * Adds a selection flag to the drawee image contract, which PhotoGalleryImage implements.
 */
package com.zenderex.carbarn.bean.obj;

public interface SelecteImageObject extends DraweeViewObject {
    boolean isSelected();
    void setSelected(boolean isSelected);
}
