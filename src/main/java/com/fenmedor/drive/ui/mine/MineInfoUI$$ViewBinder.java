/*
 * Connects the MineInfoUI screen's layout views to its fields. bind looks up each id in the source
 * through the Finder, casts the view to the field's type and stores it on the target. The three
 * row layouts also get a click listener that forwards to target.onClick. The seven display-only
 * views get no listener. unbind clears the same ten fields back to null so the target stops
 * holding the views.
 */
package com.fenmedor.drive.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenmedor.drive.R;

public class MineInfoUI$$ViewBinder<T extends MineInfoUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids makes the
   * bind fail instead of leaving a null field. The quoted description names the field in that
   * failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_mineinfo_phone, "field 'rl_mineinfo_phone' and method 'onClick'");
    target.rl_mineinfo_phone = finder.castView(view, R.id.rl_mineinfo_phone, "field 'rl_mineinfo_phone'");
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. A double
    // tap on this row therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password row uses the same pattern as the phone row. onClick tells the rows apart by
    // view id.
    view = finder.findRequiredView(source, R.id.rl_mineinfo_psw, "field 'rl_mineinfo_psw' and method 'onClick'");
    target.rl_mineinfo_psw = finder.castView(view, R.id.rl_mineinfo_psw, "field 'rl_mineinfo_psw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mineinfo_head, "field 'rl_mineinfo_head' and method 'onClick'");
    target.rl_mineinfo_head = finder.castView(view, R.id.rl_mineinfo_head, "field 'rl_mineinfo_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only displayed by initData, so they are bound without a click
    // handler.
    view = finder.findRequiredView(source, R.id.iv_mineInfo_head, "field 'iv_mineInfo_head'");
    target.iv_mineInfo_head = finder.castView(view, R.id.iv_mineInfo_head, "field 'iv_mineInfo_head'");
    view = finder.findRequiredView(source, R.id.tv_mineInfo_nikename, "field 'tv_mineInfo_nikename'");
    target.tv_mineInfo_nikename = finder.castView(view, R.id.tv_mineInfo_nikename, "field 'tv_mineInfo_nikename'");
    view = finder.findRequiredView(source, R.id.tv_mineInfo_sex, "field 'tv_mineInfo_sex'");
    target.tv_mineInfo_sex = finder.castView(view, R.id.tv_mineInfo_sex, "field 'tv_mineInfo_sex'");
    view = finder.findRequiredView(source, R.id.tv_mineInfo_phone, "field 'tv_mineInfo_phone'");
    target.tv_mineInfo_phone = finder.castView(view, R.id.tv_mineInfo_phone, "field 'tv_mineInfo_phone'");
    view = finder.findRequiredView(source, R.id.tv_mineInfo_label, "field 'tv_mineInfo_label'");
    target.tv_mineInfo_label = finder.castView(view, R.id.tv_mineInfo_label, "field 'tv_mineInfo_label'");
    view = finder.findRequiredView(source, R.id.tv_mineInfo_sign, "field 'tv_mineInfo_sign'");
    target.tv_mineInfo_sign = finder.castView(view, R.id.tv_mineInfo_sign, "field 'tv_mineInfo_sign'");
    view = finder.findRequiredView(source, R.id.tv_mineInfo_expreience, "field 'tv_mineInfo_expreience'");
    target.tv_mineInfo_expreience = finder.castView(view, R.id.tv_mineInfo_expreience, "field 'tv_mineInfo_expreience'");
  }

  /**
   * Clears every field that bind set, so the activity no longer references the views after
   * teardown.
   */
  @Override public void unbind(T target) {
    target.rl_mineinfo_phone = null;
    target.rl_mineinfo_psw = null;
    target.rl_mineinfo_head = null;
    target.iv_mineInfo_head = null;
    target.tv_mineInfo_nikename = null;
    target.tv_mineInfo_sex = null;
    target.tv_mineInfo_phone = null;
    target.tv_mineInfo_label = null;
    target.tv_mineInfo_sign = null;
    target.tv_mineInfo_expreience = null;
  }
}
