/*
 * Butter Knife entry point for ReservationNewFragment: bind passes the target and view source to a
 * new ReservationNewFragment_ViewBinding and returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.reservation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReservationNewFragment_ViewBinder implements ViewBinder<ReservationNewFragment> {

    public ReservationNewFragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ReservationNewFragment target, Object source) {
        return new ReservationNewFragment_ViewBinding(target, finder, source);
    }
}
