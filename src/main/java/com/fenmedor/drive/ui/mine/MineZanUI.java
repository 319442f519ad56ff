/*
 * Shows, for the current user, a list of other users loaded through getPraiseList, and lets the
 * user open a profile or a chat from it. onCreate builds the loading dialog and calls initData,
 * which wires the adapter and listeners and then starts the request. The success callback parses
 * the JSON with Gson, filters the rows and hands the list to the adapter. The same list object is
 * kept in dataBeanList, so click positions from the adapter index straight into it.
 */
package com.fenmedor.drive.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MineZanAdapter;
import com.fenmedor.drive.bean.mine.ZanBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 我的--点赞
 */
public class MineZanUI extends BaseUI implements MineZanAdapter.onHeadClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.lv_message_list)
    ListView lv_message_list;
    @Bind(R.id.tv_content)
    TextView tv_content;

    private MineZanAdapter zanFriendAdapter;
    private Dialog dialog;
    /**
     * Filtered rows last shown. It stays null until the first successful load, and it is shared
     * with the adapter so that its positions match.
     */
    private List<ZanBean.DataBean> dataBeanList;

    @Override
    protected int getContentView() {
        return R.layout.mine_zan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This must exist before initData runs, because getData shows it at once.
        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);
        initData();
    }

    private void initData() {
        setTitle("点赞");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);

        // tv_content is displayed while the adapter has no rows, including before the first
        // response arrives.
        lv_message_list.setEmptyView(tv_content);
        zanFriendAdapter = new MineZanAdapter(MineZanUI.this);
        lv_message_list.setAdapter(zanFriendAdapter);
        zanFriendAdapter.setOnHeadClickListener(this);
        lv_message_list.setOnItemClickListener(this);
        getData();
    }

    public void getData() {
        dialog.show();
        AllNetWorkRequest.getPraiseList(this, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                // Both callbacks dismiss the dialog first, so it closes on either outcome.
                dialog.dismiss();
                getPraiseListSuccess(tag,result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineZanUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getPraiseListSuccess(String tag, String result) {
        Gson gson = new Gson();
        ZanBean zanBean = gson.fromJson(result, ZanBean.class);

        // Only a status string equal to "true" counts as success. A null data list leaves the
        // current rows unchanged.
        if (zanBean.getStatus().equals("true")) {
            if (zanBean.getData() != null) {
                dataBeanList = filterData(zanBean.getData());
                zanFriendAdapter.setDataBeanList(dataBeanList);
                zanFriendAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(MineZanUI.this, "服务器错误", Toast.LENGTH_SHORT).show();
        }
    }

    //去掉自己和uid为0的条目，并按uid去重
    private List<ZanBean.DataBean> filterData(List<ZanBean.DataBean> dataBeanList){
        // The first pass removes rows from the passed list itself through the iterator. This
        // avoids the ConcurrentModificationException that removing inside a for-each would raise.
        Iterator<ZanBean.DataBean> iterator = dataBeanList.iterator();
        while (iterator.hasNext()){
            ZanBean.DataBean dataBean = iterator.next();
            if(dataBean.getUid() == MyApplication.getUID() || dataBean.getUid()==0){
                iterator.remove();
            }
        }
        // The map is keyed by uid, so among duplicates the row seen last wins. Example: with own
        // uid 9 and rows A(3), B(0), C(3), D(9), the first pass leaves A and C, and the map then
        // holds only 3→C.
        Map<Integer,ZanBean.DataBean> map = new HashMap<>();
        for (ZanBean.DataBean dataBean : dataBeanList) {
            map.put(dataBean.getUid(),dataBean);
        }
        // The order comes from HashMap iteration, not from the server's order.
        List<ZanBean.DataBean> result = new ArrayList<>();
        Set<Map.Entry<Integer,ZanBean.DataBean>> entries = map.entrySet();
        for (Map.Entry<Integer, ZanBean.DataBean> entry : entries) {
            result.add(entry.getValue());
        }
        return result;
    }

    @Override
    public void onHeadClick(View v, int position) {
        Intent intent = new Intent(this, MineUserDetailActivity.class);
        intent.putExtra("uId", dataBeanList.get(position).getUid() + "");
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without that login flag no chat opens, and the user is told to contact the administrator
        // instead.
        boolean isLoginHx = MyApplication.getIsLoginHx();

        if (isLoginHx) {
            String hxUid = dataBeanList.get(position).getHxId() + "";
            if (TextUtils.isEmpty(hxUid))
                Toast.makeText(this, "对方不可聊天", Toast.LENGTH_SHORT).show();
            else {
                Intent intent = new Intent(this, MineChatUI.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", hxUid);
                intent.putExtra("nikename", dataBeanList.get(position).getUNikeName());
                intent.putExtra("headIco", dataBeanList.get(position).getUHeadIco());
                startActivity(intent);
            }

        } else {
            Toast.makeText(this, "请联系管理员", Toast.LENGTH_SHORT).show();
        }
    }
}
