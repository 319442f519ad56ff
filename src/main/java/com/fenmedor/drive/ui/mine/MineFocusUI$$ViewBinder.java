/*
 * Binds the two views of the follow-list screen to its fields: the swipeable list, and the text
 * view shown when that list is empty. Unbind clears both fields again.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuListView;

public class MineFocusUI$$ViewBinder<T extends com.fenmedor.drive.ui.mine.MineFocusUI> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with an error naming the field when the layout lacks the id, so the
        // screen never gets a null view here.
        view = finder.findRequiredView(source, R.id.smlv_mine_focus_fans, "field 'smlv_mine_focus_fans'");
        target.smlv_mine_focus_fans = (SwipeMenuListView) finder.castView(view, R.id.smlv_mine_focus_fans, "field 'smlv_mine_focus_fans'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
    }

    @Override public void unbind(T target) {
        target.smlv_mine_focus_fans = null;
        target.tv_content = null;
    }
}
