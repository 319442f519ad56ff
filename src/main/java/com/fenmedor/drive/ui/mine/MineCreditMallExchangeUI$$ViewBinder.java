/*
 * Wires the exchange screen's four display views and its record button to the target's fields, and
 * unbind clears them again. Each view is found by ID and cast to its field's type, and either step
 * fails with the quoted field description when it does not match the layout. Only the record
 * button gets a click listener, which calls the target's no-argument onClick because that handler
 * does not need the clicked view.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class MineCreditMallExchangeUI$$ViewBinder<T extends com.fenmedor.drive.ui.mine.MineCreditMallExchangeUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_creditexchange_pic, "field 'ivCreditexchangePic'");
    target.ivCreditexchangePic = finder.castView(view, R.id.iv_creditexchange_pic, "field 'ivCreditexchangePic'");
    view = finder.findRequiredView(source, R.id.tv_creditexchange_price, "field 'tvCreditexchangePrice'");
    target.tvCreditexchangePrice = finder.castView(view, R.id.tv_creditexchange_price, "field 'tvCreditexchangePrice'");
    view = finder.findRequiredView(source, R.id.tv_pro_name, "field 'tv_pro_name'");
    target.tv_pro_name = finder.castView(view, R.id.tv_pro_name, "field 'tv_pro_name'");
    view = finder.findRequiredView(source, R.id.tv_creditexchange_integral, "field 'tvCreditexchangeIntegral'");
    target.tvCreditexchangeIntegral = finder.castView(view, R.id.tv_creditexchange_integral, "field 'tvCreditexchangeIntegral'");
    view = finder.findRequiredView(source, R.id.bt_credit_record, "field 'btCreditRecord' and method 'onClick'");
    target.btCreditRecord = finder.castView(view, R.id.bt_credit_record, "field 'btCreditRecord'");
    // The debouncing listener ignores clicks while an earlier click is still being debounced, so a
    // fast double tap opens the record screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Must null the same five fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.ivCreditexchangePic = null;
    target.tvCreditexchangePrice = null;
    target.tv_pro_name = null;
    target.tvCreditexchangeIntegral = null;
    target.btCreditRecord = null;
  }
}
