/*
 * Assigns the fragment's ptrlvContent from the view with id ptrlv_content when binding, and sets
 * it back to null when unbinding.
 */
package com.fenmedor.drive.fragment.xingqu;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.R;

public class InterestNewestFragment$$ViewBinder<T extends InterestNewestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.ptrlv_content, "field 'ptrlvContent'");
    target.ptrlvContent = finder.castView(view, R.id.ptrlv_content, "field 'ptrlvContent'");
  }

  @Override public void unbind(T target) {
    target.ptrlvContent = null;
  }
}
