package com.fenmedor.drive.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.fenmedor.drive.MyApplication;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.GroupDetailsBean;
import com.fenmedor.drive.bean.mine.ChatMessageBean;
import com.fenmedor.drive.bean.mine.MineFocusBean;
import com.fenmedor.drive.fragment.mine.ChatMessageFragment;
import com.fenmedor.drive.fragment.mine.GoodFriendFragment;
import com.fenmedor.drive.fragment.mine.GroupMessageFragment;
import com.fenmedor.drive.fragment.mine.SystemMessageFragment;
import com.fenmedor.drive.network.AllNetWorkRequest;
import com.fenmedor.drive.ui.BaseUI;
import com.fenmedor.drive.utils.Utils;
import com.google.gson.Gson;

import java.util.Hashtable;
import java.util.List;

/**
 * 消息中心：聊天、好友、群组、系统四页。各页通过这里向服务器要数据，结果交回对应的页；
 * 聊天、好友、群组标签上的小红点表示该页有未读消息。
 */
public class MessageUI extends BaseUI implements View.OnClickListener {

    /** 进入时是否已登录聊天服务器，没登录时不能打开聊天 */
    public boolean isLoginHx;

    private ChatMessageFragment chatMessageFragment;
    private GoodFriendFragment goodFriendFragment;
    private GroupMessageFragment groupMessageFragment;
    private Fragment[] pages;
    private TextView[] tabs;
    private ImageView ivChatPoint;
    private ImageView ivFriendPoint;
    private ImageView ivGroupPoint;
    private final Gson gson = new Gson();

    @Override
    protected int getContentView() {
        return R.layout.message_ui;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("消息");
        setLeftBtnVisible(true);
        setRightBtnVisible(false);
        isLoginHx = MyApplication.getIsLoginHx();
        ivChatPoint = (ImageView) findViewById(R.id.iv_message_chat_point);
        ivFriendPoint = (ImageView) findViewById(R.id.iv_message_friend_point);
        ivGroupPoint = (ImageView) findViewById(R.id.iv_message_group_point);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_message_chat), (TextView) findViewById(R.id.tv_message_friend),
                (TextView) findViewById(R.id.tv_message_group), (TextView) findViewById(R.id.tv_message_system)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        chatMessageFragment = new ChatMessageFragment();
        goodFriendFragment = new GoodFriendFragment();
        groupMessageFragment = new GroupMessageFragment();
        pages = new Fragment[]{chatMessageFragment, goodFriendFragment, groupMessageFragment, new SystemMessageFragment()};
        // 四页都加上，各自去要数据，标签上的红点才能一开始就对
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            transaction.add(R.id.fl_message_content, page);
        }
        transaction.commitNow();
        showPage(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkUnRead();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showPage(i);
            }
        }
    }

    private void showPage(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == index) {
                transaction.show(pages[i]);
            } else {
                transaction.hide(pages[i]);
            }
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.orange : R.color.black_mine_text));
        }
        transaction.commitNow();
    }

    /**
     * 聊天页：按聊天id批量查对方的资料
     *
     * @param ids  大写的聊天id，逗号隔开
     * @param type 查询类型，聊天id为"2"
     */
    public void getSelectByIdBatch(String ids, String type) {
        AllNetWorkRequest.getSelectByIdBatch(this, ids, type, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                ChatMessageBean bean = gson.fromJson(result, ChatMessageBean.class);
                if ("true".equals(bean.getStatus()) && bean.getData() != null) {
                    chatMessageFragment.setChatMessageBeanList(bean.getData());
                    checkUnRead();
                }
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getBaseContext(), "网络错误");
            }
        });
    }

    /**
     * 好友页：uid关注的人
     */
    public void getFocusList(String uid) {
        AllNetWorkRequest.getFocusList(this, uid, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                MineFocusBean bean = gson.fromJson(result, MineFocusBean.class);
                if ("true".equals(bean.getStatus()) && bean.getData() != null) {
                    goodFriendFragment.setFocusBeanList(bean.getData());
                    checkUnRead();
                }
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getBaseContext(), "网络错误");
            }
        });
    }

    /**
     * 好友页：取消关注uId，成功后去掉好友页position处的一行
     */
    public void getCancelFocus(int uId, final int position) {
        AllNetWorkRequest.getCancelFocus(this, uId, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                Answer answer = gson.fromJson(result, Answer.class);
                if ("true".equals(answer.status)) {
                    goodFriendFragment.cancelFocus(position);
                    checkUnRead();
                } else {
                    Utils.toast(getBaseContext(), answer.msg);
                }
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getBaseContext(), "网络错误");
            }
        });
    }

    /**
     * 群组页：我发起的和我加入的群
     */
    public void getMyGroupList() {
        AllNetWorkRequest.getMyGroupList(this, new AllNetWorkRequest.OnOperation() {
            @Override
            public void onSuccessOperation(String tag, String result) {
                GroupList bean = gson.fromJson(result, GroupList.class);
                if ("true".equals(bean.status) && bean.data != null) {
                    groupMessageFragment.setGroupBeanList(bean.data);
                    checkUnRead();
                }
            }

            @Override
            public void onErrorOperation(String tag, String result) {
                Utils.toast(getBaseContext(), "网络错误");
            }
        });
    }

    /**
     * 按未读消息刷新标签上的红点：群聊会话算群组页，单聊会话算聊天页，其中与关注的人的会话也算好友页
     */
    public void checkUnRead() {
        int chat = 0;
        int group = 0;
        Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                EMMessage last = conversation.getLastMessage();
                if (last != null && last.getChatType() == EMMessage.ChatType.GroupChat) {
                    group += conversation.getUnreadMsgCount();
                } else {
                    chat += conversation.getUnreadMsgCount();
                }
            }
        }
        int friend = 0;
        List<MineFocusBean.DataBean> focusList = goodFriendFragment.getFocusBeanList();
        if (focusList != null) {
            for (MineFocusBean.DataBean focus : focusList) {
                if (focus.getHxID() != null) {
                    friend += EMChatManager.getInstance().getConversation(focus.getHxID().toLowerCase()).getUnreadMsgCount();
                }
            }
        }
        ivChatPoint.setVisibility(chat > 0 ? View.VISIBLE : View.GONE);
        ivFriendPoint.setVisibility(friend > 0 ? View.VISIBLE : View.GONE);
        ivGroupPoint.setVisibility(group > 0 ? View.VISIBLE : View.GONE);
    }

    /** 接口返回的状态和提示 */
    private static class Answer {
        String status;
        String msg;
    }

    /** 我的群组接口的返回 */
    private static class GroupList extends Answer {
        List<GroupDetailsBean> data;
    }
}
