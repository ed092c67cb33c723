/*
 * Enumerates the kinds of request that can be filed against a listing, each carrying a Chinese
 * label that getDesc returns.
 */
package com.valtavan.erp.qenum;

public enum ApplicationTypeEnum {

    TRANSACTION_REPORT_APPLY("转成交申请"),//申请成交
    UPLOADPIC("上传图片"),//上传图片
    CHANGESTATE("修改盘源状态"),//修改盘源状态
    CHANGERENTPERSON("改租接盘人"),//改租接盘人
    CHANGESALEPERSON("改售接盘人"),//改售接盘人
    CHANGEPERSON("改接盘人"),//改接盘人
    CHANGEKEYPERSON("修改收钥匙人"),//修改钥匙人
    COMPLAIN("盘源投诉"),//盘源投诉
    TO_PRIVATE("申请转私"),//申请转私
    ;


    private String desc;

    ApplicationTypeEnum(String desc){
        this.desc=desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Enum constants are single instances, so calling this changes the label everywhere in the
     * process.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }
}
