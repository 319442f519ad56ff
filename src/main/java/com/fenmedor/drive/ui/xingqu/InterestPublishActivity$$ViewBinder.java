/*
 * ButterKnife view binder for InterestPublishActivity. bind looks up each of the activity's
 * sixteen annotated views by resource ID in source, casts it and stores it in the matching field
 * of target. It also gives seven of those views a debouncing click listener that forwards to
 * target.onClick. unbind nulls the same sixteen fields, so the views are not held after teardown.
 * bind must run before the activity reads any of these fields, which is why onCreate calls
 * ButterKnife.bind before initData.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;
import com.fenmedor.drive.views.MyGridView;
import com.fenmedor.drive.views.MyListView;

/**
 * The type bound T lets the binder write straight into the activity's package-visible fields
 * without reflection.
 */
public class InterestPublishActivity$$ViewBinder<T extends InterestPublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these IDs makes binding fail,
   * and the description string names the missing field and method. The view variable is reused for
   * every lookup, so each listener is attached right after its own lookup and before the next one
   * replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvTopic is both a field and a click target, so the same found view is cast into the field
    // and then given the listener.
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tvTopic' and method 'onClick'");
    target.tvTopic = finder.castView(view, R.id.tv_topic, "field 'tvTopic'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. All seven
    // listeners route to the single target.onClick, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding, such as etTitle, are only looked up and cast.
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_interest_time, "field 'llInterestTime' and method 'onClick'");
    target.llInterestTime = finder.castView(view, R.id.ll_interest_time, "field 'llInterestTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address_content, "field 'tvAddressContent'");
    target.tvAddressContent = finder.castView(view, R.id.tv_address_content, "field 'tvAddressContent'");
    view = finder.findRequiredView(source, R.id.ll_interest_place, "field 'llInterestPlace' and method 'onClick'");
    target.llInterestPlace = finder.castView(view, R.id.ll_interest_place, "field 'llInterestPlace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.mylist_interest_publish_content, "field 'mylistInterestPublishContent'");
    target.mylistInterestPublishContent = finder.castView(view, R.id.mylist_interest_publish_content, "field 'mylistInterestPublishContent'");
    view = finder.findRequiredView(source, R.id.fl_interest_contentlist, "field 'flInterestContentlist'");
    target.flInterestContentlist = finder.castView(view, R.id.fl_interest_contentlist, "field 'flInterestContentlist'");
    view = finder.findRequiredView(source, R.id.iv_add_edit, "field 'ivAddEdit' and method 'onClick'");
    target.ivAddEdit = finder.castView(view, R.id.iv_add_edit, "field 'ivAddEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_link, "field 'ivAddLink' and method 'onClick'");
    target.ivAddLink = finder.castView(view, R.id.iv_add_link, "field 'ivAddLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_myedit_label, "field 'gvMyeditLabel'");
    target.gvMyeditLabel = finder.castView(view, R.id.gv_myedit_label, "field 'gvMyeditLabel'");
    view = finder.findRequiredView(source, R.id.et_myedit_label, "field 'etMyeditLabel'");
    target.etMyeditLabel = finder.castView(view, R.id.et_myedit_label, "field 'etMyeditLabel'");
    view = finder.findRequiredView(source, R.id.bt_myedit_confirm, "field 'btMyeditConfirm' and method 'onClick'");
    target.btMyeditConfirm = finder.castView(view, R.id.bt_myedit_confirm, "field 'btMyeditConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_publish, "field 'llPublish'");
    target.llPublish = finder.castView(view, R.id.ll_publish, "field 'llPublish'");
    view = finder.findRequiredView(source, R.id.bt_issue, "field 'btIssue' and method 'onClick'");
    target.btIssue = finder.castView(view, R.id.bt_issue, "field 'btIssue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set. It does not remove the click listeners, which stay
   * attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvTopic = null;
    target.etTitle = null;
    target.tvTime = null;
    target.llInterestTime = null;
    target.tvAddressContent = null;
    target.llInterestPlace = null;
    target.tvContent = null;
    target.mylistInterestPublishContent = null;
    target.flInterestContentlist = null;
    target.ivAddEdit = null;
    target.ivAddLink = null;
    target.gvMyeditLabel = null;
    target.etMyeditLabel = null;
    target.btMyeditConfirm = null;
    target.llPublish = null;
    target.btIssue = null;
  }
}
