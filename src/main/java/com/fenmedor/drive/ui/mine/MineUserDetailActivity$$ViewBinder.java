/*
 * Connects the profile screen's fields to views in its layout and sends four views' clicks to the
 * screen's single click handler. bind looks up each view by id in the given source, casts it to
 * the field's type and stores it on the target. For the back, send-chat, follow and follow-list
 * views it also adds a listener that calls target.onClick. unbind clears all fourteen view fields,
 * so it pairs with an earlier bind on the same target. bind only works once the layout is
 * inflated, because every lookup is required.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

/**
 * The generic bound lets the binder write the package-private view fields of
 * MineUserDetailActivity directly.
 */
public class MineUserDetailActivity$$ViewBinder<T extends com.fenmedor.drive.ui.mine.MineUserDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is only needed long enough to cast it
    // and maybe attach a listener.
    View view;
    // The quoted description names the field and method that need the view, so a missing id fails
    // with a message naming them.
    view = finder.findRequiredView(source, R.id.iv_mineuser_back, "field 'ivMineuserBack' and method 'onClick'");
    target.ivMineuserBack = finder.castView(view, R.id.iv_mineuser_back, "field 'ivMineuserBack'");
    // The debouncing listener drops a repeated click that arrives while the previous one is still
    // being handled, so a double tap on back or follow triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title bar gets no listener; it is only bound so the activity can move it below the
    // status bar.
    view = finder.findRequiredView(source, R.id.rl_mineuser_titlebar, "field 'rlMineuserTitlebar'");
    target.rlMineuserTitlebar = finder.castView(view, R.id.rl_mineuser_titlebar, "field 'rlMineuserTitlebar'");
    view = finder.findRequiredView(source, R.id.bt_mineuser_sendchat, "field 'btMineuserSendchat' and method 'onClick'");
    target.btMineuserSendchat = finder.castView(view, R.id.bt_mineuser_sendchat, "field 'btMineuserSendchat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mineuser_head, "field 'iv_mineuser_head'");
    target.iv_mineuser_head = finder.castView(view, R.id.iv_mineuser_head, "field 'iv_mineuser_head'");
    view = finder.findRequiredView(source, R.id.tv_mineuser_nickname, "field 'tv_mineuser_nickname'");
    target.tv_mineuser_nickname = finder.castView(view, R.id.tv_mineuser_nickname, "field 'tv_mineuser_nickname'");
    view = finder.findRequiredView(source, R.id.tv_mineuser_city, "field 'tv_mineuser_city'");
    target.tv_mineuser_city = finder.castView(view, R.id.tv_mineuser_city, "field 'tv_mineuser_city'");
    view = finder.findRequiredView(source, R.id.tv_mineuser_sign, "field 'tv_mineuser_sign'");
    target.tv_mineuser_sign = finder.castView(view, R.id.tv_mineuser_sign, "field 'tv_mineuser_sign'");
    // The follow text view is clickable, unlike the counters below it, which are display-only.
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'onClick'");
    target.tv_focus = finder.castView(view, R.id.tv_focus, "field 'tv_focus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mineuser_focus, "field 'tv_mineuser_focus'");
    target.tv_mineuser_focus = finder.castView(view, R.id.tv_mineuser_focus, "field 'tv_mineuser_focus'");
    view = finder.findRequiredView(source, R.id.tv_mineuser_fans, "field 'tv_mineuser_fans'");
    target.tv_mineuser_fans = finder.castView(view, R.id.tv_mineuser_fans, "field 'tv_mineuser_fans'");
    view = finder.findRequiredView(source, R.id.tv_mineuser_zan, "field 'tv_mineuser_zan'");
    target.tv_mineuser_zan = finder.castView(view, R.id.tv_mineuser_zan, "field 'tv_mineuser_zan'");
    view = finder.findRequiredView(source, R.id.tv_mineuser_cartype, "field 'tv_mineuser_cartype'");
    target.tv_mineuser_cartype = finder.castView(view, R.id.tv_mineuser_cartype, "field 'tv_mineuser_cartype'");
    // The follow-list row is clickable as a whole, so taps on any child inside it reach onClick.
    view = finder.findRequiredView(source, R.id.ll_focus, "field 'll_focus' and method 'onClick'");
    target.ll_focus = finder.castView(view, R.id.ll_focus, "field 'll_focus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mineuser_rank, "field 'iv_mineuser_rank'");
    target.iv_mineuser_rank = finder.castView(view, R.id.iv_mineuser_rank, "field 'iv_mineuser_rank'");
  }

  /**
   * Only the fields are cleared; the listeners stay on the views and still hold the target until
   * the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.ivMineuserBack = null;
    target.rlMineuserTitlebar = null;
    target.btMineuserSendchat = null;
    target.iv_mineuser_head = null;
    target.tv_mineuser_nickname = null;
    target.tv_mineuser_city = null;
    target.tv_mineuser_sign = null;
    target.tv_focus = null;
    target.tv_mineuser_focus = null;
    target.tv_mineuser_fans = null;
    target.tv_mineuser_zan = null;
    target.tv_mineuser_cartype = null;
    target.ll_focus = null;
    target.iv_mineuser_rank = null;
  }
}
