/*
 * Binds the interest-tag screen's views into a RegisterInterestFragment. bind finds each required
 * view by id in the source, casts it and stores it in the fragment's package-visible field. The
 * skip, next and change-tag text views are each given a debounced listener that forwards to the
 * fragment's single onClick. unbind nulls all four fields.
 */
package com.fenmedor.drive.fragment.register;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class RegisterInterestFragment$$ViewBinder<T extends RegisterInterestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_register_pass, "field 'tv_register_pass' and method 'onClick'");
    target.tv_register_pass = finder.castView(view, R.id.tv_register_pass, "field 'tv_register_pass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_next, "field 'tv_register_next' and method 'onClick'");
    target.tv_register_next = finder.castView(view, R.id.tv_register_next, "field 'tv_register_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid is bound without a click listener; the fragment registers itself for item clicks in
    // init.
    view = finder.findRequiredView(source, R.id.gv_interest_tag, "field 'gv_interest_tag'");
    target.gv_interest_tag = finder.castView(view, R.id.gv_interest_tag, "field 'gv_interest_tag'");
    view = finder.findRequiredView(source, R.id.tv_change_tag, "field 'tv_change_tag' and method 'onClick'");
    target.tv_change_tag = finder.castView(view, R.id.tv_change_tag, "field 'tv_change_tag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops every view reference set in bind, so the fragment does not keep views from a destroyed
   * layout.
   */
  @Override public void unbind(T target) {
    target.tv_register_pass = null;
    target.tv_register_next = null;
    target.gv_interest_tag = null;
    target.tv_change_tag = null;
  }
}
