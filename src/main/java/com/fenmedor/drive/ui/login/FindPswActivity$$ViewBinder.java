/*
 * Binds the password-recovery screen's phone and code fields, its get-code text view and its
 * confirm button onto a FindPswActivity. It also sends clicks on both clickable views to the
 * activity's single onClick. unbind nulls all four fields.
 */
package com.fenmedor.drive.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class FindPswActivity$$ViewBinder<T extends FindPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_findpsw_phone, "field 'et_findpsw_phone'");
    target.et_findpsw_phone = finder.castView(view, R.id.et_findpsw_phone, "field 'et_findpsw_phone'");
    view = finder.findRequiredView(source, R.id.et_findpsw_code, "field 'et_findpsw_code'");
    target.et_findpsw_code = finder.castView(view, R.id.et_findpsw_code, "field 'et_findpsw_code'");
    view = finder.findRequiredView(source, R.id.tv_findpsw_getCode, "field 'tv_findpsw_getCode' and method 'onClick'");
    target.tv_findpsw_getCode = finder.castView(view, R.id.tv_findpsw_getCode, "field 'tv_findpsw_getCode'");
    // The get-code view and the confirm button share one onClick on the activity, which tells them
    // apart by view id. Debouncing drops rapid repeat taps on each.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_findpsw_confirm, "field 'bt_findpsw_confirm' and method 'onClick'");
    target.bt_findpsw_confirm = finder.castView(view, R.id.bt_findpsw_confirm, "field 'bt_findpsw_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four field references are cleared; listeners attached in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.et_findpsw_phone = null;
    target.et_findpsw_code = null;
    target.tv_findpsw_getCode = null;
    target.bt_findpsw_confirm = null;
  }
}
