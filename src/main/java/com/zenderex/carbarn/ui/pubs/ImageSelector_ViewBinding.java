/*
 * Fills the bound view fields of an ImageSelector by looking each id up in source, and sets them
 * back to null on unbind. The constructor runs the lookups in field order, and each call passes a
 * field description for ButterKnife's error text when a required view is absent. One instance
 * serves one target, so it can be cleared only once.
 */
package com.zenderex.carbarn.ui.pubs;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.StatusBarView;

public class ImageSelector_ViewBinding<T extends ImageSelector> implements Unbinder {
  protected T target;

  public ImageSelector_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType both finds the view by id and casts it to the given class.
    target.imageList = finder.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", GridView.class);
    target.saveButton = finder.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", Button.class);
    target.photoGallery = finder.findRequiredViewAsType(source, R.id.photo_gallery, "field 'photoGallery'", ListView.class);
    target.imageSelector = finder.findRequiredViewAsType(source, R.id.image_selector, "field 'imageSelector'", LinearLayout.class);
    target.lastButton = finder.findRequiredViewAsType(source, R.id.last_button, "field 'lastButton'", Button.class);
    target.browserCheckbox = finder.findRequiredViewAsType(source, R.id.checkbox, "field 'browserCheckbox'", CheckBox.class);
    target.browserImageView = finder.findRequiredViewAsType(source, R.id.image_view, "field 'browserImageView'", SimpleDraweeView.class);
    target.imageBrowser = finder.findRequiredViewAsType(source, R.id.image_browser, "field 'imageBrowser'", LinearLayout.class);
    // bottomView is declared as a plain View, so no cast is needed and findRequiredView is used.
    target.bottomView = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.statusBar = finder.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBarView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageList = null;
    target.saveButton = null;
    target.photoGallery = null;
    target.imageSelector = null;
    target.lastButton = null;
    target.browserCheckbox = null;
    target.browserImageView = null;
    target.imageBrowser = null;
    target.bottomView = null;
    target.header = null;
    target.statusBar = null;

    // Dropping the reference marks this binding as cleared.
    this.target = null;
  }
}
