/*
 * Connects the fragment's fields and its click handler to the views of its inflated layout, and
 * later clears those field references. bind looks up each required view in source by resource id
 * and casts it into the matching field of target. For nine of those ids it also attaches a
 * debouncing click listener that forwards to target.onClick. unbind nulls the same twenty-two
 * fields, so a binding added to or removed from bind must be mirrored in unbind.
 */
package com.fenmedor.drive.fragment.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

/**
 * T may be the fragment or any subclass of it. The fields it writes are package-visible, which
 * lets this binder, in the same package, assign them directly.
 */
public class LiveRoomSecondFragment$$ViewBinder<T extends com.fenmedor.drive.fragment.live.LiveRoomSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup, and the cast is always taken from the view found
    // just before it.
    view = finder.findRequiredView(source, R.id.iv_head_bj, "field 'ivHeadBj'");
    target.ivHeadBj = finder.castView(view, R.id.iv_head_bj, "field 'ivHeadBj'");
    // The description names both a field and a method because this view also receives a click
    // listener below.
    view = finder.findRequiredView(source, R.id.iv_headimg, "field 'ivHeadimg' and method 'onClick'");
    target.ivHeadimg = finder.castView(view, R.id.iv_headimg, "field 'ivHeadimg'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method forwards to the same target.onClick, which tells the views
        // apart by their id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_headimg, "field 'rlHeadimg'");
    target.rlHeadimg = finder.castView(view, R.id.rl_headimg, "field 'rlHeadimg'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    // The follow label is clickable, and the fragment disables it once the host is followed.
    view = finder.findRequiredView(source, R.id.tv_guanzhu, "field 'tvGuanzhu' and method 'onClick'");
    target.tvGuanzhu = finder.castView(view, R.id.tv_guanzhu, "field 'tvGuanzhu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_headimg_name, "field 'rlHeadimgName'");
    target.rlHeadimgName = finder.castView(view, R.id.rl_headimg_name, "field 'rlHeadimgName'");
    view = finder.findRequiredView(source, R.id.gv_headimg, "field 'gvHeadimg'");
    target.gvHeadimg = finder.castView(view, R.id.gv_headimg, "field 'gvHeadimg'");
    view = finder.findRequiredView(source, R.id.headimg_list, "field 'headimgList'");
    target.headimgList = finder.castView(view, R.id.headimg_list, "field 'headimgList'");
    // Bound and clickable, but the fragment's onClick switch has no case for this id, so a tap on
    // it changes nothing.
    view = finder.findRequiredView(source, R.id.iv_jiami, "field 'ivJiami' and method 'onClick'");
    target.ivJiami = finder.castView(view, R.id.iv_jiami, "field 'ivJiami'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_idhao, "field 'tvIdhao'");
    target.tvIdhao = finder.castView(view, R.id.tv_idhao, "field 'tvIdhao'");
    view = finder.findRequiredView(source, R.id.tv_zhibotime, "field 'tvZhibotime'");
    target.tvZhibotime = finder.castView(view, R.id.tv_zhibotime, "field 'tvZhibotime'");
    view = finder.findRequiredView(source, R.id.tv_fayan, "field 'tvFayan' and method 'onClick'");
    target.tvFayan = finder.castView(view, R.id.tv_fayan, "field 'tvFayan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fenxiang, "field 'ivFenxiang' and method 'onClick'");
    target.ivFenxiang = finder.castView(view, R.id.iv_fenxiang, "field 'ivFenxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tuichu, "field 'ivTuichu' and method 'onClick'");
    target.ivTuichu = finder.castView(view, R.id.iv_tuichu, "field 'ivTuichu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The full-size frame behind the chat input is clickable so that a tap outside the input can
    // close it.
    view = finder.findRequiredView(source, R.id.push_temp_frame, "field 'pushTempFrame' and method 'onClick'");
    target.pushTempFrame = finder.castView(view, R.id.push_temp_frame, "field 'pushTempFrame'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the field is bound here; no listener is attached.
    view = finder.findRequiredView(source, R.id.rv_message_list, "field 'rvMessageList'");
    target.rvMessageList = finder.castView(view, R.id.rv_message_list, "field 'rvMessageList'");
    view = finder.findRequiredView(source, R.id.iv_tanping_off, "field 'ivTanpingOff'");
    target.ivTanpingOff = finder.castView(view, R.id.iv_tanping_off, "field 'ivTanpingOff'");
    view = finder.findRequiredView(source, R.id.iv_tanping_on, "field 'ivTanpingOn'");
    target.ivTanpingOn = finder.castView(view, R.id.iv_tanping_on, "field 'ivTanpingOn'");
    view = finder.findRequiredView(source, R.id.et_fayan, "field 'etFayan'");
    target.etFayan = finder.castView(view, R.id.et_fayan, "field 'etFayan'");
    view = finder.findRequiredView(source, R.id.bt_fasong, "field 'btFasong' and method 'onClick'");
    target.btFasong = finder.castView(view, R.id.bt_fasong, "field 'btFasong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The bar that holds the chat input is itself clickable and toggles the two tanping labels.
    view = finder.findRequiredView(source, R.id.ll_fayan_tuanchu, "field 'llFayanTuanchu' and method 'onClick'");
    target.llFayanTuanchu = finder.castView(view, R.id.ll_fayan_tuanchu, "field 'llFayanTuanchu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is later used as the anchor view for every popup the fragment shows.
    view = finder.findRequiredView(source, R.id.rl_zhibo_layout, "field 'rlZhiboLayout'");
    target.rlZhiboLayout = finder.castView(view, R.id.rl_zhibo_layout, "field 'rlZhiboLayout'");
  }

  /**
   * Only the field references are cleared; the listeners stay on the views and are released
   * together with the layout.
   */
  @Override
  public void unbind(T target) {
    // After this runs, any code that touches these fields, such as a late network callback, sees
    // null.
    target.ivHeadBj = null;
    target.ivHeadimg = null;
    target.rlHeadimg = null;
    target.tvNickname = null;
    target.tvGuanzhu = null;
    target.rlHeadimgName = null;
    target.gvHeadimg = null;
    target.headimgList = null;
    target.ivJiami = null;
    target.tvIdhao = null;
    target.tvZhibotime = null;
    target.tvFayan = null;
    target.ivFenxiang = null;
    target.ivTuichu = null;
    target.pushTempFrame = null;
    target.rvMessageList = null;
    target.ivTanpingOff = null;
    target.ivTanpingOn = null;
    target.etFayan = null;
    target.btFasong = null;
    target.llFayanTuanchu = null;
    target.rlZhiboLayout = null;
  }
}
