/*
 * Holds one conversation's id, name, photo, members, last message and unread count and exposes
 * them through ChatKit's IDialog, with MessageItemMock as the message type; only the last message
 * and the unread count can change after construction.
 */
package com.galtara.walker.model.chat;

import com.stfalcon.chatkit.commons.models.IDialog;
import com.galtara.walker.model.MessageItemMock;

import java.util.ArrayList;

public class ChatInbox implements IDialog<MessageItemMock> {
    private String id;
    private String dialogName;
    private String dialogPhoto;
    private ArrayList<User> users;
    private MessageItemMock messageItem;
    private int unreadCount;

    @Override
    public MessageItemMock getLastMessage() {
        return messageItem;
    }

    @Override
    public ArrayList<User> getUsers() {
        return users;
    }

    @Override
    public void setLastMessage(MessageItemMock message) {
        this.messageItem = message;
    }

    /**
     * Keeps the users list by reference, so later changes to the caller's list show through
     * getUsers.
     */
    public ChatInbox(String id, String dialogName, String dialogPhoto, ArrayList<User> users, MessageItemMock message, int unreadCount) {
        this.id = id;
        this.dialogName = dialogName;
        this.dialogPhoto = dialogPhoto;
        this.users = users;
        this.messageItem = message;
        this.unreadCount = unreadCount;
    }

    @Override
    public String getDialogName() {
        return dialogName;
    }

    @Override
    public String getDialogPhoto() {
        return dialogPhoto;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Stores the value as given with no range check, so getUnreadCount returns whatever was set
     * last, negative numbers included.
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
