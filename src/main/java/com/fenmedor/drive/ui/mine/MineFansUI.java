/*
 * Shows the user's fans in a list loaded from the network. initData wires up the list, its empty
 * view and the adapter, then getData fetches the fans. When the status is "true",
 * getFansListSuccess stores the entries in fansBeen and hands them to the adapter. A row tap opens
 * a chat with that fan when isLoginHx is set. A head tap reported by the adapter opens the fan's
 * user detail. Both handlers index into fansBeen by position.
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
import com.fenmedor.drive.adapter.mine.MineFinsAdapter;
import com.fenmedor.drive.bean.mine.MineFocusBean;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.BaseDialog;

import java.util.List;

/**
 * 类描述：我的界面--关注和粉丝列表--粉丝
 */
public class MineFansUI extends BaseUI implements MineFinsAdapter.onHeadClickListener {
    @Bind(R.id.lv_mine_fans)
    ListView lv_mine_fans;
    @Bind(R.id.tv_content)
    TextView tv_content;//暂无数据

    private List<MineFocusBean.DataBean> fansBeen;
    private MineFinsAdapter mineFinsAdapter;
    private Dialog dialog;
    /**
     * Read once in onCreate, so later changes to the application flag are not seen by this screen.
     */
    private boolean isLoginHx;

    @Override
    protected int getContentView() {
        return R.layout.mine_fans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        dialog = BaseDialog.createLoadingDialog(this, "正在加载中。。。", false);

        isLoginHx = MyApplication.getIsLoginHx();
        initData();

    }

    private void initData() {
        setTitle("粉丝");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);

        // The list shows tv_content in place of its rows while the adapter reports no items.
        lv_mine_fans.setEmptyView(tv_content);
        mineFinsAdapter = new MineFinsAdapter(this);
        lv_mine_fans.setAdapter(mineFinsAdapter);
        lv_mine_fans.setOnItemClickListener(listItemClickListener);
        mineFinsAdapter.setOnHeadClickListener(this);

        getData();
    }

    /**
     * The click position indexes fansBeen directly, which lines up with the rows because the
     * adapter was given this same list.
     */
    private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            if (isLoginHx) {
                // Prefixing the empty string turns the id into a String whatever its type.
                String hxUid = "" + fansBeen.get(position).getHxID();
                if (TextUtils.isEmpty(hxUid)) {
                    Toast.makeText(MineFansUI.this, "对方不可聊天", Toast.LENGTH_SHORT).show();
                } else {
                    // The chat screen gets the fan's id, nickname and head icon, plus a chatType
                    // of 1.
                    Intent intent = new Intent(MineFansUI.this, MineChatUI.class);
                    intent.putExtra("chatType", 1);
                    intent.putExtra("userId", hxUid);
                    intent.putExtra("nikename", fansBeen.get(position).getUNikeName());
                    intent.putExtra("headIco", fansBeen.get(position).getUHeadIco());
                    startActivity(intent);

                }

            } else {
                Toast.makeText(MineFansUI.this, "请联系管理员", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void getData() {
        dialog.show();
        AllNetWorkRequest.getFansList(this, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                dialog.dismiss();
                getFansListSuccess(tag, result);
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                dialog.dismiss();
                Toast.makeText(MineFansUI.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getFansListSuccess(String tag, String result) {
        Gson gson = new Gson();
        MineFocusBean mineFansBean = gson.fromJson(result, MineFocusBean.class);
        // Putting the constant on the left keeps a null status on the failure branch.
        if ("true".equals(mineFansBean.getStatus())) {
            fansBeen = mineFansBean.getData();
            // The adapter receives the same list object, and notifyDataSetChanged redraws the rows
            // from it.
            mineFinsAdapter.setFansBeanList(fansBeen);
            mineFinsAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, "服务器错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onHeadClick(View view, int position) {
        Intent intent = new Intent(MineFansUI.this, MineUserDetailActivity.class);
        intent.putExtra("uId", "" + fansBeen.get(position).getuID());
        startActivity(intent);
    }


}
