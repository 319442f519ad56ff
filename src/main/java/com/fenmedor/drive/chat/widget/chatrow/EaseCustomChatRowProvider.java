package com.fenmedor.drive.chat.widget.chatrow;

/**
 * 自定义聊天行：EaseChatFragmentHelper.onSetCustomChatRowProvider的返回类型。
 * 宿主都返回null（没有自定义行），聊天列表只用默认的文字行，所以这里没有成员
 */
public interface EaseCustomChatRowProvider {
}
