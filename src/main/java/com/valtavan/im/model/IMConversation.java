/*
 * Plain holder for one row of the conversation list, with fields set one by one and no logic of
 * its own.
 */
package com.valtavan.im.model;

/**
 * 会话列表中的一行
 */
public class IMConversation {
    /** 会话id，即对方的IM账号 */
    private String id;
    /**
     * Kept as a string, so callers format the time before setting it.
     */
    private String dateCreated;
    /**
     * Also a string; callers convert the numeric unread count before setting it.
     */
    private String unReadNum;
    /** 1 聊天，2 新房动态，3-8 各类通知 */
    private int type;
    /** 联系人名称 */
    private String contact;
    /**
     * Image address for the row's avatar.
     */
    private String headUrl;
    private String recentMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getRecentMessage() {
        return recentMessage;
    }

    public void setRecentMessage(String recentMessage) {
        this.recentMessage = recentMessage;
    }
}
