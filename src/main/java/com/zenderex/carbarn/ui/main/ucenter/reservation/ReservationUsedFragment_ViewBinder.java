/*
 * Butter Knife entry point for ReservationUsedFragment: bind passes the target and view source to
 * a new ReservationUsedFragment_ViewBinding and returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.reservation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReservationUsedFragment_ViewBinder implements ViewBinder<ReservationUsedFragment> {

    public ReservationUsedFragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ReservationUsedFragment target, Object source) {
        return new ReservationUsedFragment_ViewBinding(target, finder, source);
    }
}
