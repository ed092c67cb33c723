/*
 * Lists the kinds of trend feed entries; each constant carries a fixed Chinese label, set once by
 * the constructor and read back through getDesc.
 */
package com.valtavan.erp.qenum;

public enum TrendEnum {
    //房源动态
    HOUSE("房源动态"),
    //待办事项
    BACKLOG("待办事项"),
    //QChat客户
    QCHAT("Q房网客户"),
    //跟进动态
    HOUSEFOLLOW("跟进动态"),
    //房源推荐
    ORGRECOMMEND("房源推荐"),
    //我的盘
    MYHOUSE("我的盘"),
    //业主委托
    DELEGATION("业主委托房源");

    private String desc;

    TrendEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
