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
import com.fenmedor.drive.bean.mine.MineFocusBean;
import com.fenmedor.drive.utils.CommonViewHolder;
import com.fenmedor.drive.utils.HanToPin;
import com.fenmedor.drive.utils.ImageGlideUtils;
import com.fenmedor.drive.utils.Utils;

import java.util.Date;
import java.util.List;

/**
 * Followed-users list with the same row layout as the chat list. The name and head image come from
 * the bean, and the time, last message and unread dot come from the local conversation for the
 * lowercased hxID.
 */
public class MessageFriendAdapter extends BaseAdapter implements View.OnClickListener {

    private List<MineFocusBean.DataBean> focusBeanList;
    private Context mContext;

    public List<MineFocusBean.DataBean> getFocusBeanList() {
        return focusBeanList;
    }

    public void setFocusBeanList(List<MineFocusBean.DataBean> focusBeanList) {
        this.focusBeanList = focusBeanList;
    }

    public MessageFriendAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return focusBeanList==null?0:focusBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // This always returns null. Callers read the bean through
        // getFocusBeanList().get(position).
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommonViewHolder cvh=CommonViewHolder.createCVH(convertView,parent,R.layout.message_friend_item);

        TextView tv_message_name=cvh.getTv(R.id.tv_message_name);
        TextView tv_message_time=cvh.getTv(R.id.tv_message_time);
        TextView tv_message_content=cvh.getTv(R.id.tv_message_content);
        ImageView iv_message_point = cvh.getIv(R.id.iv_message_point);
        ImageView iv_message_head = cvh.getIv(R.id.iv_message_head);

        MineFocusBean.DataBean dataBean = focusBeanList.get(position);

        if (!TextUtils.isEmpty(dataBean.getUNikeName())){
            tv_message_name.setText(Utils.uTF8Decode(dataBean.getUNikeName()));
        }else{
            tv_message_name.setText("");
        }

        // The head image is set on both branches, so a recycled row never keeps another user's
        // picture.
        if (!TextUtils.isEmpty(dataBean.getUHeadIco())){
            ImageGlideUtils.GlideCircleImg(mContext,Utils.getPicUrl(dataBean.getUHeadIco()),iv_message_head);
        }else{
            iv_message_head.setImageResource(R.mipmap.mine_head);
        }

        Utils.setUserType(dataBean.getUType(), iv_message_head);


        // The position is stored for the shared onClick and rewritten on every bind because views
        // are recycled.
        iv_message_head.setTag(R.id.tag,position);
        iv_message_head.setOnClickListener(this);


        //获取与此用户的会话
        EMConversation conversation = null;
        conversation = dataBean.getHxID() == null ? null : EMChatManager.getInstance().getConversation(dataBean.getHxID().toLowerCase());
        // Without a local conversation the row is returned before time, content and the unread dot
        // are touched.
        if(conversation==null){
           return cvh.convertView;
        }




        //获取最后一条消息
        EMMessage lastMessage = conversation.getLastMessage();
        // Time and content come from the last message. With none, both are cleared below.
        if(lastMessage!=null){
            //获取消息的时间
            long msgTime = lastMessage.getMsgTime();
            // Date takes milliseconds since the epoch, so msgTime is used in that unit.
            Date date=new Date(msgTime);
            String timestampString = HanToPin.format(date);
            tv_message_time.setText(timestampString);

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
        }else{
            tv_message_time.setText("");
            tv_message_content.setText("");
        }


        //获取此会话的未读消息数目
        int unreadMsgCount = conversation.getUnreadMsgCount();

        // The unread dot is set whether or not a last message exists.
        if (unreadMsgCount>0){
            iv_message_point.setVisibility(View.VISIBLE);
        }else{
            iv_message_point.setVisibility(View.GONE);
        }



        return cvh.convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_message_head:
                // The tag holds the Integer stored in getView. Taps on other view ids are ignored.
                int position = (int) v.getTag(R.id.tag);
                // With no listener registered, a head tap does nothing.
                if (onHeadClickListener!=null){
                    onHeadClickListener.onHeadClick(v,position);
                }
                break;
        }

    }

   private onHeadClickListener onHeadClickListener;

    public MessageFriendAdapter.onHeadClickListener getOnHeadClickListener() {
        return onHeadClickListener;
    }

    public void setOnHeadClickListener(MessageFriendAdapter.onHeadClickListener onHeadClickListener) {
        this.onHeadClickListener = onHeadClickListener;
    }

    /**
     * Callback for head taps. position indexes the list given to setFocusBeanList.
     */
    public  interface onHeadClickListener{
        void onHeadClick(View view,int position);
    }

}
