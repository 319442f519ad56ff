/*
 * ListView adapter for the viewer-side chat. It owns its message list, and add is the only way
 * rows are added: it appends a ChatMessageBean, refreshes, and selects the newest row. Each row
 * shows the sender name with a full-width colon and the message text.
 */
package com.fenmedor.drive.adapter.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.bean.live.ChatMessageBean;
import com.fenmedor.drive.utils.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 观众端直播间的聊天列表：新消息加在末尾，列表滚到最后一条
 */
public class MyChatListViewAdapter extends BaseAdapter {
    private Context mContext;
    private ListView mListView;
    /**
     * Created here and only grown through add, so getCount never sees null.
     */
    private List<ChatMessageBean> mData = new ArrayList<>();

    public MyChatListViewAdapter(Context mContext, ListView mListView) {
        this.mContext = mContext;
        this.mListView = mListView;
    }

    public void add(ChatMessageBean bean) {
        mData.add(bean);
        // The refresh comes before setSelection so the new row exists when the list moves to it.
        // With three messages, setSelection(2) targets the newest.
        notifyDataSetChanged();
        mListView.setSelection(mData.size() - 1);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.createCVH(convertView, parent, R.layout.live_chat_item);
        ChatMessageBean bean = mData.get(position);
        cvh.getTv(R.id.tv_name).setText(bean.getUserName() + "：");
        cvh.getTv(R.id.tv_msg).setText(bean.getMessage());
        return cvh.convertView;
    }
}
