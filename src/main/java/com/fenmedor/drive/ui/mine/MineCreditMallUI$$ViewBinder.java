/*
 * Looks up the three required views of the credit mall screen in its layout, casts each to the
 * type of its matching field and stores it on the target; unbind clears the same three fields.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class MineCreditMallUI$$ViewBinder<T extends com.fenmedor.drive.ui.mine.MineCreditMallUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted field
    // description is used in its error message.
    view = finder.findRequiredView(source, R.id.tv_creditshop_credit, "field 'tv_creditshop_credit'");
    target.tv_creditshop_credit = finder.castView(view, R.id.tv_creditshop_credit, "field 'tv_creditshop_credit'");
    view = finder.findRequiredView(source, R.id.pstab_creditshop_tab, "field 'pstab_creditshop_tab'");
    target.pstab_creditshop_tab = finder.castView(view, R.id.pstab_creditshop_tab, "field 'pstab_creditshop_tab'");
    view = finder.findRequiredView(source, R.id.vp_creditshop_vp, "field 'vp_creditshop_vp'");
    target.vp_creditshop_vp = finder.castView(view, R.id.vp_creditshop_vp, "field 'vp_creditshop_vp'");
  }

  /**
   * Nulls each bound field so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_creditshop_credit = null;
    target.pstab_creditshop_tab = null;
    target.vp_creditshop_vp = null;
  }
}
