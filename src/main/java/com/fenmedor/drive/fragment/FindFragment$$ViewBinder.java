/*
 * Fills FindFragment's view fields from its inflated layout and later clears them. bind looks up
 * each view by id through the Finder, casts it to the field's type and stores it on the target.
 * Three of those views (ivBg, ivIssue, ivHp) also get a click listener that forwards to
 * target.onClick. unbind sets all seventeen fields back to null, so they are usable only between
 * the two calls.
 */
package com.fenmedor.drive.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;
import com.fenmedor.drive.views.PagerSlidingTabStrip;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is a required one, so a layout that lacks any of these ids makes binding fail
     * rather than leave a field null; the description string names the field and is only used in
     * that failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      //  背景
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onClick'");
    // castView converts the found View to the declared field type (here ImageView), using the same
    // id and description if the cast does not fit.
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    // The debouncing listener collapses clicks that arrive in quick succession, so a double tap
    // triggers target.onClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All three click listeners call the same onClick, which must branch on the view's id to
        // tell background, issue and avatar taps apart.
        target.onClick(p0);
      }
    });
      view = finder.findRequiredView(source, R.id.tv_newest, "field 'tvNewest'");
      target.tvNewest = finder.castView(view, R.id.tv_newest, "field 'tvNewest'");
      view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect'");
      target.llSelect = finder.castView(view, R.id.ll_select, "field 'llSelect'");
      //发布信息
    view = finder.findRequiredView(source, R.id.iv_issue, "field 'ivIssue' and method 'onClick'");
    target.ivIssue = finder.castView(view, R.id.iv_issue, "field 'ivIssue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
      //小标题
      view = finder.findRequiredView(source, R.id.ll_tv_list, "field 'llTvList'");
      target.llTvList = finder.castView(view, R.id.ll_tv_list, "field 'llTvList'");
      //热门
    view = finder.findRequiredView(source, R.id.tv_list_hot, "field 'tvListHot'");
    target.tvListHot = finder.castView(view, R.id.tv_list_hot, "field 'tvListHot'");
      //最新
      view = finder.findRequiredView(source, R.id.tv_list_newest, "field 'tvListNewest'");
      target.tvListNewest = finder.castView(view, R.id.tv_list_newest, "field 'tvListNewest'");
      //好友
      view = finder.findRequiredView(source, R.id.tv_list_attention, "field 'tvListAttention'");
      target.tvListAttention = finder.castView(view, R.id.tv_list_attention, "field 'tvListAttention'");
      view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
      target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
      //昵称
      view = finder.findRequiredView(source, R.id.name, "field 'name'");
      target.name = finder.castView(view, R.id.name, "field 'name'");
      view = finder.findRequiredView(source, R.id.rl_bg, "field 'rlBg'");
      target.rlBg = finder.castView(view, R.id.rl_bg, "field 'rlBg'");
     //热门下面的4个
    view = finder.findRequiredView(source, R.id.psTab, "field 'psTab'");
    target.psTab = finder.castView(view, R.id.psTab, "field 'psTab'");
     //viewpager
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
      view = finder.findRequiredView(source, R.id.rl_find_fragment, "field 'rlFindFragment'");
      target.rlFindFragment = finder.castView(view, R.id.rl_find_fragment, "field 'rlFindFragment'");
      //兴趣
      view = finder.findRequiredView(source, R.id.tv_list_screen, "field 'tvListScreen'");
      target.tvListScreen = finder.castView(view, R.id.tv_list_screen, "field 'tvListScreen'");
      view = finder.findRequiredView(source, R.id.iv_mine_rank, "field 'ivMineRank'");
      target.ivMineRank = finder.castView(view, R.id.iv_mine_rank, "field 'ivMineRank'");
      //头像
    view = finder.findRequiredView(source, R.id.iv_hp, "field 'ivHp' and method 'onClick'");
    target.ivHp = finder.castView(view, R.id.iv_hp, "field 'ivHp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Called from FindFragment.onDestroyView, after which the fragment holds no references to the
   * destroyed view hierarchy; any field access before the next bind returns null.
   */
  @Override public void unbind(T target) {
    target.ivBg = null;
    target.tvNewest = null;
    target.llSelect = null;
    target.ivIssue = null;
    target.llTvList = null;
    target.tvListHot = null;
    target.tvListNewest = null;
    target.tvListAttention = null;
    target.llList = null;
    target.name = null;
    target.rlBg = null;
    target.psTab = null;
    target.viewpager = null;
    target.rlFindFragment = null;
    target.tvListScreen = null;
    target.ivMineRank = null;
    target.ivHp = null;
  }
}
