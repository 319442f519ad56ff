/*
 * Connects nine views of XingquFragment's layout to its fields by resource ID, and hooks three of
 * them (tvSite, ivFiltrate, ivSearch) to its onClick method through debounced click listeners.
 * unbind later clears the same nine fields.
 */
package com.fenmedor.drive.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class XingquFragment$$ViewBinder<T extends com.fenmedor.drive.fragment.XingquFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the ID is absent from the source view, and the quoted description
    // goes into that error message. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.interset_lv, "field 'intersetLv'");
    target.intersetLv = finder.castView(view, R.id.interset_lv, "field 'intersetLv'");
    view = finder.findRequiredView(source, R.id.tv_site, "field 'tvSite' and method 'onClick'");
    target.tvSite = finder.castView(view, R.id.tv_site, "field 'tvSite'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All three listeners call the same target method, which tells the views apart by
        // switching on view.getId().
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_site, "field 'llSite'");
    target.llSite = finder.castView(view, R.id.ll_site, "field 'llSite'");
    view = finder.findRequiredView(source, R.id.psTab, "field 'psTab'");
    target.psTab = finder.castView(view, R.id.psTab, "field 'psTab'");
    view = finder.findRequiredView(source, R.id.iv_filtrate, "field 'ivFiltrate' and method 'onClick'");
    target.ivFiltrate = finder.castView(view, R.id.iv_filtrate, "field 'ivFiltrate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.ll_interest_details_ll, "field 'llDetails'");
    target.llDetails = finder.castView(view, R.id.ll_interest_details_ll, "field 'llDetails'");
    view = finder.findRequiredView(source, R.id.fl_interest, "field 'flInterest'");
    target.flInterest = finder.castView(view, R.id.fl_interest, "field 'flInterest'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field stops the fragment from holding views from a destroyed layout. It
    // runs when XingquFragment.onDestroyView calls ButterKnife.unbind.
    target.intersetLv = null;
    target.tvSite = null;
    target.llSite = null;
    target.psTab = null;
    target.ivFiltrate = null;
    target.ivSearch = null;
    target.viewpager = null;
    target.llDetails = null;
    target.flInterest = null;
  }
}
