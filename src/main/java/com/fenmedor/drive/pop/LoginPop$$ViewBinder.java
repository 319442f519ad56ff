/*
 * Binds the login popup's two buttons and its phone and password fields from the source into the
 * target. Clicks on either button go to the target's single onClick through debouncing listeners.
 * unbind clears all four fields so the popup no longer holds the views.
 */
package com.fenmedor.drive.pop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class LoginPop$$ViewBinder<T extends com.fenmedor.drive.pop.LoginPop> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_login_connection, "field 'bt_login_connection' and method 'onClick'");
    target.bt_login_connection = finder.castView(view, R.id.bt_login_connection, "field 'bt_login_connection'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The same view local is reused for each id; each button gets its own listener, and both call
    // onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.bt_login_skip, "field 'bt_login_skip' and method 'onClick'");
    target.bt_login_skip = finder.castView(view, R.id.bt_login_skip, "field 'bt_login_skip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_psd, "field 'et_psd'");
    target.et_psd = finder.castView(view, R.id.et_psd, "field 'et_psd'");
  }

  @Override
  public void unbind(T target) {
    target.bt_login_connection = null;
    target.bt_login_skip = null;
    target.et_phone = null;
    target.et_psd = null;
  }
}
