/*
 * Binds the calendar day-picker view into the activity's interestTimeDaypickerview field by id,
 * and unbind clears that field again; no click handlers are attached.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class InterestTimeActivity$$ViewBinder<T extends InterestTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.interest_time_daypickerview, "field 'interestTimeDaypickerview'");
    target.interestTimeDaypickerview = finder.castView(view, R.id.interest_time_daypickerview, "field 'interestTimeDaypickerview'");
  }

  @Override public void unbind(T target) {
    target.interestTimeDaypickerview = null;
  }
}
