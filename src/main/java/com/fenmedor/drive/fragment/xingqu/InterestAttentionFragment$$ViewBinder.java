/*
 * Generated ButterKnife binder: it finds the required pull-to-refresh list by id, casts it into
 * the fragment's ptrlvContent field, and clears that field on unbind.
 */
package com.fenmedor.drive.fragment.xingqu;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.R;

public class InterestAttentionFragment$$ViewBinder<T extends InterestAttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv_content, "field 'ptrlvContent'");
    target.ptrlvContent = finder.castView(view, R.id.ptrlv_content, "field 'ptrlvContent'");
  }

  @Override public void unbind(T target) {
    target.ptrlvContent = null;
  }
}
