/*
 * Binds GroupApplyForActivity's single list field to lv_group_member_list, failing when the layout
 * lacks it; unbind clears the field.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class GroupApplyForActivity$$ViewBinder<T extends com.fenmedor.drive.ui.xingqu.GroupApplyForActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_group_member_list, "field 'lvGroupMemberList'");
    target.lvGroupMemberList = finder.castView(view, R.id.lv_group_member_list, "field 'lvGroupMemberList'");
  }

  @Override public void unbind(T target) {
    target.lvGroupMemberList = null;
  }
}
