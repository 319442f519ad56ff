/*
 * Binds the phone label, code input and get-code button of the change-phone screen to their
 * fields. Taps on the button are routed to the screen's onClick through a debouncing listener that
 * filters rapid repeat taps. Unbind clears all three fields.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class MineGetPhoneUI$$ViewBinder<T extends com.fenmedor.drive.ui.mine.MineGetPhoneUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_myphone, "field 'tv_myphone'");
    target.tv_myphone = (TextView) finder.castView(view, R.id.tv_myphone, "field 'tv_myphone'");
    view = finder.findRequiredView(source, R.id.et_myphone_code, "field 'et_myphone_code'");
    target.et_myphone_code = (EditText) finder.castView(view, R.id.et_myphone_code, "field 'et_myphone_code'");
    // The description names both the field and the method, so a missing view is reported against
    // both bindings.
    view = finder.findRequiredView(source, R.id.tv_myphone_getCode, "field 'tv_myphone_getCode' and method 'onClick'");
    target.tv_myphone_getCode = (TextView) finder.castView(view, R.id.tv_myphone_getCode, "field 'tv_myphone_getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The tapped view is forwarded so onClick can switch on its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_myphone = null;
    target.et_myphone_code = null;
    target.tv_myphone_getCode = null;
  }
}
