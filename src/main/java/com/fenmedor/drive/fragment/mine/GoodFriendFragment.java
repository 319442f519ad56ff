/*
 * Shows the users the current user follows, ordered by last chat time, and lets them open a chat
 * or a profile, or unfollow with a swipe menu. initData asks the host MessageUI activity for the
 * follow list of the current UID. setFocusBeanList keeps the raw list and a reordered copy from
 * sortByTime, and only the copy is shown. All row, head and swipe positions refer to that copy.
 * Unfollowing passes the row position to the activity, and cancelFocus removes the row at such a
 * position from both lists and updates the cached follow count.
 */
package com.fenmedor.drive.fragment.mine;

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
import com.easemob.chat.EMMessage;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MessageFriendAdapter;
import com.fenmedor.drive.bean.mine.MineFocusBean;
import com.fenmedor.drive.bean.mine.UserCacheBean;
import com.fenmedor.drive.fragment.BaseFragment;
import com.fenmedor.drive.ui.mine.MessageUI;
import com.fenmedor.drive.ui.mine.MineChatUI;
import com.fenmedor.drive.ui.mine.MineUserDetailActivity;
import com.fenmedor.drive.utils.DensityUtils;
import com.fenmedor.drive.utils.Utils;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenu;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuCreator;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuItem;
import com.fenmedor.drive.views.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 关注
 */

public class GoodFriendFragment extends BaseFragment implements MessageFriendAdapter.onHeadClickListener {
    private SwipeMenuListView lv_message_list;//listview
    private TextView tv_content;

    private MessageFriendAdapter messageFriendAdapter;

    /**
     * The follow list as received, in its original order; cancelFocus uses its size as the follow
     * count.
     */
    private List<MineFocusBean.DataBean> focusBeanList;

    /**
     * The displayed order built by sortByTime; list view positions index this list, not
     * focusBeanList.
     */
    private List<MineFocusBean.DataBean> focusSortBeanList;

    public List<MineFocusBean.DataBean> getFocusBeanList() {
        return focusBeanList;
    }

