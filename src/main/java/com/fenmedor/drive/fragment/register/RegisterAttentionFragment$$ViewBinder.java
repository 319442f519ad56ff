/*
 * Binds the follow-list screen's views into a RegisterAttentionFragment. bind looks up each
 * required view by id in the source, casts it and stores it in the fragment's package-visible
 * field. It routes clicks on the two text views through a debouncing listener into the fragment's
 * single onClick. unbind nulls the same three fields, so the fragment keeps no view references
 * after its view is gone.
 */
package com.fenmedor.drive.fragment.register;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class RegisterAttentionFragment$$ViewBinder<T extends RegisterAttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_attention_pass, "field 'tv_attention_pass' and method 'onClick'");
    target.tv_attention_pass = finder.castView(view, R.id.tv_attention_pass, "field 'tv_attention_pass'");
    // Both text views share one onClick; the fragment tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enter_homepage, "field 'tv_enter_homepage' and method 'onClick'");
    target.tv_enter_homepage = finder.castView(view, R.id.tv_enter_homepage, "field 'tv_enter_homepage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list view gets no listener here; the fragment sets its item-click listener itself in
    // init.
    view = finder.findRequiredView(source, R.id.lv_attention, "field 'lv_attention'");
    target.lv_attention = finder.castView(view, R.id.lv_attention, "field 'lv_attention'");
  }

  @Override public void unbind(T target) {
    target.tv_attention_pass = null;
    target.tv_enter_homepage = null;
    target.lv_attention = null;
  }
}
