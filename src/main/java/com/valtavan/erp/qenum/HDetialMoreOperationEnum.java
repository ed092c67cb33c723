/*
 * Defines the entries of a listing's extra-operations menu. Each entry pairs a Chinese label with
 * an icon drawable id from the app's generated R class.
 */
package com.valtavan.erp.qenum;

import com.louxun.brokerNew.R;

/**
 * 对盘源，更多按钮的操作几种类型和其logo 和 text的enum
 */
public enum HDetialMoreOperationEnum {
    UPLOAD("上传图片", R.drawable.icon_upload_pic),
    CHANGESTATE("改盘源状态", R.drawable.icon_turn_house),
    CHANGEKEYPERSON("改钥匙人", R.drawable.icon_change_key_person),
    CHANGEPERSON("改接盘人", R.drawable.icon_change_receive),
    COMPLAIN("举报投诉", R.drawable.icon_house_complaint),
    APPOINTMENT("预约实勘", R.drawable.icon_house_apointment);
    private String desc;
    private int imgResId;
    HDetialMoreOperationEnum(String desc, int imgResId){
        this.desc = desc;
        this.imgResId = imgResId;
    }

    public String getDesc() {
        return desc;
    }

    public int getImgResId() {
        return imgResId;
    }

    /**
     * Compares id case-sensitively against name(). A null id or no match returns null, because
     * equals(null) is false for every constant.
     */
    public static HDetialMoreOperationEnum getEnumById(String id){
        for (HDetialMoreOperationEnum hdmoe : HDetialMoreOperationEnum.values()){
            if (hdmoe.name().equals(id)){
                return hdmoe;
            }
        }
        return null;
    }
}
