/*
 * Looks up each view GroupMemberActivity needs in the given source by resource id, casts it into
 * the matching @Bind field, and wires the group-member row, the group-code row and the exit button
 * to the activity's onClick. bind must run before any of these fields are read, and unbind clears
 * them again.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class GroupMemberActivity$$ViewBinder<T extends GroupMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the inflated layout has no view with this id, so every id bound
    // here must exist in that layout.
    view = finder.findRequiredView(source, R.id.rl_group_member, "field 'rlGroupMember' and method 'onClick'");
    target.rlGroupMember = finder.castView(view, R.id.rl_group_member, "field 'rlGroupMember'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap cannot
    // run onClick twice. All three clickable views call the same target method, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_group_member_pic, "field 'gvGroupMemberPic'");
    target.gvGroupMemberPic = finder.castView(view, R.id.gv_group_member_pic, "field 'gvGroupMemberPic'");
    view = finder.findRequiredView(source, R.id.rl_group_code, "field 'rlGroupCode' and method 'onClick'");
    target.rlGroupCode = finder.castView(view, R.id.rl_group_code, "field 'rlGroupCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_group_announcement, "field 'tvGroupAnnouncement'");
    target.tvGroupAnnouncement = finder.castView(view, R.id.tv_group_announcement, "field 'tvGroupAnnouncement'");
    view = finder.findRequiredView(source, R.id.ll_group_notice, "field 'llGroupNotice'");
    target.llGroupNotice = finder.castView(view, R.id.ll_group_notice, "field 'llGroupNotice'");
    view = finder.findRequiredView(source, R.id.bt_group_exit, "field 'btGroupExit' and method 'onClick'");
    target.btGroupExit = finder.castView(view, R.id.bt_group_exit, "field 'btGroupExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_main_layout, "field 'rlMainLayout'");
    target.rlMainLayout = finder.castView(view, R.id.rl_main_layout, "field 'rlMainLayout'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field lets the activity release its views; reading one of these fields
    // after unbind gives null.
    target.rlGroupMember = null;
    target.gvGroupMemberPic = null;
    target.rlGroupCode = null;
    target.tvGroupAnnouncement = null;
    target.llGroupNotice = null;
    target.btGroupExit = null;
    target.rlMainLayout = null;
  }
}
