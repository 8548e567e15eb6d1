/*
 * Gives ButterKnife a factory that builds a MessageLikesFragment_ViewBinding for a given fragment
 * and view source.
 */
package com.zenderex.carbarn.ui.main.ucenter.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageLikesFragment_ViewBinder implements ViewBinder<MessageLikesFragment> {
  @Override
  public Unbinder bind(Finder finder, MessageLikesFragment target, Object source) {
    return new MessageLikesFragment_ViewBinding<>(target, finder, source);
  }
}
