/*
 * Connects a MineSettingFeedbackUI screen to its layout. bind looks up the feedback text field and
 * the commit button by id and casts each into the target's field. No click listener is attached
 * here, so the screen sets its own, and unbind clears both fields.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class MineSettingFeedbackUI$$ViewBinder<T extends MineSettingFeedbackUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'");
    target.et_feedback = finder.castView(view, R.id.et_feedback, "field 'et_feedback'");
    view = finder.findRequiredView(source, R.id.bt_feedback_commit, "field 'bt_feedback_commit'");
    target.bt_feedback_commit = finder.castView(view, R.id.bt_feedback_commit, "field 'bt_feedback_commit'");
  }

  @Override
  public void unbind(T target) {
    target.et_feedback = null;
    target.bt_feedback_commit = null;
  }
}
