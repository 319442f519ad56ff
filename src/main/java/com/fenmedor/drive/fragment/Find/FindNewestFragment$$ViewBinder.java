/*
 * Connects the six view fields of FindNewestFragment to the views in an inflated layout. bind
 * looks up each view by its resource id in source and casts it to the field's type.
 * findRequiredView fails with the quoted field name when an id is missing from the layout. unbind
 * clears the same six fields.
 */
package com.fenmedor.drive.fragment.Find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.R;

public class FindNewestFragment$$ViewBinder<T extends FindNewestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv_content, "field 'ptrlvContent'");
    target.ptrlvContent = (PullToRefreshListView) finder.castView(view, R.id.ptrlv_content, "field 'ptrlvContent'");
    view = finder.findRequiredView(source, R.id.ll_find_content, "field 'llFindContent'");
    target.llFindContent = (LinearLayout) finder.castView(view, R.id.ll_find_content, "field 'llFindContent'");
    view = finder.findRequiredView(source, R.id.et_comments, "field 'etComments'");
    target.etComments = (EditText) finder.castView(view, R.id.et_comments, "field 'etComments'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = (LinearLayout) finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.bt_comments, "field 'btComments'");
    target.btComments = (Button) finder.castView(view, R.id.bt_comments, "field 'btComments'");
    // The view field is declared as plain View, so it is assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  /**
   * Sets every bound field to null so the fragment holds no widget references after its view is
   * destroyed; the fragment calls this through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.ptrlvContent = null;
    target.llFindContent = null;
    target.etComments = null;
    target.llComment = null;
    target.btComments = null;
    target.view = null;
  }
}
