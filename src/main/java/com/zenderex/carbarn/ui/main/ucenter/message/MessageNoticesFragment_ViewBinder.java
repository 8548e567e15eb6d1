package com.zenderex.carbarn.ui.main.ucenter.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageNoticesFragment_ViewBinder implements ViewBinder<MessageNoticesFragment> {
  /**
   * Wraps the target in a binding that looks up its views from source; unbind releases them.
   */
  @Override
  public Unbinder bind(Finder finder, MessageNoticesFragment target, Object source) {
    return new MessageNoticesFragment_ViewBinding<>(target, finder, source);
  }
}
