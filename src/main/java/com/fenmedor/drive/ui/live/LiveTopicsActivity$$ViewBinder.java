/*
 * Looks up the list and root layout of a LiveTopicsActivity, stores them in its fields, and clears
 * both fields on unbind. findRequiredView fails with the quoted field name when an id is missing
 * from the layout, so bind has to run after the content view is set.
 */
package com.fenmedor.drive.ui.live;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenmedor.drive.R;

public class LiveTopicsActivity$$ViewBinder<T extends LiveTopicsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
        view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
        target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
    }

    @Override public void unbind(T target) {
        target.lvContent = null;
        target.llLayout = null;
    }
}
