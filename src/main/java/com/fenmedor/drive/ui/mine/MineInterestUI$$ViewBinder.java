/*
 * Connects MineInterestUI's tab strip and view pager to their fields by id, using findRequiredView
 * so a missing id fails the bind. Each view is cast to the field's type, and unbind sets both
 * fields back to null.
 */
package com.fenmedor.drive.ui.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;
import com.fenmedor.drive.views.PagerSlidingTabStrip;

public class MineInterestUI$$ViewBinder<T extends MineInterestUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.psTab_mine_interest, "field 'psTab_mine_interest'");
    target.psTab_mine_interest = finder.castView(view, R.id.psTab_mine_interest, "field 'psTab_mine_interest'");
    view = finder.findRequiredView(source, R.id.vp_mine_interest, "field 'vp_mine_interest'");
    target.vp_mine_interest = finder.castView(view, R.id.vp_mine_interest, "field 'vp_mine_interest'");
  }

  /**
   * Clears both fields that bind set.
   */
  @Override public void unbind(T target) {
    target.psTab_mine_interest = null;
    target.vp_mine_interest = null;
  }
}
