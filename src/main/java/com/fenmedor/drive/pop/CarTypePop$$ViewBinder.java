/*
 * Binds the ListView with id lv_cartype_list from the given source into the target popup's
 * lv_cartype_list field, failing if the view is missing, and clears that field again on unbind.
 */
package com.fenmedor.drive.pop;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class CarTypePop$$ViewBinder<T extends com.fenmedor.drive.pop.CarTypePop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_cartype_list, "field 'lv_cartype_list'");
    target.lv_cartype_list = finder.castView(view, R.id.lv_cartype_list, "field 'lv_cartype_list'");
  }

  @Override
  public void unbind(T target) {
    target.lv_cartype_list = null;
  }
}
