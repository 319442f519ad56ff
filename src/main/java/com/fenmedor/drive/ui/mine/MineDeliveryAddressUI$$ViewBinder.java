/*
 * Wires the delivery address screen's views into its fields and routes its clicks to one handler.
 * bind looks up each required view by id in source and casts it into the matching field of target.
 * It also puts a debouncing click listener on the location row and on the confirm button, and both
 * listeners forward to target.onClick. unbind clears the same seven fields, so the fields can only
 * be read between bind and unbind.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class MineDeliveryAddressUI$$ViewBinder<T extends MineDeliveryAddressUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string passed with each lookup names the field, and for clickable views the
    // method too, so a failed lookup can report which binding needed the view.
    view = finder.findRequiredView(source, R.id.et_address_contact, "field 'et_address_contact'");
    target.et_address_contact = finder.castView(view, R.id.et_address_contact, "field 'et_address_contact'");
    view = finder.findRequiredView(source, R.id.et_address_phone, "field 'et_address_phone'");
    target.et_address_phone = finder.castView(view, R.id.et_address_phone, "field 'et_address_phone'");
    view = finder.findRequiredView(source, R.id.rl_location_in, "field 'rl_location_in' and method 'onClick'");
    target.rl_location_in = finder.castView(view, R.id.rl_location_in, "field 'rl_location_in'");
    // The listener goes on the same view that was found for the field, so the location row and the
    // confirm button share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_address_location, "field 'tv_address_location'");
    target.tv_address_location = finder.castView(view, R.id.tv_address_location, "field 'tv_address_location'");
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'et_address_detail'");
    target.et_address_detail = finder.castView(view, R.id.et_address_detail, "field 'et_address_detail'");
    view = finder.findRequiredView(source, R.id.bt_address_confirm, "field 'bt_address_confirm' and method 'onClick'");
    target.bt_address_confirm = finder.castView(view, R.id.bt_address_confirm, "field 'bt_address_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null; the listeners set on the views are not touched
   * here.
   */
  @Override public void unbind(T target) {
    target.et_address_contact = null;
    target.et_address_phone = null;
    target.rl_location_in = null;
    target.tv_address = null;
    target.tv_address_location = null;
    target.et_address_detail = null;
    target.bt_address_confirm = null;
  }
}
