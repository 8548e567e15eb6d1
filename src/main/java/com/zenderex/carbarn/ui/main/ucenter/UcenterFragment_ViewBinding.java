/*
 * Binds UcenterFragment to its layout with ButterKnife. The constructor stores seven views in the
 * fragment: loginView, unloginView, nickName, faceImage, header, hasMessage and draftCount. It
 * also attaches debounced listeners to fourteen views, and each listener forwards the tapped view
 * to the fragment's single onClick. Two of those views, nick_name and face_image, are both fields
 * and click sources. unbind clears the fragment fields, detaches each listener through its saved
 * view and then drops the target, after which a further unbind throws.
 */
package com.zenderex.carbarn.ui.main.ucenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.view.HeaderView;

public class UcenterFragment_ViewBinding<T extends UcenterFragment> implements Unbinder {
  protected T target;

  /**
   * There is one private View per click source. They let unbind reach views the fragment does not
   * keep as fields, such as login_button and pick_up_button.
   */
  private View nickNameView;

  private View faceImageView;

  private View loginButtonView;

  private View rightButtonView;

  private View orderButtonView;

  private View nickNameIconView;

  private View articleButtonView;

  private View topicButtonView;

  private View topicTakepartButtonView;

  private View commodityButtonView;

  private View messageButtonView;

  private View consultantButtonView;

  private View draftButtonView;

  private View pickUpButtonView;

  /**
   * Lookups run in this order, and the first absent or wrongly typed view throws an exception. The
   * constructor then stops, leaving the fragment fields assigned before it already set.
   */
  public UcenterFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast, so a login_view that is not a
    // ScrollView fails here rather than at first use.
    target.loginView = finder.findRequiredViewAsType(source, R.id.login_view, "field 'loginView'", ScrollView.class);
    target.unloginView = finder.findRequiredViewAsType(source, R.id.unlogin_view, "field 'unloginView'", LinearLayout.class);
    View view;
    // nick_name is looked up once and cast for the fragment's TextView field. The same View object
    // is kept in nickNameView for unbind.
    view = finder.findRequiredView(source, R.id.nick_name, "field 'nickName' and method 'onClick'");
    target.nickName = finder.castView(view, R.id.nick_name, "field 'nickName'", TextView.class);
    nickNameView = view;
    // Every listener in this constructor calls the same onClick, so the fragment can tell the
    // fourteen sources apart only by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_image, "field 'faceImage' and method 'onClick'");
    target.faceImage = finder.castView(view, R.id.face_image, "field 'faceImage'", SimpleDraweeView.class);
    faceImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header = finder.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    // hasMessage is kept as a plain View, so a view of any type under has_message will bind.
    target.hasMessage = finder.findRequiredView(source, R.id.has_message, "field 'hasMessage'");
    target.draftCount = finder.findRequiredViewAsType(source, R.id.draft_count, "field 'draftCount'", TextView.class);
    // login_button and every view after it are click sources only. The fragment gets no field for
    // them, so these private references are the only handle unbind has.
    view = finder.findRequiredView(source, R.id.login_button, "method 'onClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_button, "method 'onClick'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_button, "method 'onClick'");
    orderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nick_name_icon, "method 'onClick'");
    nickNameIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.article_button, "method 'onClick'");
    articleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_button, "method 'onClick'");
    topicButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_takepart_button, "method 'onClick'");
    topicTakepartButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commodity_button, "method 'onClick'");
    commodityButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_button, "method 'onClick'");
    messageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.consultant_button, "method 'onClick'");
    consultantButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.draft_button, "method 'onClick'");
    draftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pick_up_button, "method 'onClick'");
    pickUpButtonView = view;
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
    // A second unbind throws here, before any field is touched, because the first call nulled
    // target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginView = null;
    target.unloginView = null;
    target.nickName = null;
    target.faceImage = null;
    target.header = null;
    target.hasMessage = null;
    target.draftCount = null;

    // Removing each listener matters because every anonymous listener captures the fragment. A
    // view that outlived the fragment would otherwise keep the fragment reachable.
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    faceImageView.setOnClickListener(null);
    faceImageView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    orderButtonView.setOnClickListener(null);
    orderButtonView = null;
    nickNameIconView.setOnClickListener(null);
    nickNameIconView = null;
    articleButtonView.setOnClickListener(null);
    articleButtonView = null;
    topicButtonView.setOnClickListener(null);
    topicButtonView = null;
    topicTakepartButtonView.setOnClickListener(null);
    topicTakepartButtonView = null;
    commodityButtonView.setOnClickListener(null);
    commodityButtonView = null;
    messageButtonView.setOnClickListener(null);
    messageButtonView = null;
    consultantButtonView.setOnClickListener(null);
    consultantButtonView = null;
    draftButtonView.setOnClickListener(null);
    draftButtonView = null;
    pickUpButtonView.setOnClickListener(null);
    pickUpButtonView = null;

    // Clearing target last marks the binding as used up.
    this.target = null;
  }
}
