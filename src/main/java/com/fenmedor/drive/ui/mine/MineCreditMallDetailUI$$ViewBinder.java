/*
 * Wires the detail screen's views to its fields and click handler, then clears those fields again.
 * bind looks up each view by resource ID in the source, casts it to the field's type and stores it
 * on the target. The back icon and the exchange text also get a debouncing click listener that
 * forwards the clicked view to target.onClick, so onClick can tell the two apart by ID. unbind
 * nulls the same eight fields and must be kept in step with bind whenever a view is added or
 * removed.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class MineCreditMallDetailUI$$ViewBinder<T extends com.fenmedor.drive.ui.mine.MineCreditMallDetailUI> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when the ID is absent from the layout, and
   * castView uses the same description when the view is not of the field's type, so each string
   * must name the field it fills.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_creditdetail_back, "field 'ivCreditdetailBack' and method 'onClick'");
    target.ivCreditdetailBack = finder.castView(view, R.id.iv_creditdetail_back, "field 'ivCreditdetailBack'");
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // debounced, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_creditdetail_bar, "field 'rlCreditdetailBar'");
    target.rlCreditdetailBar = finder.castView(view, R.id.rl_creditdetail_bar, "field 'rlCreditdetailBar'");
    view = finder.findRequiredView(source, R.id.iv_creditdetail_pic, "field 'ivCreditdetailPic'");
    target.ivCreditdetailPic = finder.castView(view, R.id.iv_creditdetail_pic, "field 'ivCreditdetailPic'");
    view = finder.findRequiredView(source, R.id.tv_creditdetail_goodsname, "field 'tvCreditdetailGoodsname'");
    target.tvCreditdetailGoodsname = finder.castView(view, R.id.tv_creditdetail_goodsname, "field 'tvCreditdetailGoodsname'");
    view = finder.findRequiredView(source, R.id.tv_creditdetail_price, "field 'tvCreditdetailPrice'");
    target.tvCreditdetailPrice = finder.castView(view, R.id.tv_creditdetail_price, "field 'tvCreditdetailPrice'");
    view = finder.findRequiredView(source, R.id.tv_creditdetail_exchange, "field 'tvCreditdetailExchange' and method 'onClick'");
    target.tvCreditdetailExchange = finder.castView(view, R.id.tv_creditdetail_exchange, "field 'tvCreditdetailExchange'");
    // Forwards the same way as the back icon; onClick's switch on the view ID selects the exchange
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_creditdetail_presentation, "field 'tvCreditdetailPresentation'");
    target.tvCreditdetailPresentation = finder.castView(view, R.id.tv_creditdetail_presentation, "field 'tvCreditdetailPresentation'");
    view = finder.findRequiredView(source, R.id.iv_creditdetail_prepic, "field 'ivCreditprepic'");
    target.ivCreditprepic = finder.castView(view, R.id.iv_creditdetail_prepic, "field 'ivCreditprepic'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivCreditdetailBack = null;
    target.rlCreditdetailBar = null;
    target.ivCreditdetailPic = null;
    target.tvCreditdetailGoodsname = null;
    target.tvCreditdetailPrice = null;
    target.tvCreditdetailExchange = null;
    target.tvCreditdetailPresentation = null;
    target.ivCreditprepic = null;
  }
}
