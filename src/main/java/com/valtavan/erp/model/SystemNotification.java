/*
 * Carries a push notification's title, message count and apply time, which can only be read
 * through getters.
 */
package com.valtavan.erp.model;

/**
 * @说明 推送消息返回实体类
 */
public class SystemNotification {

    private String title;
    private int messageCount;
    private String applyTime;

    public String getTitle() {
        return title;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public int getMessageCount() {
        return messageCount;
    }
}
