/*
 * Push action kinds, each pairing the action string carried in a push with a readable description.
 */
package com.valtavan.push;

/**
 * 百度云推送类型
 */
public enum BaiduYunPushActionType {
    REDPACKACTION("REDPACKACTION","红包消息"),
    HOUSEACTION("HOUSEACTION","房源消息");

    public String action;
    public String desc;

    private BaiduYunPushActionType(String action,String desc){
        this.action = action;
        this.desc = desc;
    }
}
