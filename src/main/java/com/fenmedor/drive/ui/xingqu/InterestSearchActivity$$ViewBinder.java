/*
 * Attaches the search page's address input, clear icon and result list to its fields by id. Only
 * the clear icon gets a click listener, a debouncing one that forwards to the target's onClick.
 * unbind nulls all three fields but leaves that listener on the view.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class InterestSearchActivity$$ViewBinder<T extends InterestSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_address, "field 'et_search_address'");
    target.et_search_address = finder.castView(view, R.id.et_search_address, "field 'et_search_address'");
    view = finder.findRequiredView(source, R.id.iv_search_clean, "field 'iv_search_clean' and method 'onClick'");
    target.iv_search_clean = finder.castView(view, R.id.iv_search_clean, "field 'iv_search_clean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list gets no click binding here because the activity registers itself as the list's item
    // click listener.
    view = finder.findRequiredView(source, R.id.lv_search_locationlist, "field 'lv_search_locationlist'");
    target.lv_search_locationlist = finder.castView(view, R.id.lv_search_locationlist, "field 'lv_search_locationlist'");
  }

  @Override public void unbind(T target) {
    target.et_search_address = null;
    target.iv_search_clean = null;
    target.lv_search_locationlist = null;
  }
}
