/*
 * Binds the registration form's views into a RegisterFragment. bind finds each required view by id
 * in the source, casts it and stores it in the matching package-visible field. Three text views
 * (login link, register button and get-code button) get debounced click listeners that all call
 * the fragment's single onClick. The three edit texts are bound without listeners. unbind nulls
 * all six fields in the same order.
 */
package com.fenmedor.drive.fragment.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each clickable view is bound and given its listener before the code moves on to the next
    // lookup, because the local view variable is reused.
    view = finder.findRequiredView(source, R.id.tv_register_login, "field 'tv_register_login' and method 'onClick'");
    target.tv_register_login = finder.castView(view, R.id.tv_register_login, "field 'tv_register_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone, password and code fields only need references; the fragment reads their text when
    // a button is clicked.
    view = finder.findRequiredView(source, R.id.et_register_phone, "field 'et_register_phone'");
    target.et_register_phone = finder.castView(view, R.id.et_register_phone, "field 'et_register_phone'");
    view = finder.findRequiredView(source, R.id.et_register_psw, "field 'et_register_psw'");
    target.et_register_psw = finder.castView(view, R.id.et_register_psw, "field 'et_register_psw'");
    view = finder.findRequiredView(source, R.id.et_register_code, "field 'et_register_code'");
    target.et_register_code = finder.castView(view, R.id.et_register_code, "field 'et_register_code'");
    view = finder.findRequiredView(source, R.id.tv_register_getcode, "field 'tv_register_getcode' and method 'onClick'");
    target.tv_register_getcode = finder.castView(view, R.id.tv_register_getcode, "field 'tv_register_getcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field set in bind, so views from a destroyed layout are not held by the fragment.
   */
  @Override public void unbind(T target) {
    target.tv_register_login = null;
    target.tv_register = null;
    target.et_register_phone = null;
    target.et_register_psw = null;
    target.et_register_code = null;
    target.tv_register_getcode = null;
  }
}
