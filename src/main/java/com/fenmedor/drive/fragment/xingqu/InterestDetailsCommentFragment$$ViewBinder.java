package com.fenmedor.drive.fragment.xingqu;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;
import com.fenmedor.drive.views.MyListView;

/**
 * Binds ptrlvComment and fails if the layout lacks ptrlv_comment.
 */
public class InterestDetailsCommentFragment$$ViewBinder<T extends InterestDetailsCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv_comment, "field 'ptrlvComment'");
    target.ptrlvComment = finder.castView(view, R.id.ptrlv_comment, "field 'ptrlvComment'");
  }

  /**
   * Clears the view reference on unbind.
   */
  @Override public void unbind(T target) {
    target.ptrlvComment = null;
  }
}
