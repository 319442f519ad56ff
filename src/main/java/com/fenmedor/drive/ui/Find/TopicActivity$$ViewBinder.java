/*
 * Attaches the six views of TopicActivity's layout to its fields and clears them again. bind looks
 * up each view by id in source and assigns it to the matching field of target. unbind nulls the
 * same six fields.
 */
package com.fenmedor.drive.ui.Find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.R;

public class TopicActivity$$ViewBinder<T extends TopicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is not found, and the quoted field description goes into
   * that error. castView converts the found View to the field's declared type, such as
   * PullToRefreshListView or EditText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv_content, "field 'ptrlvContent'");
    target.ptrlvContent = finder.castView(view, R.id.ptrlv_content, "field 'ptrlvContent'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // No cast is needed here because the target field is declared as a plain View.
    target.view = view;
    view = finder.findRequiredView(source, R.id.et_comments, "field 'etComments'");
    target.etComments = finder.castView(view, R.id.et_comments, "field 'etComments'");
    view = finder.findRequiredView(source, R.id.bt_comments, "field 'btComments'");
    target.btComments = finder.castView(view, R.id.bt_comments, "field 'btComments'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.ll_comment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.ll_topic, "field 'llTopic'");
    target.llTopic = finder.castView(view, R.id.ll_topic, "field 'llTopic'");
  }

  /**
   * Nulls exactly the fields bind set, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.ptrlvContent = null;
    target.view = null;
    target.etComments = null;
    target.btComments = null;
    target.llComment = null;
    target.llTopic = null;
  }
}
