/*
 * Wires the three annotated view fields of SearchResultActivity to views found by id in the given
 * source, and clears them again on unbind. bind uses required lookups, so a layout missing any of
 * these ids fails at bind time instead of leaving a null field; unbind nulls all three so the
 * views are not held afterwards.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.R;

public class SearchResultActivity$$ViewBinder<T extends com.fenmedor.drive.ui.xingqu.SearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv_search_result, "field 'ptrlvSearchResult'");
    target.ptrlvSearchResult = finder.castView(view, R.id.ptrlv_search_result, "field 'ptrlvSearchResult'");
    view = finder.findRequiredView(source, R.id.iv_result_bg, "field 'ivResultBg'");
    target.ivResultBg = finder.castView(view, R.id.iv_result_bg, "field 'ivResultBg'");
    view = finder.findRequiredView(source, R.id.tv_result_bg, "field 'tvResultBg'");
    target.tvResultBg = finder.castView(view, R.id.tv_result_bg, "field 'tvResultBg'");
  }

  @Override public void unbind(T target) {
    target.ptrlvSearchResult = null;
    target.ivResultBg = null;
    target.tvResultBg = null;
  }
}
