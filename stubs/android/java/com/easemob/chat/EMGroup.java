// Stand-in for the Easemob chat SDK's EMGroup (not the real SDK): a chat group of the in-process
// chat stand-in: id, name, owner and members (the owner is a member).
package com.easemob.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {

    private final String groupId;
    private final String groupName;
    private final String owner;
    private final Set<String> members = new LinkedHashSet<String>();

    EMGroup(String groupId, String groupName, String owner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        members.add(owner);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    /** A copy of the member ids, owner first. */
    public synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    synchronized boolean hasMember(String user) {
        return members.contains(user);
    }

    synchronized void addMember(String user) {
        members.add(user);
    }

    synchronized boolean removeMember(String user) {
        return members.remove(user);
    }
}
