/*
 * Connects FiltrateActivity's title text, its two DragSortGridLayout grids and the two rows that
 * wrap them to views from the bound layout.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;
import com.fenmedor.drive.views.dragsortgridlayout.DragSortGridLayout;

/**
 * bind looks each id up with findRequiredView, which fails at once if the layout lacks it. It then
 * casts the view to the field's type.
 */
public class FiltrateActivity$$ViewBinder<T extends FiltrateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_base_title_tv, "field 'fragmentBaseTitleTv'");
    target.fragmentBaseTitleTv = finder.castView(view, R.id.fragment_base_title_tv, "field 'fragmentBaseTitleTv'");
    view = finder.findRequiredView(source, R.id.dialog_show_dsgl_show, "field 'dialogShowDsglShow'");
    target.dialogShowDsglShow = finder.castView(view, R.id.dialog_show_dsgl_show, "field 'dialogShowDsglShow'");
    view = finder.findRequiredView(source, R.id.dialog_hide_dsgl_hide, "field 'dialogHideDsglHide'");
    target.dialogHideDsglHide = finder.castView(view, R.id.dialog_hide_dsgl_hide, "field 'dialogHideDsglHide'");
    view = finder.findRequiredView(source, R.id.ll_show_dsgl, "field 'llShowDsgl'");
    target.llShowDsgl = finder.castView(view, R.id.ll_show_dsgl, "field 'llShowDsgl'");
    view = finder.findRequiredView(source, R.id.ll_hide_dsgl, "field 'llHideDsgl'");
    target.llHideDsgl = finder.castView(view, R.id.ll_hide_dsgl, "field 'llHideDsgl'");
  }

  /**
   * Nulls all five bound fields so the activity stops referencing the layout's views; they must
   * not be used after this.
   */
  @Override public void unbind(T target) {
    target.fragmentBaseTitleTv = null;
    target.dialogShowDsglShow = null;
    target.dialogHideDsglHide = null;
    target.llShowDsgl = null;
    target.llHideDsgl = null;
  }
}
