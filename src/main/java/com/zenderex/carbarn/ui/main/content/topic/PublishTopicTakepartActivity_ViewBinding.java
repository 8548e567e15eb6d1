/*
 * Binds a PublishTopicTakepartActivity's header, title input, upload and change-cover texts, cover
 * image, input container and insert button. It sends clicks from the insert, right and
 * upload-cover buttons to target.onClick. Of the three, only the insert button is also a target
 * field. The right and upload-cover buttons are found just for their listeners. unbind nulls the
 * seven target fields and removes all three listeners, and it can run only once.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.StubEditText;

public class PublishTopicTakepartActivity_ViewBinding<T extends PublishTopicTakepartActivity> implements Unbinder {
  protected T target;

  /**
   * This and the next two fields exist so unbind can detach the listeners. Two of these views have
   * no target field at all.
   */
  private View insertButtonView;

  private View rightButtonView;

  private View uploadCoverButtonView;

  public PublishTopicTakepartActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    // StubEditText is a project type. The lookup throws if the view at title_input is not one.
    target.titleInput = finder.findRequiredViewAsType(source, R.id.title_input, "field 'titleInput'", StubEditText.class);
    target.uploadText = finder.findRequiredViewAsType(source, R.id.upload_text, "field 'uploadText'", TextView.class);
    target.changeCover = finder.findRequiredViewAsType(source, R.id.change_cover, "field 'changeCover'", TextView.class);
    // The cover image is a SimpleDraweeView. The lookup throws if the view at this id has a
    // different type.
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.inputContainer = finder.findRequiredViewAsType(source, R.id.input_container, "field 'inputContainer'", LinearLayout.class);
    View view;
    // insertButton is stored as a plain View with no castView step, so the view at this id can be
    // of any type.
    view = finder.findRequiredView(source, R.id.insert_button, "field 'insertButton' and method 'onClick'");
    target.insertButton = view;
    insertButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right_button exists only to trigger onClick. The activity never gets a reference to it.
    view = finder.findRequiredView(source, R.id.right_button, "method 'onClick'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The upload-cover button is found only to attach its listener. Its click reaches the same
    // onClick as the other two buttons.
    view = finder.findRequiredView(source, R.id.upload_cover_button, "method 'onClick'");
    uploadCoverButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check makes a second unbind throw before it reaches any view reference that has already
    // been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.titleInput = null;
    target.uploadText = null;
    target.changeCover = null;
    target.image = null;
    target.inputContainer = null;
    target.insertButton = null;

    // Every listener captures target, so it has to be cleared for the views to stop referencing
    // the activity.
    insertButtonView.setOnClickListener(null);
    insertButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    uploadCoverButtonView.setOnClickListener(null);
    uploadCoverButtonView = null;

    this.target = null;
  }
}
