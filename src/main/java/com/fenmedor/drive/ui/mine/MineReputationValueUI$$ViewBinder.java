/*
 * Connects a MineReputationValueUI screen to its layout. bind finds the required reputation text
 * view by id and stores it in the target field, and unbind clears that field to null.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class MineReputationValueUI$$ViewBinder<T extends MineReputationValueUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reputation, "field 'tv_reputation'");
    target.tv_reputation = finder.castView(view, R.id.tv_reputation, "field 'tv_reputation'");
  }

  @Override
  public void unbind(T target) {
    target.tv_reputation = null;
  }
}
