/*
 * Butter Knife entry point for ReservationActivity: bind passes the target and view source to a
 * new ReservationActivity_ViewBinding and returns it as the Unbinder.
 */
package com.zenderex.carbarn.ui.main.ucenter.reservation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReservationActivity_ViewBinder implements ViewBinder<ReservationActivity> {

    public ReservationActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ReservationActivity target, Object source) {
        return new ReservationActivity_ViewBinding(target, finder, source);
    }
}
