// Part of the stand-in for the Easemob chat SDK (not the real SDK): the one in-process store behind
// EMChatManager and EMGroupManager. It holds the logged-in chat user, every user's conversations,
// the groups, and group notices waiting for a user who is not logged in. Ids are kept lower-case.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Delivers a message by writing it into the sender's and each receiver's conversation in this
 * process, and delivers group notices by calling listeners directly or holding them until that
 * user logs in here; nothing leaves the process, unlike the Easemob SDK, which sends messages and
 * group changes through its server to other devices.
 */
final class EMChatStore {

    static final int ERROR_INVALID = 101;
    static final int ERROR_NOT_LOGGED_IN = 201;
    static final int ERROR_GROUP_NOT_FOUND = 600;
    static final int ERROR_NO_PERMISSION = 603;

    static final EMChatStore INSTANCE = new EMChatStore();

    private final AtomicLong nextGroupId = new AtomicLong(System.currentTimeMillis());
    private String currentUser;
    /** owner user id -> (other user id or group id -> conversation) */
    private final Map<String, Hashtable<String, EMConversation>> conversations =
            new HashMap<String, Hashtable<String, EMConversation>>();
    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    /** user id -> group notices for that user, kept until the user logs in */
    private final Map<String, List<GroupNotice>> pendingNotices = new HashMap<String, List<GroupNotice>>();
    final List<EMGroupChangeListener> groupListeners = new CopyOnWriteArrayList<EMGroupChangeListener>();

    private static class GroupNotice {
        final boolean destroyed;
        final String groupId;
        final String groupName;

        GroupNotice(boolean destroyed, String groupId, String groupName) {
            this.destroyed = destroyed;
            this.groupId = groupId;
            this.groupName = groupName;
        }
    }

    private EMChatStore() {
    }

    static String norm(String id) {
        return id == null ? null : id.trim().toLowerCase(Locale.US);
    }

    // ---------------------------------------------------------------- login

    void login(String user) throws EaseMobException {
        String id = norm(user);
        if (id == null || id.length() == 0) {
            throw new EaseMobException(ERROR_INVALID, "用户名不能为空");
        }
        List<GroupNotice> notices;
        synchronized (this) {
            currentUser = id;
            notices = pendingNotices.remove(id);
        }
        if (notices != null) {
            for (GroupNotice notice : notices) {
                deliver(notice);
            }
        }
    }

    synchronized void logout() {
        currentUser = null;
    }

    synchronized String getCurrentUser() {
        return currentUser;
    }

    private String requireUser() throws EaseMobException {
        if (currentUser == null) {
            throw new EaseMobException(ERROR_NOT_LOGGED_IN, "未登录聊天服务器");
        }
        return currentUser;
    }

    // ---------------------------------------------------------------- conversations

    private Hashtable<String, EMConversation> tableOf(String owner) {
        Hashtable<String, EMConversation> table = conversations.get(owner);
        if (table == null) {
            table = new Hashtable<String, EMConversation>();
            conversations.put(owner, table);
        }
        return table;
    }

    private EMConversation conversationOf(String owner, String other) {
        Hashtable<String, EMConversation> table = tableOf(owner);
        EMConversation conversation = table.get(other);
        if (conversation == null) {
            conversation = new EMConversation(other);
            table.put(other, conversation);
        }
        return conversation;
    }

    /** The current user's conversation with a user or group, made if missing. */
    synchronized EMConversation getConversation(String id) {
        String other = norm(id);
        if (currentUser == null || other == null) {
            // nobody is logged in: an empty conversation that is kept nowhere
            return new EMConversation(other);
        }
        return conversationOf(currentUser, other);
    }

    /** The current user's conversations (the live table; empty when nobody is logged in). */
    synchronized Hashtable<String, EMConversation> getAllConversations() {
        if (currentUser == null) {
            return new Hashtable<String, EMConversation>();
        }
        return tableOf(currentUser);
    }

