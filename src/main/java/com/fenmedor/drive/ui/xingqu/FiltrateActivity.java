/*
 * Lets the user choose which tabs are shown and in what order. One grid holds the shown tabs,
 * which can be dragged into order, and the other holds the hidden tabs; tapping an item moves it
 * to the other grid. onCreate builds both lists from the full tab list in the intent and a
 * comma-separated order saved under the uTel key, falling back to the user's uTag string. The
 * right button writes the shown grid's current order back under the same key and closes the
 * screen.
 */
package com.fenmedor.drive.ui.xingqu;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.SPUtils;
import com.fenmedor.drive.views.dragsortgridlayout.DragItem;
import com.fenmedor.drive.views.dragsortgridlayout.DragSortGridLayout;
import com.fenmedor.drive.views.dragsortgridlayout.IDragItem;

import java.util.ArrayList;
import java.util.List;

public class FiltrateActivity extends BaseUI {

    @Bind(R.id.fragment_base_title_tv)
    TextView fragmentBaseTitleTv;
    @Bind(R.id.dialog_show_dsgl_show)
    DragSortGridLayout dialogShowDsglShow;
    @Bind(R.id.dialog_hide_dsgl_hide)
    DragSortGridLayout dialogHideDsglHide;
    @Bind(R.id.ll_show_dsgl)
    LinearLayout llShowDsgl;
    @Bind(R.id.ll_hide_dsgl)
    LinearLayout llHideDsgl;
    /**
     * Initial contents handed to the two grids in initDsgl.
     */
    private ArrayList<DragItem> showItems = new ArrayList<DragItem>();
    private ArrayList<DragItem> hideItems = new ArrayList<DragItem>();
    private ArrayList<String> tabListShow = new ArrayList<>();
    private List<IDragItem> sortItems;
    private ArrayList<String> tablist;
    private String savedTabs;
    private String uTel;
    /**
     * Reused by each confirm, which clears it first.
     */
    StringBuffer stringBuffer = new StringBuffer();


