// Stand-in for the Easemob chat SDK's EMMessage (not the real SDK): one chat message of the
// in-process chat stand-in, with sender, receiver (a user id or a group id), time, type and body.
// Sender and time are filled in by EMChatManager.sendMessage.
package com.easemob.chat;

public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum ChatType {
        Chat, GroupChat
    }

    private final Type type;
    private final MessageBody body;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private long msgTime;

    private EMMessage(Type type, MessageBody body, String to) {
        this.type = type;
        this.body = body;
        this.to = to;
        this.msgTime = System.currentTimeMillis();
    }

    /** A text message to a user id (or, after setChatType(GroupChat), to a group id). */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, new TextMessageBody(content), to);
    }

    public Type getType() {
        return type;
    }

    public MessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /** Called by the store when the message is sent. */
    void stamp(String from, String to, long time) {
        this.from = from;
        this.to = to;
        this.msgTime = time;
    }
}
