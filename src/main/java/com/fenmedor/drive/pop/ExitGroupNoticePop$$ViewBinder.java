/*
 * Binds the confirm and notice text views from the source into the target popup and routes clicks
 * on the confirm view to the target's onClick through a debouncing listener; unbind clears both
 * fields.
 */
package com.fenmedor.drive.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class ExitGroupNoticePop$$ViewBinder<T extends com.fenmedor.drive.pop.ExitGroupNoticePop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comfirm, "field 'tv_comfirm' and method 'onClick'");
    target.tv_comfirm = finder.castView(view, R.id.tv_comfirm, "field 'tv_comfirm'");
    // The debouncing wrapper drops further clicks until a re-enable posted to the view runs, so a
    // rapid double tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
  }

  @Override
  public void unbind(T target) {
    target.tv_comfirm = null;
    target.tv_notice = null;
  }
}
