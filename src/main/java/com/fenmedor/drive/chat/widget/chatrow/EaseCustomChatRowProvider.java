package com.fenmedor.drive.chat.widget.chatrow;

import android.view.View;
import android.view.ViewGroup;

import com.easemob.chat.EMMessage;

/**
 * 自定义聊天行：由EaseChatFragmentHelper.onSetCustomChatRowProvider提供，
 * 对返回的类型大于0的消息，聊天列表用这里给出的行代替默认的文字行
 */
public interface EaseCustomChatRowProvider {

    /** 自定义行的类型数目 */
    int getCustomChatRowTypeCount();

    /**
     * @return 1到getCustomChatRowTypeCount()之间的类型；0表示用默认行
     */
    int getCustomChatRowType(EMMessage message);

    /** 给出此消息的行，convertView是同类型可复用的行或null */
    View getCustomChatRow(EMMessage message, int position, View convertView, ViewGroup parent);
}
