/*
 * Connects MineSettingUI to its layout. bind looks up five required views by id from the source
 * and stores each in the matching package-visible field of the target. It gives each view a
 * debounced click listener that forwards the clicked view to target.onClick, where the view's id
 * picks the action. unbind clears the same five fields.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class MineSettingUI$$ViewBinder<T extends com.fenmedor.drive.ui.mine.MineSettingUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method, so a failed lookup for
    // this id reports what needed it.
    view = finder.findRequiredView(source, R.id.rl_setting_aboutUs, "field 'rl_setting_aboutUs' and method 'onClick'");
    target.rl_setting_aboutUs = finder.castView(view, R.id.rl_setting_aboutUs, "field 'rl_setting_aboutUs'");
    // Every listener here calls the one onClick method; DebouncingOnClickListener suppresses rapid
    // repeated clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_feedback, "field 'rl_setting_feedback' and method 'onClick'");
    target.rl_setting_feedback = finder.castView(view, R.id.rl_setting_feedback, "field 'rl_setting_feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_setting_close, "field 'bt_setting_close' and method 'onClick'");
    target.bt_setting_close = finder.castView(view, R.id.bt_setting_close, "field 'bt_setting_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rl_clear_cache' and method 'onClick'");
    target.rl_clear_cache = finder.castView(view, R.id.rl_clear_cache, "field 'rl_clear_cache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_update_version, "field 'rl_update_version' and method 'onClick'");
    target.rl_update_version = finder.castView(view, R.id.rl_update_version, "field 'rl_update_version'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the views be released once the target is unbound; the fields
    // stay null until bind runs again.
    target.rl_setting_aboutUs = null;
    target.rl_setting_feedback = null;
    target.bt_setting_close = null;
    target.rl_clear_cache = null;
    target.rl_update_version = null;
  }
}
