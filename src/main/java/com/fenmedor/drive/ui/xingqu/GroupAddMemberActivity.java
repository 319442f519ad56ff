/*
 * Lets the user pick people from a searchable list and invite them into a chat group tied to an
 * activity. initData sets up the list, a toggle callback that records each checked person's uID
 * and hx id, and a search box that refetches the list on every edit. On confirm, the hx ids are
 * added to groupId through EMGroupManager on a background thread. Only if that call returns
 * without an exception is the comma-joined uID string posted to the server with activitysID. The
 * server's reply shows a toast, sets result code 33 and closes the screen.
 */
package com.fenmedor.drive.ui.xingqu;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.google.gson.Gson;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.xingqu.GroupAddMemberAdapter;
import com.fenmedor.drive.bean.interest.GroupAddMemberBean;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.GroupBaseUI;
import com.fenmedor.drive.url.Url;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class GroupAddMemberActivity extends GroupBaseUI {
    @Bind(R.id.lv_group_addMember_list)
    ListView lvGroupAddMemberList;

    @Bind(R.id.iv_group_search_close)
    ImageView ivGroupSearchClose;
    @Bind(R.id.et_addMember)
    EditText etAddMember;

    /**
     * Rows from the latest fetch. It stays null until a response with status "true" arrives and is
     * replaced on each search.
     */
    private List<GroupAddMemberBean.DataBean> groupAddMember;
    private GroupAddMemberAdapter groupAddMemberAdapter;
    //选中
    private List<String> ls = new ArrayList<>();
    /**
     * Reused to join the chosen uIDs; confirm clears it first.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private String groupId;
    private String activitysID;
    /**
     * hx ids kept in step with the uIDs in ls: each toggle adds or removes one entry in both
     * lists.
     */
    private List<String> hxidList=new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.group_add_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initData();
        Intent intent = getIntent();
        activitysID = intent.getStringExtra("activitysID");
        groupId = intent.getStringExtra("groupId");

        initListener(groupId);
    }

    private void initData() {
        setTitle("邀请成员");
        setLeftBtnVisible(true);
        setRightBtnVisible(true);
        setRtTitle("确定");
        initGetFocusList("");

        // The adapter is created with a field that may still be null. Each response then passes
        // the new list through setGroupAddMember.
        groupAddMemberAdapter = new GroupAddMemberAdapter(getBaseContext(), groupAddMember);
        lvGroupAddMemberList.setAdapter(groupAddMemberAdapter);

        lvGroupAddMemberList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        groupAddMemberAdapter.setCheckCLick(new GroupAddMemberAdapter.CheckCLick() {
            @Override
            public void onCheckCLick(int position) {

                // position indexes the current groupAddMember, so that list must be the one the
                // adapter shows.
                int uId = groupAddMember.get(position).getuID();
                String uID = uId + "";
                String hxID = groupAddMember.get(position).getHxID();//和环信联系的id
                //保存传递的值,
                if (ls == null) {
                    ls.add(uID);
                } else if (ls != null) {
                    // uID is a String, so remove takes the object overload and drops that value
                    // rather than an index. Example: tapping uID 12 twice leaves ls as it began.
                    if (ls.contains(uID)) {
                        ls.remove(uID);
                    } else {
                        ls.add(uID);
                    }
                }
                if (hxidList == null) {
                    hxidList.add(hxID);
                } else if (hxidList != null) {
                    if (hxidList.contains(hxID)) {
                        hxidList.remove(hxID);
                    } else {
                        hxidList.add(hxID);
                    }
                }

            }
        });

        etAddMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit fetches again. Selections in ls and hxidList stay, because they are
                // kept by id rather than by row.
                String trim = etAddMember.getText().toString().trim();
                initGetFocusList(trim);
            }
        });
        ivGroupSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which reloads the list with an empty
                // key.
                etAddMember.setText("");
            }
        });

    }

    private void initGetFocusList(String key) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID() + "");
        requestParams.addBodyParameter("page", "1");
        requestParams.addBodyParameter("type", "0");
        // A single page with limit 99999 is requested, so no paging is done here.
        requestParams.addBodyParameter("limit", "99999");
        requestParams.addBodyParameter("key", key);

        //请求服务器的网络访问
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                Gson gson = new Gson();
                GroupAddMemberBean groupAddMemberBean = gson.fromJson(result, GroupAddMemberBean.class);
                // Any status other than "true" leaves the current rows on screen.
                if (groupAddMemberBean.getStatus().equals("true")) {
                    groupAddMember = groupAddMemberBean.getData();
                    groupAddMemberAdapter.setGroupAddMember(groupAddMember);
                    groupAddMemberAdapter.notifyDataSetChanged();
                }
            }
        }).getNetWork(getBaseContext(), requestParams, Url.getFocusList());
    }

    @Override
    protected void onClickRight() {
        if (stringBuffer != null) {
            stringBuffer.setLength(0);
        }
        if (!ls.isEmpty()) {
            Log.d("text", "   ADD" + ls.size());
            for (int i = 0; i < ls.size(); i++) {
                String uID = ls.get(i);
                stringBuffer.append(uID + ",");
            }
            // deleteCharAt changes stringBuffer itself and returns it, so sbAdd is the same
            // buffer. Example: ls [12, 40] builds "12,40," which becomes "12,40".
            final StringBuffer sbAdd = stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            final String[] hxids =new String[hxidList.size()];
            for (int m=0;m <hxidList.size();m++){
                hxids[m] = hxidList.get(m).toLowerCase();//大写改成小写
            }

            // The group call runs off the main thread. The server request follows only when
            // addUsersToGroup throws no EaseMobException; on that exception the stack trace is
            // printed and nothing else happens.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EMGroupManager.getInstance().addUsersToGroup(groupId,hxids);
                        initAddGenerateGroup(sbAdd.toString());
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } else {
            // When no one is chosen, confirm does nothing beyond this toast.
            Toast.makeText(getBaseContext(), "请至少邀请一位好友，一起玩耍", Toast.LENGTH_SHORT).show();
        }
        Log.d("text", stringBuffer.toString());
    }

    private void initAddGenerateGroup(String sAdd) {

        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID() + "");
        requestParams.addBodyParameter("activitysID", activitysID);
        requestParams.addBodyParameter("uID", sAdd);

        //请求服务器的网络访问
        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                // result is not read, so the toast and close follow any call of getResponse.
                Toast.makeText(getBaseContext(), "邀请成功", Toast.LENGTH_SHORT).show();
                // The caller receives result code 33 before the screen finishes.
                setResult(33);
                finish();
            }
        }).getNetWork(getBaseContext(), requestParams, Url.getAddGenerateGroup());
    }

}
