/*
 * Wires each view of a GroupLeaderActivity to its field by resource id, and sends clicks on four
 * rows and the dissolve button to the activity's single onClick method. bind finds each view in
 * the given source, casts it to the field's type and stores it on the target. Each clickable view
 * gets a listener that only forwards the click. unbind nulls the same ten fields that bind sets,
 * so when a view is added or removed, both methods must change together.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class GroupLeaderActivity$$ViewBinder<T extends GroupLeaderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is missing from source, so every id listed here must
     * exist in the inflated group_leader layout. The quoted description only labels that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one view variable is reused for every lookup, so each click listener has to be
        // attached right after its own lookup, before the variable is reassigned.
        view = finder.findRequiredView(source, R.id.rl_group_member, "field 'rlGroupMember' and method 'onClick'");
        target.rlGroupMember = finder.castView(view, R.id.rl_group_member, "field 'rlGroupMember'");
        // DebouncingOnClickListener lets one click through and ignores further ones until it
        // re-enables itself, so a quick double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No listener is set for the grid here; the activity attaches its own item-click listener
        // to it.
        view = finder.findRequiredView(source, R.id.gv_group_member_pic, "field 'gvGroupMemberPic'");
        target.gvGroupMemberPic = finder.castView(view, R.id.gv_group_member_pic, "field 'gvGroupMemberPic'");
        view = finder.findRequiredView(source, R.id.iv_group_name_arrow, "field 'ivGroupNameArrow'");
        target.ivGroupNameArrow = finder.castView(view, R.id.iv_group_name_arrow, "field 'ivGroupNameArrow'");
        view = finder.findRequiredView(source, R.id.tv_group_username, "field 'tvGroupUsername'");
        target.tvGroupUsername = finder.castView(view, R.id.tv_group_username, "field 'tvGroupUsername'");
        view = finder.findRequiredView(source, R.id.rl_group_name, "field 'rlGroupName' and method 'onClick'");
        target.rlGroupName = finder.castView(view, R.id.rl_group_name, "field 'rlGroupName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_group_notice_arrow, "field 'ivGroupNoticeArrow'");
        target.ivGroupNoticeArrow = finder.castView(view, R.id.iv_group_notice_arrow, "field 'ivGroupNoticeArrow'");
        view = finder.findRequiredView(source, R.id.tv_group_announcement, "field 'tvGroupAnnouncement'");
        target.tvGroupAnnouncement = finder.castView(view, R.id.tv_group_announcement, "field 'tvGroupAnnouncement'");
        view = finder.findRequiredView(source, R.id.rl_group_notice, "field 'rlGroupNotice' and method 'onClick'");
        target.rlGroupNotice = finder.castView(view, R.id.rl_group_notice, "field 'rlGroupNotice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_group_code, "field 'rlGroupCode' and method 'onClick'");
        target.rlGroupCode = finder.castView(view, R.id.rl_group_code, "field 'rlGroupCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The dissolve button uses the same onClick as the rows; the activity tells them apart by
        // view id.
        view = finder.findRequiredView(source, R.id.bt_group_dissolve, "field 'btGroupDissolve' and method 'onClick'");
        target.btGroupDissolve = finder.castView(view, R.id.bt_group_dissolve, "field 'btGroupDissolve'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * This only drops the target's references. The listeners attached in bind stay on the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.rlGroupMember = null;
        target.gvGroupMemberPic = null;
        target.ivGroupNameArrow = null;
        target.tvGroupUsername = null;
        target.rlGroupName = null;
        target.ivGroupNoticeArrow = null;
        target.tvGroupAnnouncement = null;
        target.rlGroupNotice = null;
        target.rlGroupCode = null;
        target.btGroupDissolve = null;
    }
}