    synchronized int getUnreadMsgsCount() {
        if (currentUser == null) {
            return 0;
        }
        int count = 0;
        for (EMConversation conversation : tableOf(currentUser).values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Stores the message in the sender's conversation and in each receiver's one. */
    synchronized void send(EMMessage message) throws EaseMobException {
        String from = requireUser();
        String to = norm(message.getTo());
        if (to == null || to.length() == 0) {
            throw new EaseMobException(ERROR_INVALID, "没有接收方");
        }
        message.stamp(from, to, System.currentTimeMillis());
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EMGroup group = groups.get(to);
            if (group == null) {
                throw new EaseMobException(ERROR_GROUP_NOT_FOUND, "群组不存在");
            }
            if (!group.hasMember(from)) {
                throw new EaseMobException(ERROR_NO_PERMISSION, "您已不在此群中");
            }
            for (String member : group.getMembers()) {
                conversationOf(member, to).addMessage(message, !member.equals(from));
            }
        } else {
            conversationOf(from, to).addMessage(message, false);
            if (!to.equals(from)) {
                conversationOf(to, from).addMessage(message, true);
            }
        }
    }

    // ---------------------------------------------------------------- groups

    synchronized EMGroup createGroup(String groupName, String[] members) throws EaseMobException {
        String owner = requireUser();
        String groupId = String.valueOf(nextGroupId.incrementAndGet());
        EMGroup group = new EMGroup(groupId, groupName, owner);
        if (members != null) {
            for (String member : members) {
                String id = norm(member);
                if (id != null && id.length() > 0) {
                    group.addMember(id);
                }
            }
        }
        groups.put(groupId, group);
        return group;
    }

    private EMGroup requireGroup(String groupId) throws EaseMobException {
        EMGroup group = groups.get(norm(groupId));
        if (group == null) {
            throw new EaseMobException(ERROR_GROUP_NOT_FOUND, "群组不存在");
        }
        return group;
    }

    synchronized void addUsers(String groupId, String[] users) throws EaseMobException {
        String me = requireUser();
        EMGroup group = requireGroup(groupId);
        if (!group.hasMember(me)) {
            throw new EaseMobException(ERROR_NO_PERMISSION, "您不在此群中");
        }
        if (users != null) {
            for (String user : users) {
                String id = norm(user);
                if (id != null && id.length() > 0) {
                    group.addMember(id);
                }
            }
        }
    }

    /** The owner removes a member, or a member leaves (exitFromGroup). */
    void removeUser(String groupId, String user, boolean leaving) throws EaseMobException {
        GroupNotice notice = null;
        String removed = norm(user);
        synchronized (this) {
            String me = requireUser();
            EMGroup group = requireGroup(groupId);
            if (removed == null || removed.equals(group.getOwner())) {
                throw new EaseMobException(ERROR_NO_PERMISSION, "不能移出群主");
            }
            if (!leaving && !me.equals(group.getOwner())) {
                throw new EaseMobException(ERROR_NO_PERMISSION, "只有群主可以移出成员");
            }
            if (group.removeMember(removed) && !me.equals(removed)) {
                notice = new GroupNotice(false, group.getGroupId(), group.getGroupName());
            }
        }
        if (notice != null) {
            noticeFor(removed, notice);
        }
    }

    /** The owner dissolves the group; the other members are told. */
    void destroyGroup(String groupId) throws EaseMobException {
        EMGroup group;
        String me;
        synchronized (this) {
            me = requireUser();
            group = requireGroup(groupId);
            if (!me.equals(group.getOwner())) {
                throw new EaseMobException(ERROR_NO_PERMISSION, "只有群主可以解散群");
            }
            groups.remove(group.getGroupId());
        }
        for (String member : group.getMembers()) {
            if (!member.equals(me)) {
                noticeFor(member, new GroupNotice(true, group.getGroupId(), group.getGroupName()));
            }
        }
    }

    synchronized EMGroup getGroup(String groupId) {
        return groupId == null ? null : groups.get(norm(groupId));
    }

    // ---------------------------------------------------------------- group notices

    /** Tells the listeners now if the user is logged in, else keeps the notice for his login. */
    private void noticeFor(String user, GroupNotice notice) {
        synchronized (this) {
            if (!user.equals(currentUser)) {
                List<GroupNotice> list = pendingNotices.get(user);
                if (list == null) {
                    list = new ArrayList<GroupNotice>();
                    pendingNotices.put(user, list);
                }
                list.add(notice);
                return;
            }
        }
        deliver(notice);
    }

    private void deliver(GroupNotice notice) {
        for (EMGroupChangeListener listener : groupListeners) {
            if (notice.destroyed) {
                listener.onGroupDestroy(notice.groupId, notice.groupName);
            } else {
                listener.onUserRemoved(notice.groupId, notice.groupName);
            }
        }
    }
}
