/*
 * Copies views from the bound layout into MineZanUI's fields on bind and clears them on unbind;
 * findRequiredView fails when an id is missing, so the layout must hold both ids.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class MineZanUI$$ViewBinder<T extends MineZanUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_message_list, "field 'lv_message_list'");
    target.lv_message_list = finder.castView(view, R.id.lv_message_list, "field 'lv_message_list'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  /**
   * Drops the view references so the target no longer holds them after unbind.
   */
  @Override public void unbind(T target) {
    target.lv_message_list = null;
    target.tv_content = null;
  }
}
