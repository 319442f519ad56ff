/*
 * Attaches six views of an inflated layout to the matching fields of a FindAttentionFragment and
 * later detaches them. bind looks up each id through the finder, which reports an error if the
 * view is absent, and casts it to the field's declared type. unbind sets the same fields back to
 * null, so the fragment must not use them between unbind and the next bind.
 */
package com.fenmedor.drive.fragment.Find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.R;

public class FindAttentionFragment$$ViewBinder<T extends FindAttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the target field, so a missing id reports which field could
    // not be bound.
    view = finder.findRequiredView(source, R.id.ptrlv_content, "field 'ptrlvContent'");
    target.ptrlvContent = finder.castView(view, R.id.ptrlv_content, "field 'ptrlvContent'");
    view = finder.findRequiredView(source, R.id.ll_find_content, "field 'llFindContent'");
    target.llFindContent = finder.castView(view, R.id.ll_find_content, "field 'llFindContent'");
    view = finder.findRequiredView(source, R.id.et_comments, "field 'etComments'");
    target.etComments = finder.castView(view, R.id.et_comments, "field 'etComments'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.bt_comments, "field 'btComments'");
    target.btComments = finder.castView(view, R.id.bt_comments, "field 'btComments'");
    // The plain View field needs no cast, so the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the fragment's references to the old view tree once its
    // view is destroyed.
    target.ptrlvContent = null;
    target.llFindContent = null;
    target.etComments = null;
    target.llComment = null;
    target.btComments = null;
    target.view = null;
  }
}
