/*
 * Chat screen for one conversation. It reads its arguments in onActivityCreated, reloads the
 * conversation and marks it read in each onResume, and sends text through EMChatManager,
 * refreshing the list on success. An inner adapter renders the shared messages list, choosing the
 * sent or received layout by comparing each sender with the current user. It fetches names and
 * avatars through EaseUI's provider, or through ChatProvider when none is set. Avatar and bubble
 * clicks go to the host Activity only if it implements the helper interface.
 */
package com.fenmedor.drive.chat.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.fenmedor.drive.R;
import com.fenmedor.drive.chat.ChatProvider;
import com.fenmedor.drive.chat.controller.EaseUI;
import com.fenmedor.drive.chat.domain.EaseUser;
import com.fenmedor.drive.chat.widget.chatrow.EaseCustomChatRowProvider;
import com.fenmedor.drive.emojicon.utils.SpanStringUtils;
import com.fenmedor.drive.utils.ImageGlideUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 聊天页：列出与一个用户（单聊）或一个群（群聊）的消息，进入即标为已读，底部输入文字发送。
 * 参数：chatType（1单聊，2群聊）和userId（对方的环信id或群id）。
 * 宿主Activity实现EaseChatFragmentHelper时，头像、气泡点击等交给它处理。
 */
public class EaseChatFragment extends Fragment {
    /**
     * Argument keys read in onActivityCreated; CHATTYPE_SINGLE is the default when the type key is
     * absent.
     */
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;

    /** 相邻两条消息相隔超过5分钟才显示时间 */
    private static final long TIME_GAP = 5 * 60 * 1000;
    /**
     * View-type indices for the adapter; they must stay within 0 to getViewTypeCount()-1, here 0
     * and 1.
     */
    private static final int TYPE_SENT = 0;
    private static final int TYPE_RECEIVED = 1;

    /**
     * Stays 0 when there are no arguments; only CHATTYPE_GROUP is ever compared, so 0 behaves like
     * a single chat.
     */
    private int chatType;
    /**
     * Id of the conversation; while it is empty, refreshMessages and sendTextMessage return at
     * once.
     */
    private String toChatUsername;
    /**
     * Set only when the host Activity implements the helper, so every use checks it for null.
     */
    private EaseChatFragmentHelper chatFragmentHelper;

