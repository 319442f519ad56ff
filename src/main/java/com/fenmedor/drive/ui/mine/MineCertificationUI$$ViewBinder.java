/*
 * Binds MineCertificationUI to its inflated layout for ButterKnife. bind looks up each required
 * view by id in the source, casts it into the matching target field, and on the logo image, the
 * commit button and the add-photo image installs a click listener that forwards to the target's
 * single onClick handler. unbind nulls the same eight fields, so the activity keeps no view
 * references afterwards.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;
import com.fenmedor.drive.views.MyGridView;

public class MineCertificationUI$$ViewBinder<T extends com.fenmedor.drive.ui.mine.MineCertificationUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming this description when the id is missing from
    // the layout, so each id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.et_gs_name, "field 'et_gs_name'");
    target.et_gs_name = finder.castView(view, R.id.et_gs_name, "field 'et_gs_name'");
    view = finder.findRequiredView(source, R.id.et_gs_content, "field 'et_gs_content'");
    target.et_gs_content = finder.castView(view, R.id.et_gs_content, "field 'et_gs_content'");
    view = finder.findRequiredView(source, R.id.et_connection, "field 'et_connection'");
    target.et_connection = finder.castView(view, R.id.et_connection, "field 'et_connection'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.iv_add_logo, "field 'iv_add_logo' and method 'onClick'");
    target.iv_add_logo = finder.castView(view, R.id.iv_add_logo, "field 'iv_add_logo'");
    // The debouncing listener filters out rapid repeated taps before calling doClick; the target's
    // onClick then picks its action from the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'bt_commit' and method 'onClick'");
    target.bt_commit = finder.castView(view, R.id.bt_commit, "field 'bt_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gv_pic'");
    target.gv_pic = finder.castView(view, R.id.gv_pic, "field 'gv_pic'");
    view = finder.findRequiredView(source, R.id.iv_add_pic, "field 'iv_add_pic' and method 'onClick'");
    target.iv_add_pic = finder.castView(view, R.id.iv_add_pic, "field 'iv_add_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.et_gs_name = null;
    target.et_gs_content = null;
    target.et_connection = null;
    target.et_phone = null;
    target.iv_add_logo = null;
    target.bt_commit = null;
    target.gv_pic = null;
    target.iv_add_pic = null;
  }
}
