/*
 * Binds the list, topic input and add button of a MoreTopicsActivity, and routes the button's
 * clicks to its onClick. Each lookup fails with the quoted description when the id is missing.
 * unbind nulls the three fields but leaves the click listener on the view.
 */
package com.fenmedor.drive.ui.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class MoreTopicsActivity$$ViewBinder<T extends MoreTopicsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
        view = finder.findRequiredView(source, R.id.et_addtopic, "field 'etAddtopic'");
        target.etAddtopic = finder.castView(view, R.id.et_addtopic, "field 'etAddtopic'");
        view = finder.findRequiredView(source, R.id.bt_addtopic, "field 'btAddtopic' and method 'onClick'");
        target.btAddtopic = finder.castView(view, R.id.bt_addtopic, "field 'btAddtopic'");
        // Ignores a second click that arrives before the main thread has finished handling the
        // first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override public void unbind(T target) {
        target.lvContent = null;
        target.etAddtopic = null;
        target.btAddtopic = null;
    }
}
