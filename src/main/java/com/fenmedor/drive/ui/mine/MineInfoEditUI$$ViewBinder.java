/*
 * Connects each view field of MineInfoEditUI to its view in the layout, and sends clicks on the
 * confirm and save buttons to the screen's onClick. bind looks up each view by id, casts it to the
 * field's type and assigns it. unbind sets the same ten fields back to null, so the fields are
 * usable only between the two calls.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class MineInfoEditUI$$ViewBinder<T extends MineInfoEditUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, naming the quoted field, when the id is absent from source.
   * Every one of these ids must therefore exist in the inflated layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_myedit_label, "field 'gv_myedit_label'");
    target.gv_myedit_label = finder.castView(view, R.id.gv_myedit_label, "field 'gv_myedit_label'");
    view = finder.findRequiredView(source, R.id.et_myedit_label, "field 'et_myedit_label'");
    target.et_myedit_label = finder.castView(view, R.id.et_myedit_label, "field 'et_myedit_label'");
    view = finder.findRequiredView(source, R.id.bt_myedit_confirm, "field 'bt_myedit_confirm' and method 'onClick'");
    target.bt_myedit_confirm = finder.castView(view, R.id.bt_myedit_confirm, "field 'bt_myedit_confirm'");
    // The listener goes on the view just bound. DebouncingOnClickListener drops a click that
    // follows another before the main thread has run again, so a rapid double tap does not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_myedit_nickname, "field 'et_myedit_nickname'");
    target.et_myedit_nickname = finder.castView(view, R.id.et_myedit_nickname, "field 'et_myedit_nickname'");
    view = finder.findRequiredView(source, R.id.rg_myedit_sex, "field 'rg_myedit_sex'");
    target.rg_myedit_sex = finder.castView(view, R.id.rg_myedit_sex, "field 'rg_myedit_sex'");
    view = finder.findRequiredView(source, R.id.rb_male, "field 'rb_male'");
    target.rb_male = finder.castView(view, R.id.rb_male, "field 'rb_male'");
    view = finder.findRequiredView(source, R.id.rb_female, "field 'rb_female'");
    target.rb_female = finder.castView(view, R.id.rb_female, "field 'rb_female'");
    view = finder.findRequiredView(source, R.id.et_myedit_sign, "field 'et_myedit_sign'");
    target.et_myedit_sign = finder.castView(view, R.id.et_myedit_sign, "field 'et_myedit_sign'");
    view = finder.findRequiredView(source, R.id.et_myedit_experience, "field 'et_myedit_experience'");
    target.et_myedit_experience = finder.castView(view, R.id.et_myedit_experience, "field 'et_myedit_experience'");
    view = finder.findRequiredView(source, R.id.bt_myedit_save, "field 'bt_myedit_save' and method 'onClick'");
    target.bt_myedit_save = finder.castView(view, R.id.bt_myedit_save, "field 'bt_myedit_save'");
    // Both buttons share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the references set in bind. Each field stays null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.gv_myedit_label = null;
    target.et_myedit_label = null;
    target.bt_myedit_confirm = null;
    target.et_myedit_nickname = null;
    target.rg_myedit_sex = null;
    target.rb_male = null;
    target.rb_female = null;
    target.et_myedit_sign = null;
    target.et_myedit_experience = null;
    target.bt_myedit_save = null;
  }
}
