/*
 * Shows the user's chat conversations, lets them open a chat or a profile, and lets them hide a
 * conversation with a swipe menu. initData reads the local conversation list through
 * loadConversationList, turns the matching user names into one comma-joined ID string and hands it
 * to the host MessageUI activity. setChatMessageBeanList then installs the list that the adapter
 * shows and that every click and swipe handler indexes by row position. The host activity must be
 * a MessageUI, because each handler casts getActivity() to it. findViews must run before init, and
 * init before setChatMessageBeanList, since they use the list view and adapter those steps create.
 */
package com.fenmedor.drive.fragment.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MessageChatAdapter;
import com.fenmedor.drive.bean.mine.ChatMessageBean;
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
import java.util.Hashtable;
import java.util.List;

public class ChatMessageFragment extends BaseFragment implements MessageChatAdapter.onHeadClickListener {

    public SwipeMenuListView lv_message_list;//listview
    private TextView tv_content;

    private MessageChatAdapter messageChatAdapter;

    /**
     * Null until setChatMessageBeanList is called; the row, swipe and head-click handlers all read
     * it by list position, so it must stay in step with what the adapter shows.
     */
    private List<ChatMessageBean.DataBean> chatMessageBeanList;

    public List<ChatMessageBean.DataBean> getChatMessageBeanList() {
        return chatMessageBeanList;
    }

    /**
     * Replaces the data and redraws the list; needs init to have created the adapter first.
     */
    public void setChatMessageBeanList(List<ChatMessageBean.DataBean> chatMessageBeanList) {
        this.chatMessageBeanList = chatMessageBeanList;
        messageChatAdapter.setChatMessageBeen(chatMessageBeanList);
        messageChatAdapter.notifyDataSetChanged();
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
        // The adapter is built here, not in findViews, so init must run after the views are found.
        messageChatAdapter = new MessageChatAdapter(getContext());
        lv_message_list.setAdapter(messageChatAdapter);
        messageChatAdapter.setOnHeadClickListener(this);
        // The empty view shows whenever the adapter has no rows, including before any data
        // arrives.
        lv_message_list.setEmptyView(tv_content);
        initData();//数据
        delete();//设置删除
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up conversations that changed while another screen was
        // open.
        initData();//数据
    }


    public void initData() {
        List<EMConversation> emConversations = loadConversationList();
        StringBuilder stringBuilder = new StringBuilder();
        // Only user names that contain a lowercase "v" are kept, upper-cased, each followed by a
        // comma: names "v12", "abc", "v34" give "V12,V34,".
        for (int i = 0; i < emConversations.size(); i++) {
            if (emConversations.get(i).getUserName().contains("v")) {
                stringBuilder.append(emConversations.get(i).getUserName().toUpperCase());
                stringBuilder.append(",");
            }
        }
        // With no matching conversation the builder stays empty and no request is made to the
        // activity.
        if (stringBuilder.toString().length() > 0) {
            // Drops the trailing comma, so "V12,V34," becomes "V12,V34".
            String ids = stringBuilder.toString().substring(0,stringBuilder.toString().length() - 1);
            Log.i("ids",ids);
            ((MessageUI) getActivity()).getSelectByIdBatch(ids, "2");
        }

    }

    public void delete() {
        // The menu has one item, which the click listener below receives as index 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.RED));
                // set item width
                openItem.setWidth(DensityUtils.dp2px(getContext(), 90));
                openItem.setTitle("删除");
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
                        Log.i("position","" + position);
                        // The conversation is looked up by the lower-cased hx ID, the reverse of
                        // the upper-casing done in initData.
                        ChatMessageBean.DataBean dataBean = chatMessageBeanList.get(position);
                        EMConversation conversation = EMChatManager.getInstance().getConversation(dataBean.getHxID().toLowerCase());
                        conversation.markAllMessagesAsRead();
                        // The "NO_SHOW" ext field makes loadConversationList skip this
                        // conversation on later loads; its messages are marked read but not
                        // deleted.
                        conversation.setExtField("NO_SHOW");
                        chatMessageBeanList.remove(position);
                        messageChatAdapter.notifyDataSetChanged();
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

    @Override
    protected void addListeners() {
        lv_message_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Chat opens only when the activity reports it is logged in to the chat service;
                // otherwise a toast is shown.
                if (((MessageUI)getActivity()).isLoginHx) {// 登录后才可聊天
                    ChatMessageBean.DataBean dataBean = chatMessageBeanList.get(position);
                    // A row without an hx ID has no one to chat with, so only a toast is shown.
                    if(TextUtils.isEmpty(dataBean.getHxID())) {
                        Toast.makeText(getContext(), "对方不可聊天", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getActivity(), MineChatUI.class);
                        intent.putExtra("chatType",1);
                        intent.putExtra("userId",dataBean.getHxID());
                        intent.putExtra("nikename",dataBean.getUNikeName());
                        intent.putExtra("headIco",dataBean.getUHeadIco());
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getContext(), "请联系管理员", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //点击头像 跳转个人信息
    @Override
    public void onHeadClick(View view, int position) {
        // The user ID is sent to the detail screen as a string.
        Intent intent = new Intent(getContext(), MineUserDetailActivity.class);
        intent.putExtra("uId", "" + chatMessageBeanList.get(position).getUID());
        startActivity(intent);
    }


    /**
     * 获取会话列表 按最后一次聊天信息时间排序
     * @return
     */
    protected List<EMConversation> loadConversationList() {
        // 获取所有会话
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        // Each entry pairs a conversation's last message time with the conversation, the form
        // Utils.sortConversationByLastChatTime takes.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Iterating a Hashtable's values view is not covered by its per-method locking, so the
        // loop holds the table's lock to keep other threads from changing it mid-loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Skips conversations with no messages and those hidden through the swipe menu.
                if (conversation.getAllMessages().size() != 0 && !TextUtils.equals("NO_SHOW",conversation.getExtField())) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the error is only printed and the list keeps the Hashtable's
        // iteration order.
        try {
            Utils.sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unwraps the pairs, keeping the sorted order.
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

}
