/*
 * Connects a MinePhotoUI screen to its layout. bind looks up the refreshable list and the
 * empty-state text by id and casts them into the target's fields, failing if either is missing.
 * unbind clears both fields to null.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class MinePhotoUI$$ViewBinder<T extends MinePhotoUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_mine_photo, "field 'lv_mine_photo'");
    target.lv_mine_photo = finder.castView(view, R.id.lv_mine_photo, "field 'lv_mine_photo'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override
  public void unbind(T target) {
    target.lv_mine_photo = null;
    target.tv_content = null;
  }
}
