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
import com.fenmedor.drive.bean.mine.ChatMessageBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.HanToPin;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.Date;
import java.util.List;

/**
 * Conversation list. The name and head image come from the server bean, while time, last message
 * and the unread dot come from the local chat conversation keyed by the lowercased hxID. Head taps
 * are passed on with the row position.
 */
public class MessageChatAdapter extends BaseAdapter implements View.OnClickListener {

    private List<ChatMessageBean.DataBean> chatMessageBeen;
    private Context mContext;

    public MessageChatAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public List<ChatMessageBean.DataBean> getChatMessageBeen() {
        return chatMessageBeen;
    }

    public void setChatMessageBeen(List<ChatMessageBean.DataBean> chatMessageBeen) {
        this.chatMessageBeen = chatMessageBeen;
    }

    @Override
    public int getCount() {
        return chatMessageBeen==null?0:chatMessageBeen.size();
    }

    @Override
    public Object getItem(int position) {
        // This always returns null. Callers read the bean through
        // getChatMessageBeen().get(position).
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommonViewHolder cvh=CommonViewHolder.createCVH(convertView,parent,R.layout.message_chat_item);

        TextView tv_message_name=cvh.getTv(R.id.tv_message_name);
        TextView tv_message_time=cvh.getTv(R.id.tv_message_time);
        TextView tv_message_content=cvh.getTv(R.id.tv_message_content);
        ImageView iv_message_point = cvh.getIv(R.id.iv_message_point);
        ImageView iv_message_head = cvh.getIv(R.id.iv_message_head);

        ChatMessageBean.DataBean dataBean = chatMessageBeen.get(position);

        if (!TextUtils.isEmpty(dataBean.getUNikeName())){
            tv_message_name.setText(Utils.uTF8Decode(dataBean.getUNikeName()));
        }else{
            tv_message_name.setText("");
        }

        // An empty icon falls back to the default head so a recycled row never shows an old
        // avatar.
        if (!TextUtils.isEmpty(dataBean.getUHeadIco())){
            ImageGlideUtils.GlideCircleImg(mContext,Utils.getPicUrl(dataBean.getUHeadIco()),iv_message_head);
        }else{
            iv_message_head.setImageResource(R.mipmap.mine_head);
        }

        Utils.setUserType(dataBean.getUType(), iv_message_head);

        // The position goes into a tag so the one shared onClick can tell which row was tapped. It
        // is rewritten on each bind because views are recycled.
        iv_message_head.setTag(R.id.tag,position);
        iv_message_head.setOnClickListener(this);

        //获取与此用户的会话
        EMConversation conversation = EMChatManager.getInstance().getConversation(dataBean.getHxID().toLowerCase());

        //获取最后一条消息
        EMMessage lastMessage = conversation.getLastMessage();
        // With no last message, time and text are cleared and only the unread dot is set before
        // returning early.
        if (lastMessage==null){
            tv_message_time.setText("");
            tv_message_content.setText("");
            iv_message_point.setVisibility(conversation.getUnreadMsgCount()>0?View.VISIBLE:View.GONE);
            return cvh.convertView;
        }

        //获取消息的时间
        long msgTime = lastMessage.getMsgTime();
        // Date takes milliseconds since the epoch, so msgTime is used in that unit.
        Date date=new Date(msgTime);
        String timestampString = HanToPin.format(date);
        tv_message_time.setText(timestampString);

        //获取此会话的未读消息数目
        int unreadMsgCount = conversation.getUnreadMsgCount();

        if (unreadMsgCount>0){
            iv_message_point.setVisibility(View.VISIBLE);
        }else{
            iv_message_point.setVisibility(View.GONE);
        }

        //获取消息的类型
        EMMessage.Type type = lastMessage.getType();

        // Only text messages show their body. Other types show a bracketed placeholder.
        switch (type){
            case IMAGE:
                tv_message_content.setText("[图片]");
                break;
            case TXT:
                // This cast holds only because the type is TXT.
                TextMessageBody messageBody= (TextMessageBody) lastMessage.getBody();
                String message = messageBody.getMessage();
                //消息内容
                tv_message_content.setText(message);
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
                //发送了透传消息
                tv_message_content.setText("[]");
                break;
        }


        return cvh.convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_message_head:
                // The tag holds the Integer stored in getView. Taps on any other view id are
                // ignored.
                int position = (int) v.getTag(R.id.tag);
                // With no listener registered, a head tap does nothing.
                if (onHeadClickListener!=null){
                    onHeadClickListener.onHeadClick(v,position);
                }
                break;
        }

    }

   private onHeadClickListener onHeadClickListener;

    public MessageChatAdapter.onHeadClickListener getOnHeadClickListener() {
        return onHeadClickListener;
    }

    public void setOnHeadClickListener(MessageChatAdapter.onHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }

    /**
     * Callback for head taps. position indexes the list given to setChatMessageBeen.
     */
    public  interface onHeadClickListener{
        void onHeadClick(View view,int position);
    }

}
