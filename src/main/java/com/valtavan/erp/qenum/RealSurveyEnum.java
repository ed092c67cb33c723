/*
 * Survey-status values for a listing, from not yet surveyed to completed or impossible; getDesc
 * returns each one's Chinese label.
 */
package com.valtavan.erp.qenum;

/**
 * @ClassName: RealSurveyEnum
 * @Description: <p>实勘状态</p>
 */
public enum RealSurveyEnum {
    //未实勘,待预约,待实勘,已完成,无法实勘
    APPLY("未实勘"), WAIT_DATE("待预约"), WAIT_CHECK("待实勘"), COMPLETED("已完成"), UNABLE_CHECK("无法实勘");

    private String desc;

    RealSurveyEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
