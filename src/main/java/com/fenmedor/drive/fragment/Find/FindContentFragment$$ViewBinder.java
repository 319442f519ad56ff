/*
 * Connects FindContentFragment's @Bind fields to the views in its layout. bind looks up each id in
 * source and casts the view to the field's type. unbind sets the same six fields back to null.
 */
package com.fenmedor.drive.fragment.Find;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class FindContentFragment$$ViewBinder<T extends com.fenmedor.drive.fragment.Find.FindContentFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is missing, so each of these
   * ids must exist in the layout passed as source. The last field needs no cast because it is a
   * plain View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
  }

  /**
   * ButterKnife.unbind in the fragment's onDestroyView reaches this method, so the fragment keeps
   * no bound views after its view is destroyed.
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
