/*
 * Binds the location picker's search box, clear icon and result list to the activity's fields, and
 * forwards clear-icon clicks to the activity's onClick. unbind nulls the same three fields so the
 * activity no longer holds the views, while the click listener stays attached to the icon view
 * itself.
 */
package com.fenmedor.drive.ui.Find;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class LocationActivity$$ViewBinder<T extends com.fenmedor.drive.ui.Find.LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_address, "field 'etSearchAddress'");
    target.etSearchAddress = finder.castView(view, R.id.et_search_address, "field 'etSearchAddress'");
    view = finder.findRequiredView(source, R.id.iv_search_clean, "field 'ivSearchClean' and method 'onClick'");
    target.ivSearchClean = finder.castView(view, R.id.iv_search_clean, "field 'ivSearchClean'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has been
    // handled, so a fast double tap on the clear icon resets the search only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_search_locationlist, "field 'lvSearchLocationlist'");
    target.lvSearchLocationlist = finder.castView(view, R.id.lv_search_locationlist, "field 'lvSearchLocationlist'");
  }

  @Override
  public void unbind(T target) {
    target.etSearchAddress = null;
    target.ivSearchClean = null;
    target.lvSearchLocationlist = null;
  }
}
