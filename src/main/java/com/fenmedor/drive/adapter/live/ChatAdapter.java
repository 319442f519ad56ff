/*
 * RecyclerView adapter for the host-side chat. setChatEntities swaps in a whole list and redraws.
 * Each row shows the sender name with a full-width colon and the message text, and inserts "(主播)"
 * for messages from the publisher.
 */
package com.fenmedor.drive.adapter.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.live.ChatEntity;

import java.util.ArrayList;

/**
 * 主播端直播间的聊天列表，主播自己的消息名字后标“(主播)”
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {
    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives.
     */
    private ArrayList<ChatEntity> mChatEntities = new ArrayList<>();

    public ChatAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setChatEntities(ArrayList<ChatEntity> chatEntities) {
        // The caller's list is kept by reference. Later changes to it show only after another
        // notify call.
        mChatEntities = chatEntities;
        notifyDataSetChanged();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(mContext).inflate(R.layout.live_chat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        ChatEntity chatEntity = mChatEntities.get(position);
        // A user named "A" shows as "A(主播)：" when isPublisher is true, and as "A：" otherwise.
        holder.tvName.setText(chatEntity.getUserName() + (chatEntity.isPublisher() ? "(主播)：" : "："));
        holder.tvMsg.setText(chatEntity.getMsg());
    }

    @Override
    public int getItemCount() {
        return mChatEntities.size();
    }

    /**
     * Holds both TextViews, looked up once when the row is inflated, so binding does not search
     * the view tree again.
     */
    static class ChatViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvMsg;

        ChatViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
        }
    }
}