    @Override
    protected int getContentView() {
        setTitle("筛选");
        setRtTitle("确定");
        return R.layout.filtrate_activity;
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();

        // Cleared so that a second confirm does not append to the first result.
        if (stringBuffer != null) {
            stringBuffer.setLength(0);
        }
        //获取显示栏排序对象  sortItems
        List<DragItem> sortItems = dialogShowDsglShow.getSortItems();
        // getSortItems reflects the drag order, so the saved string keeps the user's arrangement.
        for (int i = 0; i < sortItems.size(); i++) {
            String dragItemTitle = sortItems.get(i).getDragItemTitle();
            stringBuffer.append(dragItemTitle + ",");
        }
        if (!TextUtils.isEmpty(stringBuffer)) {
            // Example: shown items A then B build "A,B,", and removing the trailing comma saves
            // "A,B".
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            SPUtils.put(getBaseContext(), uTel, stringBuffer.toString());
        } else {
            // An empty shown grid is saved as the tab_no marker. onCreate reads that marker back
            // as an empty, collapsed shown row.
            SPUtils.put(getBaseContext(), uTel, "tab_no");
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Every read and write of the saved order uses uTel as the key.
        uTel = MyApplication.getUserCacheBean().getUTel();

        // Full tab list from the caller. The shown tabs are subtracted from it below to form the
        // hidden list.
        tablist = getIntent().getStringArrayListExtra("tab_list");

        savedTabs = SPUtils.getString(getBaseContext(), uTel);
        String uTag = MyApplication.getUserCacheBean().getUTag();

        // A saved tab order takes priority. uTag is used only when nothing is saved. The "tab_no"
        // marker leaves the shown list empty.
        if (!TextUtils.isEmpty(uTag) && TextUtils.isEmpty(savedTabs)) {
            String[] split = uTag.split(",");
            for (int i = 0; i < split.length; i++) {
                tabListShow.add(split[i]);
            }
        } else if (!TextUtils.isEmpty(savedTabs) && !savedTabs.contains("tab_no")) {
            String[] split = savedTabs.split(",");
            for (int i = 0; i < split.length; i++) {
                tabListShow.add(split[i]);
            }
        } else if (!TextUtils.isEmpty(savedTabs) && savedTabs.contains("tab_no")) {
        }

        // Removal happens only when every shown tab is in the full list. Example: full [A,B,C]
        // with shown [B] gives hidden [A,C]. Shown [B,D] removes nothing, so A, B and C are all
        // hidden while B is also shown.
        if (tablist.containsAll(tabListShow)) {
            tablist.removeAll(tabListShow);
        }

        //隐藏栏
        for (int i = 0; i < tablist.size(); i++) {
            hideItems.add(new DragItem(tablist.get(i)));
        }
        //显示栏
        for (int i = 0; i < tabListShow.size(); i++) {
            showItems.add(new DragItem(tabListShow.get(i)));
        }

        // With the marker saved, the shown row starts collapsed.
        if (savedTabs.contains("tab_no")) {
            llShowDsgl.setVisibility(View.GONE);
        } else {
            llShowDsgl.setVisibility(View.VISIBLE);
        }

        initDsgl();
    }

    private void initDsgl() {
        Log.d("Tag", hideItems.toString() + "  hideItem ");
        // Shown items use the show background and white text, and they may be dragged into a new
        // order.
        dialogShowDsglShow.setItems(showItems, R.drawable.dsgl_tv_backgrounp_show, Color.WHITE);
        dialogShowDsglShow.setAllowDrag(true);
        //显示栏——》点击——》隐藏栏
        dialogShowDsglShow.setOnItemClickListener(new DragSortGridLayout.OnItemClickListener<DragItem>() {
            @Override
            public void onItemClick(View v, int position, DragItem item) {

                // The tapped view moves to the hidden grid with the hidden style, and the row
                // collapses once its last item has left.
                if (dialogShowDsglShow.getSortItems().size() == 0) {
                    // Reached when the grid already held nothing, so the row is only collapsed.
                    llShowDsgl.setVisibility(View.GONE);
                } else {
                    // Both rows are made visible first so the receiving row reappears if an
                    // earlier move had collapsed it.
                    llHideDsgl.setVisibility(View.VISIBLE);
                    llShowDsgl.setVisibility(View.VISIBLE);
                    dialogShowDsglShow.removeView(v);
                    dialogHideDsglHide.addItem(item, R.drawable.dsgl_tv_backgrounp_hide, Color.rgb(22, 20, 20));
                    if (dialogShowDsglShow.getSortItems().size() == 0) {
                        llShowDsgl.setVisibility(View.GONE);
                    }
                }

            }
        });
        // Hidden items use the hide background and dark text, and they cannot be dragged.
        dialogHideDsglHide.setItems(hideItems, R.drawable.dsgl_tv_backgrounp_hide, Color.rgb(22, 20, 20));
        dialogHideDsglHide.setAllowDrag(false);
        //隐藏栏——》点击——》显示栏
        dialogHideDsglHide.setOnItemClickListener(new DragSortGridLayout.OnItemClickListener<DragItem>() {
            @Override
            public void onItemClick(View v, int position, DragItem item) {
                // Mirrors the shown grid: the tapped item moves back to the shown grid, and the
                // row collapses once its last item has left.
                if (dialogHideDsglHide.getSortItems().size() == 0) {

                    llHideDsgl.setVisibility(View.GONE);
                } else {
                    llHideDsgl.setVisibility(View.VISIBLE);
                    llShowDsgl.setVisibility(View.VISIBLE);
                    dialogHideDsglHide.removeView(v);
                    dialogShowDsglShow.addItem(item, R.drawable.dsgl_tv_backgrounp_show, Color.WHITE);
                    if (dialogHideDsglHide.getSortItems().size() == 0) {
                        llHideDsgl.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
