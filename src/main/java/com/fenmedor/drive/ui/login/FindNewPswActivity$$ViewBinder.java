/*
 * Binds the new-password screen's two text fields and confirm button onto a FindNewPswActivity,
 * and unbinds them again. bind looks each view up by id, casts it into the matching field of the
 * target, and routes the button's clicks to the activity's onClick; unbind nulls the same three
 * fields.
 */
package com.fenmedor.drive.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class FindNewPswActivity$$ViewBinder<T extends FindNewPswActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_findpsw_newPsw, "field 'et_findpsw_newPsw'");
    target.et_findpsw_newPsw = finder.castView(view, R.id.et_findpsw_newPsw, "field 'et_findpsw_newPsw'");
    view = finder.findRequiredView(source, R.id.et_findpsw_comfirmPsw, "field 'et_findpsw_comfirmPsw'");
    target.et_findpsw_comfirmPsw = finder.castView(view, R.id.et_findpsw_comfirmPsw, "field 'et_findpsw_comfirmPsw'");
    view = finder.findRequiredView(source, R.id.bt_findpsw_confirm, "field 'bt_findpsw_confirm' and method 'onClick'");
    target.bt_findpsw_confirm = finder.castView(view, R.id.bt_findpsw_confirm, "field 'bt_findpsw_confirm'");
    // DebouncingOnClickListener filters out rapid repeated taps before calling doClick, so a quick
    // double tap reaches onClick, and so the update request, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listener set in bind stays on the button
   * view.
   */
  @Override public void unbind(T target) {
    target.et_findpsw_newPsw = null;
    target.et_findpsw_comfirmPsw = null;
    target.bt_findpsw_confirm = null;
  }
}
