/*
 * Connects a MineSettingAboutUsUI screen to its layout. bind looks up the two required text views
 * by id and casts each into the matching target field, failing if either id is absent from the
 * source. unbind sets both fields back to null.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class MineSettingAboutUsUI$$ViewBinder<T extends MineSettingAboutUsUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_aboutUs_one, "field 'tv_aboutUs_one'");
    target.tv_aboutUs_one = finder.castView(view, R.id.tv_aboutUs_one, "field 'tv_aboutUs_one'");
    view = finder.findRequiredView(source, R.id.tv_aboutUs_two, "field 'tv_aboutUs_two'");
    target.tv_aboutUs_two = finder.castView(view, R.id.tv_aboutUs_two, "field 'tv_aboutUs_two'");
  }

  @Override
  public void unbind(T target) {
    target.tv_aboutUs_one = null;
    target.tv_aboutUs_two = null;
  }
}
