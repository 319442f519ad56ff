package com.fenmedor.drive.chat.ui;

import com.easemob.chat.EMGroupChangeListener;

/**
 * 群组变化监听：只关心当前用户被移出群和群被解散
 */
public abstract class EaseGroupRemoveListener implements EMGroupChangeListener {

    /** 当前用户被群主移出群 */
    @Override
    public abstract void onUserRemoved(String groupId, String groupName);

    /** 群被群主解散 */
    @Override
    public abstract void onGroupDestroy(String groupId, String groupName);
}
