/*
 * Binds the fans list and its empty-state text into target by id; unbind clears both fields, and
 * no click listeners are set here.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class MineFansUI$$ViewBinder<T extends MineFansUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_mine_fans, "field 'lv_mine_fans'");
    target.lv_mine_fans = finder.castView(view, R.id.lv_mine_fans, "field 'lv_mine_fans'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    target.lv_mine_fans = null;
    target.tv_content = null;
  }
}
