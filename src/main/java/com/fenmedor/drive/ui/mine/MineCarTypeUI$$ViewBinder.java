/*
 * Connects the car-type screen's fields to the views in its layout and sends clicks back to it.
 * bind looks up eight views by id and stores each in the matching field of the target. It also
 * gives the brand row, the model row and the save button a debouncing click listener, and all
 * three call the target's single onClick. unbind clears the same eight fields.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

/**
 * 说明: 修改车型界面
 */
@SuppressWarnings({"unchecked"})
public class MineCarTypeUI$$ViewBinder<T extends MineCarTypeUI> implements ButterKnife.ViewBinder<T> {

  // Each findRequiredView and castView pair fetches a view from source and casts it to the field's
  // type. The quoted text names the field in the error raised when the id is missing or the type
  // does not match, so a layout without one of these ids fails here.
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_cartype, "field 'll_cartype'");
    target.ll_cartype = finder.castView(view, R.id.ll_cartype, "field 'll_cartype'");
    view = finder.findRequiredView(source, R.id.tv_car_brand, "field 'tv_car_brand'");
    target.tv_car_brand = finder.castView(view, R.id.tv_car_brand, "field 'tv_car_brand'");
    view = finder.findRequiredView(source, R.id.tv_car_type, "field 'tv_car_type'");
    target.tv_car_type = finder.castView(view, R.id.tv_car_type, "field 'tv_car_type'");
    view = finder.findRequiredView(source, R.id.rl_car_brand, "field 'rl_car_brand' and method 'onClick'");
    target.rl_car_brand = finder.castView(view, R.id.rl_car_brand, "field 'rl_car_brand'");
    // A debouncing listener drops a click that arrives right after another one. All three
    // listeners call the same onClick, which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_car_type, "field 'rl_car_type' and method 'onClick'");
    target.rl_car_type = finder.castView(view, R.id.rl_car_type, "field 'rl_car_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_car_save, "field 'bt_car_save' and method 'onClick'");
    target.bt_car_save = finder.castView(view, R.id.bt_car_save, "field 'bt_car_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_brand, "field 'rl_brand'");
    target.rl_brand = finder.castView(view, R.id.rl_brand, "field 'rl_brand'");
    view = finder.findRequiredView(source, R.id.rl_type, "field 'rl_type'");
    target.rl_type = finder.castView(view, R.id.rl_type, "field 'rl_type'");
  }

  // Only the fields are nulled, and the click listeners set in bind stay on the views. After this
  // call, any code on the target that touches these fields must cope with null.
  @Override 
  public void unbind(T target) {
    target.ll_cartype = null;
    target.tv_car_brand = null;
    target.tv_car_type = null;
    target.rl_car_brand = null;
    target.rl_car_type = null;
    target.bt_car_save = null;
    target.rl_brand = null;
    target.rl_type = null;
  }
}
