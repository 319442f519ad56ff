/*
 * Wires the city-picker activity's eight views into its fields and clears them again. bind looks
 * each view up by resource id in the given source and casts it to the field's type. unbind sets
 * every field back to null so the activity no longer holds the views.
 */
package com.fenmedor.drive.ui.xingqu;

import android.view.View;

import butterknife.ButterKnife;

import com.fenmedor.drive.R;

public class LocationCityActivity$$ViewBinder<T extends com.fenmedor.drive.ui.xingqu.LocationCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_address, "field 'etSearchAddress'");
    target.etSearchAddress = finder.castView(view, R.id.et_search_address, "field 'etSearchAddress'");
    view = finder.findRequiredView(source, R.id.iv_search_clean, "field 'ivSearchClean'");
    target.ivSearchClean = finder.castView(view, R.id.iv_search_clean, "field 'ivSearchClean'");
    view = finder.findRequiredView(source, R.id.ll_search_address, "field 'llSearchAddress'");
    target.llSearchAddress = finder.castView(view, R.id.ll_search_address, "field 'llSearchAddress'");
    view = finder.findRequiredView(source, R.id.lv_search_locationlist, "field 'lvSearchLocationlist'");
    target.lvSearchLocationlist = finder.castView(view, R.id.lv_search_locationlist, "field 'lvSearchLocationlist'");
    view = finder.findRequiredView(source, R.id.tv_showLetter, "field 'tvShowLetter'");
    target.tvShowLetter = finder.castView(view, R.id.tv_showLetter, "field 'tvShowLetter'");
    view = finder.findRequiredView(source, R.id.qib, "field 'qib'");
    target.qib = finder.castView(view, R.id.qib, "field 'qib'");
    view = finder.findRequiredView(source, R.id.rl_city_list, "field 'rlCityList'");
    target.rlCityList = finder.castView(view, R.id.rl_city_list, "field 'rlCityList'");
    view = finder.findRequiredView(source, R.id.lv_search_city, "field 'lvSearchCity'");
    target.lvSearchCity = finder.castView(view, R.id.lv_search_city, "field 'lvSearchCity'");
  }

  @Override
  public void unbind(T target) {
    target.etSearchAddress = null;
    target.ivSearchClean = null;
    target.llSearchAddress = null;
    target.lvSearchLocationlist = null;
    target.tvShowLetter = null;
    target.qib = null;
    target.rlCityList = null;
    target.lvSearchCity = null;
  }
}
