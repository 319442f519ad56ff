/*
 * Generated ButterKnife binder for InterestFragment. bind finds six required views by id and casts
 * each into its field. For the site layout, the search icon and the filter icon it also sets a
 * debouncing click listener that passes the clicked view to target.onClick. unbind sets the same
 * six fields back to null, so they must not be used after the fragment's view is destroyed.
 */
package com.fenmedor.drive.fragment.xingqu;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;
import com.fenmedor.drive.views.PagerSlidingTabStrip;

public class InterestFragment$$ViewBinder<T extends InterestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_site, "field 'tvSite'");
    target.tvSite = finder.castView(view, R.id.tv_site, "field 'tvSite'");
    view = finder.findRequiredView(source, R.id.ll_site, "field 'llSite' and method 'onClick'");
    target.llSite = finder.castView(view, R.id.ll_site, "field 'llSite'");
    // A debouncing listener ignores a second click that arrives before the first has been handled
    // and the main thread has moved on, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.psTab, "field 'psTab'");
    target.psTab = finder.castView(view, R.id.psTab, "field 'psTab'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_filtrate, "field 'ivFiltrate' and method 'onClick'");
    target.ivFiltrate = finder.castView(view, R.id.iv_filtrate, "field 'ivFiltrate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvSite = null;
    target.llSite = null;
    target.psTab = null;
    target.ivSearch = null;
    target.viewpager = null;
    target.ivFiltrate = null;
  }
}
