/*
 * Binds GroupNoticeActivity's announcement EditText and confirm button by id, and routes confirm
 * clicks through a debounced listener to onClick. unbind nulls both fields.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class GroupNoticeActivity$$ViewBinder<T extends GroupNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so the layout must contain both views.
    view = finder.findRequiredView(source, R.id.et_group_notice, "field 'et_group_notice'");
    target.et_group_notice = finder.castView(view, R.id.et_group_notice, "field 'et_group_notice'");
    view = finder.findRequiredView(source, R.id.bt_group_notice_confirm, "field 'bt_group_notice_confirm' and method 'onClick'");
    target.bt_group_notice_confirm = finder.castView(view, R.id.bt_group_notice_confirm, "field 'bt_group_notice_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_group_notice = null;
    target.bt_group_notice_confirm = null;
  }
}
