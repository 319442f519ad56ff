/*
 * Binds the record screen's list and text view to the target's fields, failing with the quoted
 * field description if either ID is missing or has the wrong type. unbind clears both fields, and
 * no click listeners are set.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class MineCreditMallRecordUI$$ViewBinder<T extends com.fenmedor.drive.ui.mine.MineCreditMallRecordUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_creditrecord, "field 'lvCreditrecord'");
    target.lvCreditrecord = finder.castView(view, R.id.lv_creditrecord, "field 'lvCreditrecord'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    target.lvCreditrecord = null;
    target.tv_content = null;
  }
}
