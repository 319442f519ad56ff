/*
 * Connects the image page's layout views to its fields and its click handler. bind looks up each
 * required view by id and casts it into the matching field of the target. For the three tappable
 * views it attaches a debouncing listener that forwards to the target's onClick, which tells them
 * apart by view id; unbind only nulls the four fields again.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class InterestImgActivity$$ViewBinder<T extends InterestImgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field, and also the method where a click is bound, so a
    // failed lookup or cast reports which binding broke.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_cover, "field 'tvCover' and method 'onClick'");
    target.tvCover = finder.castView(view, R.id.tv_cover, "field 'tvCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_img_cover, "field 'btImgCover' and method 'onClick'");
    target.btImgCover = finder.castView(view, R.id.bt_img_cover, "field 'btImgCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_interest_img_delete, "field 'ivInterestImgDelete' and method 'onClick'");
    target.ivInterestImgDelete = finder.castView(view, R.id.iv_interest_img_delete, "field 'ivInterestImgDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvCover = null;
    target.btImgCover = null;
    target.ivInterestImgDelete = null;
  }
}
