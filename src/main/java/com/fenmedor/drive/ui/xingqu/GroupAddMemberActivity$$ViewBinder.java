/*
 * Connects GroupAddMemberActivity's member list, its search close icon and its search text field
 * to views from the bound layout.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class GroupAddMemberActivity$$ViewBinder<T extends GroupAddMemberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails at once when the id is absent, and then casts
   * the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_group_addMember_list, "field 'lvGroupAddMemberList'");
    target.lvGroupAddMemberList = finder.castView(view, R.id.lv_group_addMember_list, "field 'lvGroupAddMemberList'");
    view = finder.findRequiredView(source, R.id.iv_group_search_close, "field 'ivGroupSearchClose'");
    target.ivGroupSearchClose = finder.castView(view, R.id.iv_group_search_close, "field 'ivGroupSearchClose'");
    view = finder.findRequiredView(source, R.id.et_addMember, "field 'etAddMember'");
    target.etAddMember = finder.castView(view, R.id.et_addMember, "field 'etAddMember'");
  }

  /**
   * Clears all three fields, so they must not be touched after unbind.
   */
  @Override public void unbind(T target) {
    target.lvGroupAddMemberList = null;
    target.ivGroupSearchClose = null;
    target.etAddMember = null;
  }
}
