/*
 * Pairs each role constant with its Chinese display label and looks a role up by its constant
 * name, giving null or an empty string when nothing matches.
 */
package com.valtavan.im.model;

import android.text.TextUtils;

/**
 * IM&&CRM 角色对应信息
 */
public enum ComplaintRoleEnum {

    SALE_PERSON("售接盘人"),
    RENT_PERSON("租接盘人"),
    SALE_MANAGER("售店长"),
    RENT_MANAGER("租店长"),
    SALE_COMPANY("无售接盘人"),
    RENT_COMPANY("无租接盘人"),
    MAINTAIN_PERSON("维护人"),
    OTHER_MANAGER("其他类型的店长"),
    RENT_ENTRUST("租委托人"),
    SALE_ENTRUST("售委托人"),

    CUSTOMER_REFERRAL("客户转介人"),
    HOUSE_IMAGE("盘源图片人"),
    HOUSE_COOPERATION("盘源合作人"),
    HOUSE_MAINTAIN("盘源维护人"),
    HOUSE_DELEGATION("盘源委托人"),
    HOUSE_SHI_KAN("盘源实勘人"),
    PROJECT_PLAN("项目策划人"),
    CUSTOMER_COOPERATION("客户合作人"),
    HOUSE_PRICE("盘源议价人"),
    HOUSE_COMPENSATE("盘源签赔人"),
    HOUSE_KEY("盘源接钥匙人"),
    HOUSE_ALL("盘源所有人"),
    HOUSE_ONE("盘源独家人"),
    CUSTOMER_ALL("客户所有人"),
    NODE_PRENTICE("徒弟所得"),
    NODE_MASTER("师傅所得"),
    ORG_PG("品管部");

    private String desc;

    ComplaintRoleEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * @param id 角色id
     * @return 对应的枚举，找不到时返回null
     */
    public static ComplaintRoleEnum getEnumById(String id) {
        // A null or empty id returns null without scanning the constants.
        if (!TextUtils.isEmpty(id)) {
            ComplaintRoleEnum[] enums = ComplaintRoleEnum.values();
            for (ComplaintRoleEnum cre : enums) {
                // The id must equal the constant name exactly, case included; e.g. "SALE_MANAGER"
                // matches, but "sale_manager" or a numeric id does not.
                if (cre.name().equals(id)) {
                    return cre;
                }
            }
            return null;

        } else {
            return null;
        }
    }

    /**
     * @param id
     *            角色id
     * @return 角色描述，找不到时返回空字符串
     */
    public static String getDescById(String id) {
        ComplaintRoleEnum item = getEnumById(id);
        // Unknown or empty ids give an empty string, so callers can show the result without a null
        // check; e.g. "HOUSE_KEY" gives its label.
        return item != null ? item.getDesc() : "";
    }
}
