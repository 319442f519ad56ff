/*
 * Builds rows for a list of chat groups, joining each group's stored details with the live state
 * of its chat conversation. getView reads the group name and the manager's avatar and user type
 * from the bean. It then asks the chat SDK's manager for the conversation keyed by the group's
 * chat id, and uses it to fill in the last message's time, a preview of it and an unread marker.
 * The list is supplied from outside through setGroupBeanList and is held as given, and getCount
 * reports zero until one is set.
 */
package com.fenmedor.drive.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.interest.GroupDetailsBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.HanToPin;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.Date;
import java.util.List;

public class MessageGroupAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the rows in display order and is read by both getView and getItemViewType, so it must
     * not change size while shown unless the list view is notified.
     */
    private List<GroupDetailsBean> groupBeanList;

    public List<GroupDetailsBean> getGroupBeanList() {
        return groupBeanList;
    }

    public void setGroupBeanList(List<GroupDetailsBean> groupBeanList) {
        this.groupBeanList = groupBeanList;
    }

    public MessageGroupAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * View type values from getItemViewType: OWNER when the row's bean reports it is a group
     * manager, MEMBER otherwise.
     */
    public static final int OWNER=1;
    public static final int MEMBER=-1;



    @Override
    public int getCount() {
        return groupBeanList == null ? 0 : groupBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.message_group_item);
        TextView tv_message_name = cvh.getTv(R.id.tv_message_name);
        TextView tv_message_time = cvh.getTv(R.id.tv_message_time);
        TextView tv_message_content = cvh.getTv(R.id.tv_message_content);
        ImageView iv_message_point = cvh.getIv(R.id.iv_message_point);
        ImageView iv_message_head = cvh.getIv(R.id.iv_message_head);

        // Each bean must carry a non-null group manager, because its avatar and user type are read
        // without a null check.
        GroupDetailsBean groupDetailsBean = groupBeanList.get(position);
        String grouphxid = groupDetailsBean.getGrouphxid();
        String groupName = groupDetailsBean.getGroupName();
        String headIco = groupDetailsBean.getGroupManager().getHeadIco();
        String uType = groupDetailsBean.getGroupManager().getuType();

        // The stored name passes through Utils.uTF8Decode before display, and an empty name leaves
        // whatever text the reused row already held.
        if (!TextUtils.isEmpty(groupName)) {
            tv_message_name.setText(Utils.uTF8Decode(groupName));
        }
        if (!TextUtils.isEmpty(headIco)) {
            ImageGlideUtils.GlideCircleImg(mContext, Utils.getPicUrl(headIco), iv_message_head);
        } else {
            iv_message_head.setImageResource(R.mipmap.mine_head);
        }
        // Runs after the avatar is set, so it works on the same head image view that was just
        // filled.
        Utils.setUserType(uType,iv_message_head);
        // The group's chat id selects the conversation; when none comes back, the time, preview
        // and unread marker are left as they were.
        EMConversation conversation = EMChatManager.getInstance().getConversation(grouphxid);
        if (conversation != null) {
            EMMessage lastMessage = conversation.getLastMessage();
            if (lastMessage != null) {
                long msgTime = lastMessage.getMsgTime();
                Date time = new Date(msgTime);
                String timestampString = HanToPin.format(time);

                tv_message_time.setText(timestampString);
                EMMessage.Type  type = lastMessage.getType();

                // Text messages show their body, and every other kind shows a fixed bracketed
                // label for its type, so only a text body is ever cast to TextMessageBody.
                switch (type){
                    case TXT:
                        tv_message_content.setText(((TextMessageBody)lastMessage.getBody()).getMessage());
                        break;
                    case IMAGE:
                        tv_message_content.setText("[图片]");
                        break;
                    case VIDEO:
                        tv_message_content.setText("[视频]");
                        break;
                    case LOCATION:
                        tv_message_content.setText("[定位地址]");
                        break;
                    case VOICE:
                        tv_message_content.setText("[语音]");
                        break;
                    case FILE:
                        tv_message_content.setText("[文件]");
                        break;
                    case CMD:
                        tv_message_content.setText("[]");
                        break;
                }

            } else {
                // A conversation with no messages clears both fields so a reused row does not keep
                // another group's preview.
                tv_message_time.setText("");
                tv_message_content.setText("");
            }
            int unreadMsgCount = conversation.getUnreadMsgCount();
            // Any count above zero shows the dot, so 1 and 40 look the same; zero removes it from
            // layout with GONE.
            if (unreadMsgCount > 0) {
                iv_message_point.setVisibility(View.VISIBLE);
            } else {
                iv_message_point.setVisibility(View.GONE);
            }
        }
        return cvh.convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        GroupDetailsBean groupDetailsBean = groupBeanList.get(position);

        // The row kind comes from the bean's manager flag.
        return groupDetailsBean.isGroupManager()?OWNER:MEMBER;
    }


}
