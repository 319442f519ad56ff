/*
 * Binds the image viewer's pager, page indicator and address text to the activity's fields by
 * looking up each view ID in the source and casting it to the field's type, and clears the same
 * three fields on unbind so the activity stops holding the views.
 */
package com.fenmedor.drive.ui.Find;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;
import com.fenmedor.drive.views.HackyViewPager;

public class ImgShowActivity$$ViewBinder<T extends com.fenmedor.drive.ui.Find.ImgShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the ID, so a
    // renamed layout ID shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
  }

  @Override
  public void unbind(T target) {
    target.pager = null;
    target.indicator = null;
    target.tvAddress = null;
  }
}
