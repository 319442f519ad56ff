/*
 * Binds six views of an inflated layout onto the matching package-visible fields of a
 * FindTabActivity and clears those fields again. bind must run before any code reads the fields;
 * unbind nulls the same six so the views are no longer referenced.
 */
package com.fenmedor.drive.ui.Find;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.R;

public class FindTabActivity$$ViewBinder<T extends FindTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for each lookup; findRequiredView fails with the given field
    // description when the id is absent, and castView fails the same way when the view is of the
    // wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.ptrlv_content, "field 'ptrlvContent'");
    target.ptrlvContent = finder.<PullToRefreshListView>castView(view, R.id.ptrlv_content, "field 'ptrlvContent'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.et_comments, "field 'etComments'");
    target.etComments = finder.<EditText>castView(view, R.id.et_comments, "field 'etComments'");
    view = finder.findRequiredView(source, R.id.bt_comments, "field 'btComments'");
    target.btComments = finder.<Button>castView(view, R.id.bt_comments, "field 'btComments'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'llComment'");
    target.llComment = finder.<LinearLayout>castView(view, R.id.ll_comment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.ll_topic, "field 'llTopic'");
    target.llTopic = finder.<LinearLayout>castView(view, R.id.ll_topic, "field 'llTopic'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, so any field added there needs a matching null here.
    target.ptrlvContent = null;
    target.view = null;
    target.etComments = null;
    target.btComments = null;
    target.llComment = null;
    target.llTopic = null;
  }
}
