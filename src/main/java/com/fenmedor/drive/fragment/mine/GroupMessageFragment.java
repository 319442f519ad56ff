/*
 * Shows the user's group chats in a swipeable list ordered by last chat time, and lets the user
 * open a chat or leave the group. The host MessageUI activity is asked for the group list in init
 * and again on every resume. A list passed to setGroupBeanList is re-sorted by sortByTime and
 * handed to the adapter. Swiping a row offers one item chosen by the row's view type. Pressing
 * that item calls the backend, then the chat SDK on a worker thread, and drops the row from the
 * shown list at once.
 */
package com.fenmedor.drive.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MessageGroupAdapter;
import com.fenmedor.drive.bean.interest.GroupDetailsBean;
import com.fenmedor.drive.fragment.BaseFragment;
import com.fenmedor.drive.network.MyNetWorkRequest;
import com.fenmedor.drive.network.MyNetWorkResponse;
import com.fenmedor.drive.ui.mine.MessageUI;
import com.fenmedor.drive.ui.xingqu.GroupChatActivity;
import com.fenmedor.drive.url.Url;
import com.fenmedor.drive.utils.DensityUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenu;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuCreator;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuItem;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuListView;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 消息界面-fragment-群聊
 */
public class GroupMessageFragment extends BaseFragment {
    private SwipeMenuListView lv_message_list;
    private MessageGroupAdapter messageGroupAdapter;
    /**
     * Sorted list built by sortByTime. It is what the adapter shows, so click and swipe positions
     * index into it, and swipe-removal edits it directly.
     */
    private List<GroupDetailsBean> groupBeanListNew;
    private TextView tv_content;

    /**
     * The list exactly as last passed in, before sorting; only its getter reads it back.
     */
    private List<GroupDetailsBean> groupBeanList;

    public List<GroupDetailsBean> getGroupBeanList() {
        return groupBeanList;
    }

