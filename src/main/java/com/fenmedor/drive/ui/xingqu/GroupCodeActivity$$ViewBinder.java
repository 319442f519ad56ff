/*
 * Binds the three views that GroupCodeActivity shows to its fields. bind looks each view up by id
 * and casts it to the field's type. findRequiredView fails if the layout lacks the view. unbind
 * nulls the same three fields so the activity no longer holds its views.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class GroupCodeActivity$$ViewBinder<T extends GroupCodeActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_code_head, "field 'iv_code_head'");
        target.iv_code_head = finder.castView(view, R.id.iv_code_head, "field 'iv_code_head'");
        view = finder.findRequiredView(source, R.id.iv_code_qr, "field 'iv_code_qr'");
        target.iv_code_qr = finder.castView(view, R.id.iv_code_qr, "field 'iv_code_qr'");
        view = finder.findRequiredView(source, R.id.tv_code_title, "field 'tv_code_title'");
        target.tv_code_title = finder.castView(view, R.id.tv_code_title, "field 'tv_code_title'");
    }

    @Override
    public void unbind(T target) {
        target.iv_code_head = null;
        target.iv_code_qr = null;
        target.tv_code_title = null;
    }
}
