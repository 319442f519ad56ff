/*
 * Connects GroupAllMemberListActivity's view fields to the views in its layout and sends clicks on
 * the manager icon and the leader row to the activity's onClick. bind finds each required view by
 * id, casts it to the field's type and stores it. unbind clears the same six fields so the
 * activity stops holding the views.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class GroupAllMemberListActivity$$ViewBinder<T extends com.fenmedor.drive.ui.xingqu.GroupAllMemberListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so a
    // layout missing any of these views stops binding at that view.
    view = finder.findRequiredView(source, R.id.tv_group_leader, "field 'tvGroupLeader'");
    target.tvGroupLeader = finder.castView(view, R.id.tv_group_leader, "field 'tvGroupLeader'");
    view = finder.findRequiredView(source, R.id.civ_group_manager_icon, "field 'civGroupManagerIcon' and method 'onClick'");
    target.civGroupManagerIcon = finder.castView(view, R.id.civ_group_manager_icon, "field 'civGroupManagerIcon'");
    // The debouncing listener ignores a click that arrives while another click is still being
    // handled; both clickable views share target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_group_manager_nikname, "field 'tvGroupManagerNikname'");
    target.tvGroupManagerNikname = finder.castView(view, R.id.tv_group_manager_nikname, "field 'tvGroupManagerNikname'");
    view = finder.findRequiredView(source, R.id.ll_group_leader, "field 'llGroupLeader' and method 'onClick'");
    target.llGroupLeader = finder.castView(view, R.id.ll_group_leader, "field 'llGroupLeader'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_group_member_list, "field 'lvGroupMemberList'");
    target.lvGroupMemberList = finder.castView(view, R.id.lv_group_member_list, "field 'lvGroupMemberList'");
    view = finder.findRequiredView(source, R.id.main_group_layout, "field 'mainGroupLayout'");
    target.mainGroupLayout = finder.castView(view, R.id.main_group_layout, "field 'mainGroupLayout'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvGroupLeader = null;
    target.civGroupManagerIcon = null;
    target.tvGroupManagerNikname = null;
    target.llGroupLeader = null;
    target.lvGroupMemberList = null;
    target.mainGroupLayout = null;
  }
}
