// Stand-in for the Easemob chat SDK's EMGroupManager (not the real SDK): chat groups kept in the
// in-process EMChatStore: create, add and remove members, leave, dissolve, look up, and group
// change listeners (told when the logged-in user is removed from a group or a group is dissolved).
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

public class EMGroupManager {

    private static final EMGroupManager INSTANCE = new EMGroupManager();

    private final EMChatStore store = EMChatStore.INSTANCE;

    private EMGroupManager() {
    }

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /** A public group owned by the logged-in user; members may be null. */
    public EMGroup createPublicGroup(String groupName, String desc, String[] members,
                                     boolean needApprovalRequired) throws EaseMobException {
        return store.createGroup(groupName, members);
    }

    public void addUsersToGroup(String groupId, String[] newmembers) throws EaseMobException {
        store.addUsers(groupId, newmembers);
    }

    public void removeUserFromGroup(String groupId, String username) throws EaseMobException {
        store.removeUser(groupId, username, false);
    }

    /** The logged-in member leaves the group. */
    public void exitFromGroup(String groupId) throws EaseMobException {
        store.removeUser(groupId, store.getCurrentUser(), true);
    }

    /** The owner dissolves the group. */
    public void exitAndDeleteGroup(String groupId) throws EaseMobException {
        store.destroyGroup(groupId);
    }

    public EMGroup getGroup(String groupId) {
        return store.getGroup(groupId);
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !store.groupListeners.contains(listener)) {
            store.groupListeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        store.groupListeners.remove(listener);
    }
}
