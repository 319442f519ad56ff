/*
 * Connects a MineModifyPswUI screen to its layout. bind looks up five required views by id and
 * casts each into the matching target field. Clicks on the outer layout and on the confirm button
 * go to the target's onClick through a debouncing listener. unbind sets the same five fields back
 * to null.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class MineModifyPswUI$$ViewBinder<T extends MineModifyPswUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source. The text passed with it names the
    // field and method to report in that failure.
    view = finder.findRequiredView(source, R.id.ll_modify_psw, "field 'll_modify_psw' and method 'onClick'");
    target.ll_modify_psw = finder.castView(view, R.id.ll_modify_psw, "field 'll_modify_psw'");
    // Both listeners pass on the clicked view itself, so onClick tells the two sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_old_psw, "field 'et_old_psw'");
    target.et_old_psw = finder.castView(view, R.id.et_old_psw, "field 'et_old_psw'");
    view = finder.findRequiredView(source, R.id.et_new_psw, "field 'et_new_psw'");
    target.et_new_psw = finder.castView(view, R.id.et_new_psw, "field 'et_new_psw'");
    view = finder.findRequiredView(source, R.id.et_comfirm_psw, "field 'et_comfirm_psw'");
    target.et_comfirm_psw = finder.castView(view, R.id.et_comfirm_psw, "field 'et_comfirm_psw'");
    view = finder.findRequiredView(source, R.id.bt_modifyPsw_confirm, "field 'bt_modifyPsw_confirm' and method 'onClick'");
    target.bt_modifyPsw_confirm = finder.castView(view, R.id.bt_modifyPsw_confirm, "field 'bt_modifyPsw_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ll_modify_psw = null;
    target.et_old_psw = null;
    target.et_new_psw = null;
    target.et_comfirm_psw = null;
    target.bt_modifyPsw_confirm = null;
  }
}
