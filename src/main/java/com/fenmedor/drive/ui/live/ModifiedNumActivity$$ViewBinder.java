/*
 * Binds a ModifiedNumActivity's confirm button and list into its fields, and sends button clicks
 * to the target's no-argument onClick. unbind nulls both fields. A missing id makes
 * findRequiredView fail with the quoted description.
 */
package com.fenmedor.drive.ui.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class ModifiedNumActivity$$ViewBinder<T extends ModifiedNumActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bt_queren, "field 'btQueren' and method 'onClick'");
        target.btQueren = finder.castView(view, R.id.bt_queren, "field 'btQueren'");
        // The debouncing listener drops a click that arrives before an earlier click has finished
        // being handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    }

    @Override public void unbind(T target) {
        target.btQueren = null;
        target.lvContent = null;
    }
}
