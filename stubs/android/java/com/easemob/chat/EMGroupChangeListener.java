// Stand-in for the Easemob chat SDK's EMGroupChangeListener (not the real SDK): told when the
// logged-in chat user was removed from a group by its owner, or when a group they were in was dissolved.
package com.easemob.chat;

public interface EMGroupChangeListener {

    void onUserRemoved(String groupId, String groupName);

    void onGroupDestroy(String groupId, String groupName);
}