    public void setFocusBeanList(List<MineFocusBean.DataBean> focusBeanList) {
        this.focusBeanList = focusBeanList;
        // sortByTime returns a new list holding the same row objects, which cancelFocus relies on
        // when removing from both lists.
        focusSortBeanList = sortByTime(focusBeanList);
        messageFriendAdapter.setFocusBeanList(focusSortBeanList);
        messageFriendAdapter.notifyDataSetChanged();
    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.message_fragment,container,false);
    }

    @Override
    protected void findViews(View view) {
        lv_message_list = (SwipeMenuListView) view.findViewById(R.id.lv_message_list);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    protected void init() {
        // Shows the empty view whenever the adapter has no rows.
        lv_message_list.setEmptyView(tv_content);
        messageFriendAdapter = new MessageFriendAdapter(getContext());
        lv_message_list.setAdapter(messageFriendAdapter);
        messageFriendAdapter.setOnHeadClickListener(this);
        initData();
        delete();//设置删除
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Requests the follow list for the logged-in user, with the UID passed as a string.
     */
    public void initData() {
        ((MessageUI) getActivity()).getFocusList("" + MyApplication.getUID());
    }

    public void delete() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.RED));
                // set item width
                openItem.setWidth(DensityUtils.dp2px(getContext(), 90));
                openItem.setTitle("取消关注");
                openItem.setTitleSize(14);
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // set creator
        lv_message_list.setMenuCreator(creator);
        // listener item click event
        lv_message_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // delete
                        int uId = focusSortBeanList.get(position).getuID();

                        // The conversation is looked up by lowercase hx ID. A row with a null hx
                        // ID has none.
                        String hxID = focusSortBeanList.get(position).getHxID();
                        if (hxID != null) {
                            EMChatManager.getInstance().getConversation(hxID.toLowerCase()).markAllMessagesAsRead();
                        }

                        ((MessageUI) getActivity()).getCancelFocus(uId, position);
                        ((MessageUI) getActivity()).checkUnRead();
                        break;
                    case 1:
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }

    public void cancelFocus(int position) {
        // position refers to the displayed (sorted) list
        MineFocusBean.DataBean removed = focusSortBeanList.remove(position);
        // Removes by object rather than by index, since the raw list has a different order; it
        // finds the element because both lists hold the same references.
        focusBeanList.remove(removed);
        messageFriendAdapter.setFocusBeanList(focusSortBeanList);
        messageFriendAdapter.notifyDataSetChanged();

        UserCacheBean userCacheBean = MyApplication.getUserCacheBean();
        // Sets the cached follow total to the remaining raw list size: five follows with one
        // cancelled gives four.
        userCacheBean.setUFlTotal(focusBeanList.size());//重置关注数
    }

    @Override
    protected void addListeners() {
        lv_message_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Chat opens only when the activity reports a chat-service login; otherwise a
                // toast is shown.
                if (((MessageUI) getActivity()).isLoginHx) {// 登录后才可聊天
                    String hxUid = "" + focusSortBeanList.get(position).getHxID();
                    if(TextUtils.isEmpty(hxUid)) {
                        Toast.makeText(getContext(), "对方不可聊天", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getContext(), MineChatUI.class);
                        intent.putExtra("chatType",1);
                        intent.putExtra("userId",hxUid);
                        intent.putExtra("nikename",focusSortBeanList.get(position).getUNikeName());
                        intent.putExtra("headIco",focusSortBeanList.get(position).getUHeadIco());
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getContext(), "请联系管理员", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }



    //点击头像
    @Override
    public void onHeadClick(View view, int position) {
        Intent intent = new Intent(getContext(), MineUserDetailActivity.class);
        // The profile is opened by numeric user ID, sent as a string.
        intent.putExtra("uId", "" + focusSortBeanList.get(position).getuID());
        startActivity(intent);
    }

    /**
     * 从聊天时间排序
     *
     * @param focusBeanList
     * @return
     */
    public List<MineFocusBean.DataBean> sortByTime(List<MineFocusBean.DataBean> focusBeanList) {

        // Rows whose conversation has a last message are paired with that message's time and
        // sorted; all other rows keep their original order and go after them. With A (time 300), B
        // (no conversation) and C (time 500), A and C come first in the order the sort utility
        // gives, then B.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Maps each sorted conversation back to its row, because the sort works on conversation
        // pairs.
        HashMap<EMConversation, MineFocusBean.DataBean> focusMap = new HashMap<>();
        List<MineFocusBean.DataBean> listAll = new ArrayList<>();
        List<MineFocusBean.DataBean> listNoSort = new ArrayList<>();
        List<MineFocusBean.DataBean> listSort = new ArrayList<>();
        for (int i = 0; i < focusBeanList.size(); i++) {
            long lastChatTime = 0;
            String hxID = focusBeanList.get(i).getHxID();
            // A null hx ID skips the lookup, and the row goes to the unsorted part.
            EMConversation conversation = hxID == null ? null : EMChatManager.getInstance().getConversation(hxID.toLowerCase());
            if (conversation != null) {
                EMMessage lastMessage = conversation.getLastMessage();
                if (lastMessage != null) {
                    lastChatTime = lastMessage.getMsgTime();
                    sortList.add(new Pair<Long, EMConversation>(lastChatTime, conversation));
                    focusMap.put(conversation, focusBeanList.get(i));
                } else {
                    listNoSort.add(focusBeanList.get(i));
                }
            } else {
                listNoSort.add(focusBeanList.get(i));
            }
        }
        // If sorting throws, the error is only printed and the timed rows keep their input order.
        try {
            Utils.sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (Pair<Long, EMConversation> sortItem : sortList) {
            listSort.add(focusMap.get(sortItem.second));
        }
        // Rows with a chat time come first, then rows without one.
        listAll.addAll(listSort);
        listAll.addAll(listNoSort);

        return listAll;
    }


}
