/*
 * Connects MineSignUI to its layout. bind looks up six required views by id and stores each in the
 * target's matching field. Only ll_sign and tv_goshopping also get debounced click listeners, and
 * both forward to target.onClick. unbind nulls all six fields.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class MineSignUI$$ViewBinder<T extends com.fenmedor.drive.ui.mine.MineSignUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The four display views are bound without listeners, so tapping them reaches no handler here.
    view = finder.findRequiredView(source, R.id.lv_sign_list, "field 'lv_sign_list'");
    target.lv_sign_list = finder.castView(view, R.id.lv_sign_list, "field 'lv_sign_list'");
    view = finder.findRequiredView(source, R.id.tv_sign_day, "field 'tv_sign_day'");
    target.tv_sign_day = finder.castView(view, R.id.tv_sign_day, "field 'tv_sign_day'");
    view = finder.findRequiredView(source, R.id.tv_sign_jifen, "field 'tv_sign_jifen'");
    target.tv_sign_jifen = finder.castView(view, R.id.tv_sign_jifen, "field 'tv_sign_jifen'");
    view = finder.findRequiredView(source, R.id.tv_sign_on_off, "field 'tv_sign_on_off'");
    target.tv_sign_on_off = finder.castView(view, R.id.tv_sign_on_off, "field 'tv_sign_on_off'");
    view = finder.findRequiredView(source, R.id.ll_sign, "field 'll_sign' and method 'onClick'");
    target.ll_sign = finder.castView(view, R.id.ll_sign, "field 'll_sign'");
    // Clicks on ll_sign and tv_goshopping share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goshopping, "field 'tv_goshopping' and method 'onClick'");
    target.tv_goshopping = finder.castView(view, R.id.tv_goshopping, "field 'tv_goshopping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's view references after unbinding.
    target.lv_sign_list = null;
    target.tv_sign_day = null;
    target.tv_sign_jifen = null;
    target.tv_sign_on_off = null;
    target.ll_sign = null;
    target.tv_goshopping = null;
  }
}
