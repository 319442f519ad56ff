/*
 * Shows the system-message page using the same layout as the group chat list; it only sets up the
 * empty-state text and handles no clicks.
 */
package com.fenmedor.drive.fragment.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenmedor.drive.R;
import com.fenmedor.drive.adapter.mine.MessageChatAdapter;
import com.fenmedor.drive.fragment.BaseFragment;

/**
 * 消息界面-fragment-系统消息
 */
public class SystemMessageFragment extends BaseFragment {

    private ListView lv_message_list;
    private TextView tv_content;
    private MessageChatAdapter messageSystemAdapter;

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.message_fragment, container, false);
    }

    @Override
    protected void findViews(View view) {
        lv_message_list = (ListView) view.findViewById(R.id.lv_message_list);
        tv_content = (TextView) view.findViewById(R.id.tv_content);

    }

    @Override
    protected void init() {
        // AdapterView shows this view whenever the list has no adapter or an empty one, so the
        // text view is what appears here.
        lv_message_list.setEmptyView(tv_content);
    }

    @Override
    protected void addListeners() {

    }
}