    /**
     * Must run after init, because it uses the adapter created there. The shown list is rebuilt
     * from scratch, so a row removed by a swipe comes back if the new list still holds that group.
     */
    public void setGroupBeanList(List<GroupDetailsBean> groupBeanList) {
        this.groupBeanList = groupBeanList;

        groupBeanListNew = sortByTime(groupBeanList);
        messageGroupAdapter.setGroupBeanList(groupBeanListNew);
        messageGroupAdapter.notifyDataSetChanged();
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.message_fragment, container, false);
    }

    @Override
    protected void findViews(View view) {
        lv_message_list = (SwipeMenuListView) view.findViewById(R.id.lv_message_list);
        tv_content = (TextView) view.findViewById(R.id.tv_content);

    }

    @Override
    protected void init() {
        // The text view replaces the list whenever the adapter has no rows, such as before the
        // first list is set.
        lv_message_list.setEmptyView(tv_content);
        messageGroupAdapter = new MessageGroupAdapter(getContext());
        lv_message_list.setAdapter(messageGroupAdapter);

        // The adapter is created before the first load request, so setGroupBeanList has somewhere
        // to put the data.
        initData();


        delete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the host for a fresh group list on every resume, in addition to the request made in
        // init; the cast in initData requires the host to be a MessageUI.
        initData();
    }

    /**
     * 获取群responseGroupList
     */
    public void initData() {
        ((MessageUI) getActivity()).getMyGroupList();
    }

    /**
     * 退群 or 解散群
     */
    public void delete() {
        // Despite the method name, this only wires up the swipe menu and its handler; nothing is
        // removed until the user presses the menu item.
        SwipeMenuCreator swipeMenuCreator = creatSwipeMenu();

        lv_message_list.setMenuCreator(swipeMenuCreator);
        lv_message_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Each menu holds at most one item, so index 0 is the only case. The label differs
                // by row type, but the owner check below decides the action.
                switch (index) {
                    case 0:
                        GroupDetailsBean dataBean = groupBeanListNew.get(position);
                        String activityID = "" + dataBean.getActivitysID();
                        String grouphxid = dataBean.getGrouphxid();
                        // Passed only to the member path.
                        String hxID = MyApplication.getUserCacheBean().getHxID();
                        // Owners dissolve the group for everyone; any other member only leaves it.
                        if (dataBean.isGroupManager()) {//群主

                            group_dissolve(activityID, grouphxid);

                        } else {//一般组员

                            initGenerateGroupDel(activityID, grouphxid, hxID);
                        }
                        //自己先移除
                        groupBeanListNew.remove(position);
                        // The row goes away right away, without waiting for either request. It
                        // returns only if a later list passed to setGroupBeanList still contains
                        // the group.
                        messageGroupAdapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void addListeners() {
        lv_message_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match groupBeanListNew because that is the list the adapter was given.
                GroupDetailsBean dataBean = groupBeanListNew.get(position);
                // A chat opens only after login to the chat service, and only for a group that has
                // a chat id; each failing case shows its own toast.
                if (MyApplication.getIsLoginHx()) {
                    if (TextUtils.isEmpty(dataBean.getGrouphxid())) {
                        Toast.makeText(getContext(), "不可进入群聊", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getActivity(), GroupChatActivity.class);
                        intent.putExtra("activitysID", "" + dataBean.getActivitysID());
                        intent.putExtra("groupId", dataBean.getGrouphxid());
                        boolean groupManager = dataBean.isGroupManager();
                        // The flag travels as the string "true" or "false", not as a boolean
                        // extra, so the receiving screen must read it as a string.
                        if (groupManager) {
                            intent.putExtra("isGroupManager", "true");
                        } else {
                            intent.putExtra("isGroupManager", "false");
                        }
                        // Passing the whole bean as an extra requires GroupDetailsBean to be
                        // Serializable or Parcelable.
                        intent.putExtra("groupInfo", dataBean);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getContext(), "请联系管理员", Toast.LENGTH_SHORT).show();
                }


            }
        });


    }

    /**
     * 群主解散群
     *
     * @param activitysID
     * @param hxgroupId
     */
    private void group_dissolve(String activitysID, final String hxgroupId) {
        // Both leave paths post to the same endpoint. Type 2 marks a dissolve here and type 1 a
        // plain leave.
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        requestParams.addBodyParameter("activitysID", activitysID);
        requestParams.addBodyParameter("type", "2");

        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                // The chat-server call is made only after the backend request returns. It runs on
                // a new thread because the SDK call blocks. A failure is only printed, with no
                // message to the user.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            //解散群
                            EMGroupManager.getInstance().exitAndDeleteGroup( hxgroupId);
                        } catch (
                                EaseMobException e
                                )

                        {
                            e.printStackTrace();
                        }
                    }
                }

                ).start();

            }
        }).getNetWork(getContext(), requestParams, Url.getGenerateGroupDel());
    }

    /**
     * 一般成员移除群成员
     *
     * @param activitysID
     * @param groupId
     */
    private void initGenerateGroupDel(final String activitysID, final String groupId, final String uhxid) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("c", MyApplication.getUID().toString());
        // Sends the same user id under both keys, unlike the dissolve request.
        requestParams.addBodyParameter("uID", MyApplication.getUID().toString());
        requestParams.addBodyParameter("activitysID", activitysID);
        requestParams.addBodyParameter("type", "1");

        new MyNetWorkRequest(new MyNetWorkResponse() {
            @Override
            public void getResponse(String tag, String result) {
                // The fragment may be detached by the time the response arrives, so the toast is
                // skipped when there is no context.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "删除", Toast.LENGTH_SHORT).show();
                }
                // The activity is captured before the worker starts so the failure toast can be
                // posted back to the UI thread; with no activity, no toast is shown.
                final Activity activity = getActivity();

                new Thread(new Runnable() {
                    public void run() {
                        try {

                            //参数为群聊id，当前用户自己退出该群
                            EMGroupManager.getInstance().exitFromGroup(groupId);//需异步处理
                        } catch (
                                        EaseMobException e
                                )

                        {
                            e.printStackTrace();
                            if (activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(activity, "退群失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
                }

                ).start();


            }
        }).getNetWork(getContext(), requestParams, Url.getGenerateGroupDel());
    }

    //--------------------------------------------------------删除列表半个item------------------------------------------
    private SwipeMenuCreator creatSwipeMenu() {
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem;
                // A member's row gets a quit item and the owner's a dissolve item; any other view
                // type gets an empty menu.
                switch (menu.getViewType()) {
                    case MessageGroupAdapter.MEMBER:
                        openItem = new SwipeMenuItem(getContext());
                        openItem.setBackground(new ColorDrawable(Color.RED));
                        // set item width
                        openItem.setWidth(DensityUtils.dp2px(getContext(), 90));
                        // set item title fontsize
                        openItem.setTitleSize(14);
                        // set item title font color
                        openItem.setTitleColor(Color.WHITE);
                        openItem.setTitle("退群");
                        menu.addMenuItem(openItem);
                        break;
                    case MessageGroupAdapter.OWNER:
                        openItem = new SwipeMenuItem(getContext());
                        openItem.setBackground(new ColorDrawable(Color.RED));

                        // set item width
                        openItem.setWidth(DensityUtils.dp2px(getContext(), 90));

                        // set item title fontsize
                        openItem.setTitleSize(14);
                        // set item title font color
                        openItem.setTitleColor(Color.WHITE);
                        openItem.setTitle("解散该群");
                        menu.addMenuItem(openItem);
                        break;

                }


            }
        };
        return swipeMenuCreator;
    }


    /**
     * 按时间排序语句
     *
     * @param groupBeanList
     * @return
     */
    public List<GroupDetailsBean> sortByTime(List<GroupDetailsBean> groupBeanList) {
        // Pairs each group's last message time with its conversation and sorts the pairs with
        // Utils.sortConversationByLastChatTime. Groups that can't be paired keep their input order
        // and come after the sorted ones. Example: A with a last message at 500, B with no
        // conversation and C with a last message at 200 give A and C in the sorted order, then B.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Maps each conversation back to its bean after sorting reorders the pairs. If two beans
        // resolve to the same conversation key, the later bean replaces the earlier one, and both
        // pairs then yield it.
        HashMap<EMConversation, GroupDetailsBean> groupMap = new HashMap<EMConversation, GroupDetailsBean>();
        List<GroupDetailsBean> listAll = new ArrayList<GroupDetailsBean>();
        List<GroupDetailsBean> listNoSort = new ArrayList<GroupDetailsBean>();
        List<GroupDetailsBean> listSort = new ArrayList<GroupDetailsBean>();


        for (int i = 0; i < groupBeanList.size(); i++) {
            String hxID = groupBeanList.get(i).getGrouphxid();
            EMConversation conversation = EMChatManager.getInstance().getConversation(hxID);
            // A missing conversation and a conversation with no message yet are both treated as
            // unsortable.
            if (conversation != null) {
                EMMessage lastMessage = conversation.getLastMessage();
                if (lastMessage != null) {
                    long msgTime = lastMessage.getMsgTime();
                    sortList.add(new Pair<Long, EMConversation>(msgTime, conversation));
                    groupMap.put(conversation, groupBeanList.get(i));
                } else {
                    listNoSort.add(groupBeanList.get(i));
                }

            } else {
                listNoSort.add(groupBeanList.get(i));
            }
        }

        // If sorting throws, the error is printed and the pairs keep whatever order they had
        // reached, so the list still displays.
        try {
            Utils.sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (Pair<Long, EMConversation> sortItem : sortList) {
            listSort.add(groupMap.get(sortItem.second));
        }

        // Sorted groups first, then the unsortable ones in their original order.
        listAll.addAll(listSort);
        listAll.addAll(listNoSort);
        return listAll;
    }

}
