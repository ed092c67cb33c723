/*
 * Target type for Gson parsing of a chat payload: an integer type decides whether the message text
 * or the house listing applies, alongside an optional public-chat block and a VoipInfo.
 */
package com.valtavan.im.model;

import com.valtavan.erp.model.VoipInfo;

/**
 * <pre>
 *     desc   : 用来解析消息
 * </pre>
 */

public class IMMessage {

    /**
     * ECNotificationManager reads 1 as text, using message, and 2 as a house listing; other values
     * get no type-specific wording there.
     */
    private int type;  // 1 :txt 2:房源消息

    private HouseMessage house;

    private String message;

    /**
     * With Gson's default mapping the JSON key is the field name, so this block arrives under
     * assist and the VoipInfo under userinfo, not under the accessor names.
     */
    private QChatPublic assist;

    private VoipInfo userinfo;

    public VoipInfo getUserInfo() {
        return userinfo;
    }

    public void setUserInfo(VoipInfo userInfo) {
        this.userinfo = userInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHosue(HouseMessage hosue) {
        this.house = hosue;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public HouseMessage getHosue() {
        return house;
    }

    public String getMessage() {
        return message;
    }

    public QChatPublic getChatPublic() {
        return assist;
    }

    public void setChatPublic(QChatPublic chatPublic) {
        this.assist = chatPublic;
    }
}
