/*
 * Wires the PhonePop popup's views to its fields and its click handler. bind looks up each id in
 * source through the Finder, casts the view and stores it on the target. The two buttons and the
 * code text view also get a listener that forwards to the target's onClick, while the two edit
 * texts are only stored. unbind clears the same five fields so the popup stops holding the views.
 */
package com.fenmedor.drive.pop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class PhonePop$$ViewBinder<T extends PhonePop> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a failed lookup of a required
        // view reports what needed it.
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'onClick'");
        target.bt_confirm = finder.castView(view, R.id.bt_confirm, "field 'bt_confirm'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not
        // run the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onClick'");
        target.bt_back = finder.castView(view, R.id.bt_back, "field 'bt_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onClick'");
        target.tv_getCode = finder.castView(view, R.id.tv_getCode, "field 'tv_getCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The edit texts have no click method, so they are only looked up and stored.
        view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
        target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    }

    @Override
    public void unbind(T target) {
        target.bt_confirm = null;
        target.bt_back = null;
        target.tv_getCode = null;
        target.et_phone = null;
        target.et_code = null;
    }
}
