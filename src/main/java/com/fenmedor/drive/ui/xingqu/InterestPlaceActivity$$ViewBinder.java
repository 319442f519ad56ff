/*
 * Binds the swipe-menu place list view into the activity's lvPlaceList field by id; unbind sets
 * that field back to null.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class InterestPlaceActivity$$ViewBinder<T extends InterestPlaceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_place_list, "field 'lvPlaceList'");
    target.lvPlaceList = finder.castView(view, R.id.lv_place_list, "field 'lvPlaceList'");
  }

  @Override public void unbind(T target) {
    target.lvPlaceList = null;
  }
}
