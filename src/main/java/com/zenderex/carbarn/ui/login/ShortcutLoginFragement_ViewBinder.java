/*
 * The entry point ButterKnife calls to bind ShortcutLoginFragement; it just builds the matching
 * ViewBinding and returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShortcutLoginFragement_ViewBinder
  implements ViewBinder<ShortcutLoginFragement>
{
  public Unbinder bind(Finder finder, ShortcutLoginFragement target, Object source)
  {
    return new ShortcutLoginFragement_ViewBinding(target,finder,source);
  }
}
