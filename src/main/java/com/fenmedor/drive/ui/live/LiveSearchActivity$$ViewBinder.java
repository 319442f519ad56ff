/*
 * Binds LiveSearchActivity's views for ButterKnife. bind looks up six required views in source by
 * id, casts each into the matching target field, and routes clicks on the back button and the
 * search icon to target.onClick. unbind nulls the same six fields so the activity no longer holds
 * the views after unbinding.
 */
package com.fenmedor.drive.ui.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class LiveSearchActivity$$ViewBinder<T extends LiveSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from source, so the layout
    // must contain every id bound here.
    view = finder.findRequiredView(source, R.id.ib_base_back, "field 'ibBaseBack' and method 'onClick'");
    target.ibBaseBack = finder.castView(view, R.id.ib_base_back, "field 'ibBaseBack'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not finish or search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_search_icon, "field 'ivSearchIcon' and method 'onClick'");
    target.ivSearchIcon = finder.castView(view, R.id.iv_search_icon, "field 'ivSearchIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_search, "field 'flSearch'");
    target.flSearch = finder.castView(view, R.id.fl_search, "field 'flSearch'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
    target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
  }

  @Override public void unbind(T target) {
    target.ibBaseBack = null;
    target.etSearch = null;
    target.ivSearchIcon = null;
    target.flSearch = null;
    target.lvContent = null;
    target.llLayout = null;
  }
}