    private ListView lvMessages;
    private EditText etInput;
    private Button btnSend;
    private MessageAdapter messageAdapter;
    /**
     * Replaced by the conversation's own list on each refresh. The adapter reads this field on
     * every call, so reassigning it and calling notifyDataSetChanged is enough.
     */
    private List<EMMessage> messages = new ArrayList<EMMessage>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout and finds views; listeners and the adapter are wired in
        // onActivityCreated.
        View view = inflater.inflate(R.layout.ease_fragment_chat, container, false);
        lvMessages = (ListView) view.findViewById(R.id.lv_chat_messages);
        etInput = (EditText) view.findViewById(R.id.et_chat_input);
        btnSend = (Button) view.findViewById(R.id.btn_chat_send);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            chatType = args.getInt(EXTRA_CHAT_TYPE, CHATTYPE_SINGLE);
            toChatUsername = args.getString(EXTRA_USER_ID);
        }
        if (getActivity() instanceof EaseChatFragmentHelper) {
            chatFragmentHelper = (EaseChatFragmentHelper) getActivity();
        }
        // The adapter has to exist before onResume, because refreshMessages calls
        // notifyDataSetChanged on it.
        messageAdapter = new MessageAdapter();
        lvMessages.setAdapter(messageAdapter);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw text; the trimming and empty checks happen in sendTextMessage.
                sendTextMessage(etInput.getText().toString());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up messages that arrived while the page was hidden and marks them
        // read each time the page returns.
        refreshMessages();
    }

    /** 重新读取会话消息，标为已读，并滚到最后一条 */
    private void refreshMessages() {
        if (TextUtils.isEmpty(toChatUsername)) {
            return;
        }
        // Looks up the conversation by the other user's id or the group id.
        EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        messages = conversation.getAllMessages();
        // Marks every message in the conversation as read on each refresh, including on every
        // return to the page.
        conversation.markAllMessagesAsRead();
        messageAdapter.notifyDataSetChanged();
        if (messages.size() > 0) {
            // Jumps to the newest row; with 10 messages it selects index 9.
            lvMessages.setSelection(messages.size() - 1);
        }
    }

    /** 发送文字，空内容不发送 */
    private void sendTextMessage(String content) {
        // The trim check rejects whitespace-only input such as "   ", which TextUtils.isEmpty
        // would let through.
        if (TextUtils.isEmpty(content) || content.trim().length() == 0 || TextUtils.isEmpty(toChatUsername)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // A created message is a single-chat message unless its type is switched here for a group
        // before sending.
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        if (chatFragmentHelper != null) {
            // Runs before sendMessage, so any attributes the host sets go out with the message.
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The input is cleared only on success, so the text stays in the box when sending
                // fails.
                etInput.setText("");
                refreshMessages();
            }

            @Override
            public void onError(int code, String error) {
                // The fragment may be detached by the time the callback runs, and then
                // getActivity() returns null.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "发送失败：" + error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** 返回键：收起键盘并关闭聊天页 */
    public void onBackPressed() {
        // Public so the host Activity can forward its back press here; the support Fragment has no
        // such callback.
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && etInput != null) {
            // Hides the keyboard before finishing so it does not linger over the next screen.
            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
        getActivity().finish();
    }

    private boolean isSent(EMMessage message) {
        // Case-insensitive, which matches ChatProvider's lowercase fallback; when getCurrentUser
        // returns null, every message counts as received.
        String me = EMChatManager.getInstance().getCurrentUser();
        return me != null && me.equalsIgnoreCase(message.getFrom());
    }

    /** 发送者的资料：先问EaseUI的资料提供者，没有设置时用ChatProvider */
    private EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        // An installed EaseUI provider takes priority; ChatProvider's table is used only when none
        // is set.
        if (provider == null) {
            provider = ChatProvider.getInstance();
        }
        return provider.getUser(username);
    }

    private static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids do not stay with a message across refreshes.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types make ListView recycle sent rows only into sent rows, and received
            // rows only into received rows.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return isSent(getItem(position)) ? TYPE_SENT : TYPE_RECEIVED;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = getItem(position);
            int viewType = getItemViewType(position);
            ViewHolder holder;
            // A new row inflates the layout for its view type and caches its views in a ViewHolder
            // tag; recycled rows reuse that holder.
            if (convertView == null) {
                int layout = viewType == TYPE_SENT ? R.layout.ease_row_sent_message : R.layout.ease_row_received_message;
                convertView = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                holder = new ViewHolder();
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_chat_time);
                holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_chat_avatar);
                holder.tvNick = (TextView) convertView.findViewById(R.id.tv_chat_nick);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tv_chat_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 第一条，或与上一条相隔超过5分钟时显示时间
            if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP) {
                // With the previous message at time t, one at t+360000 ms shows its time, while
                // one at exactly t+300000 does not, since the test is strictly greater than.
                holder.tvTime.setText(formatTime(message.getMsgTime()));
                holder.tvTime.setVisibility(View.VISIBLE);
            } else {
                // Hidden explicitly, because a recycled row may still show the time from its
                // earlier use.
                holder.tvTime.setVisibility(View.GONE);
            }

            final String from = message.getFrom();
            // Looked up on every bind; a null result leads to the fallback nick and default avatar
            // below.
            final EaseUser user = getUserInfo(from);
            // 群聊里别人发的消息显示昵称
            if (viewType == TYPE_RECEIVED && chatType == CHATTYPE_GROUP) {
                // Falls back to the raw sender id when no nickname is known.
                holder.tvNick.setText(user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : from);
                holder.tvNick.setVisibility(View.VISIBLE);
            } else {
                holder.tvNick.setVisibility(View.GONE);
            }
            if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
                ImageGlideUtils.GlideCircleImg(parent.getContext(), user.getAvatar(), holder.ivAvatar);
            } else {
                // Set explicitly so a recycled row does not keep another sender's avatar.
                holder.ivAvatar.setImageResource(R.mipmap.mine_head);
            }
            // Listeners are set on every bind so they capture this row's sender and message, not
            // those of the row's earlier use.
            holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentHelper != null) {
                        // Passes a null uid when the sender has no profile.
                        chatFragmentHelper.onAvatarClick(from, user != null ? user.getUserUid() : null);
                    }
                }
            });

            if (message.getBody() instanceof TextMessageBody) {
                String text = ((TextMessageBody) message.getBody()).getMessage();
                // Emotion names in the text become images sized from this TextView's font size.
                holder.tvContent.setText(SpanStringUtils.getExpressionString(parent.getContext(), text, holder.tvContent));
            } else {
                // Non-text bodies show an empty bubble, which also clears text left over from
                // recycling.
                holder.tvContent.setText("");
            }
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentHelper != null) {
                        // The helper's boolean result is not used here.
                        chatFragmentHelper.onMessageBubbleClick(message);
                    }
                }
            });
            holder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (chatFragmentHelper != null) {
                        chatFragmentHelper.onMessageBubbleLongClick(message);
                    }
                    // Returning true consumes the long press, so a normal click does not also
                    // fire.
                    return true;
                }
            });
            return convertView;
        }
    }

    /**
     * Caches the row's views so getView does not call findViewById on every bind.
     */
    static class ViewHolder {
        TextView tvTime;
        ImageView ivAvatar;
        TextView tvNick;
        TextView tvContent;
    }

    /**
     * 聊天页的宿主实现，处理页面上的点击和发送前的设置
     */
    public interface EaseChatFragmentHelper {
        /** 消息发送前调用，可给消息设置扩展属性 */
        void onSetMessageAttributes(EMMessage message);

        /** 进入会话详情（此页没有详情按钮，由宿主的标题栏处理） */
        void onEnterToChatDetails();

        /** 点击消息的头像；uid是资料里的用户uid，没有资料时为null */
        void onAvatarClick(String username, String uid);

        /** 点击消息气泡，返回true表示已处理 */
        boolean onMessageBubbleClick(EMMessage message);

        /** 长按消息气泡 */
        void onMessageBubbleLongClick(EMMessage message);

        /** 扩展菜单项点击（此页只有文字输入，没有扩展菜单），返回true表示已处理 */
        boolean onExtendMenuItemClick(int itemId, View view);

        /** 自定义聊天行（此页只有默认的文字行，不调用它），没有时返回null */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }
}
