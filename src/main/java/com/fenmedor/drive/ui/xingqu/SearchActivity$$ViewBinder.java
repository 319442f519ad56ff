/*
 * Binds the search screen's views to a SearchActivity's fields and routes three of them to its
 * onClick. bind looks up each view by resource id in the given source, casts it to the field's
 * type and stores it on the target. unbind clears the same ten fields. bind must run before the
 * activity uses any bound field, and after unbind those fields are null again.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;
import com.fenmedor.drive.views.MyGridView;
import com.fenmedor.drive.views.MyListView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if the id is absent from the source, so
   * every one of the ten views must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each lookup, so each setOnClickListener must come right after
    // its own lookup and before the next reassignment.
    View view;
    view = finder.findRequiredView(source, R.id.ib_base_back, "field 'ibBaseBack' and method 'onClick'");
    target.ibBaseBack = finder.castView(view, R.id.ib_base_back, "field 'ibBaseBack'");
    // A debouncing listener drops rapid repeat clicks; the back button, the search icon and the
    // clear-history text all go to target.onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_search_icon, "field 'ivSearchIcon' and method 'onClick'");
    target.ivSearchIcon = finder.castView(view, R.id.iv_search_icon, "field 'ivSearchIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_search, "field 'flSearch'");
    target.flSearch = finder.castView(view, R.id.fl_search, "field 'flSearch'");
    view = finder.findRequiredView(source, R.id.gv_search, "field 'gvSearch'");
    target.gvSearch = finder.castView(view, R.id.gv_search, "field 'gvSearch'");
    view = finder.findRequiredView(source, R.id.tv_search_record, "field 'tvSearchRecord'");
    target.tvSearchRecord = finder.castView(view, R.id.tv_search_record, "field 'tvSearchRecord'");
    view = finder.findRequiredView(source, R.id.my_list_search_record, "field 'myListSearchRecord'");
    target.myListSearchRecord = finder.castView(view, R.id.my_list_search_record, "field 'myListSearchRecord'");
    view = finder.findRequiredView(source, R.id.clean_search_record, "field 'cleanSearchRecord' and method 'onClick'");
    target.cleanSearchRecord = finder.castView(view, R.id.clean_search_record, "field 'cleanSearchRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_search_tolerate, "field 'flSearchTolerate'");
    target.flSearchTolerate = finder.castView(view, R.id.fl_search_tolerate, "field 'flSearchTolerate'");
    view = finder.findRequiredView(source, R.id.lv_search, "field 'lvSearch'");
    target.lvSearch = finder.castView(view, R.id.lv_search, "field 'lvSearch'");
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ibBaseBack = null;
    target.etSearch = null;
    target.ivSearchIcon = null;
    target.flSearch = null;
    target.gvSearch = null;
    target.tvSearchRecord = null;
    target.myListSearchRecord = null;
    target.cleanSearchRecord = null;
    target.flSearchTolerate = null;
    target.lvSearch = null;
  }
}
