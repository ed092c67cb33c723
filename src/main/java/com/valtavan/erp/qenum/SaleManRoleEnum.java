/*
 * Roles that staff can hold on a listing. Each constant carries a Chinese label, a one-character
 * alias and a drawable resource for a tag background. getEnumById resolves a constant name, and
 * getAliasById uses it to return the alias.
 */
package com.valtavan.erp.qenum;

import android.text.TextUtils;

import com.louxun.brokerNew.R;

public enum SaleManRoleEnum {
    /**
     * The three receive-person roles share the alias "接" and one drawable, and EXCLUSIVE_PERSON
     * and SIGN_PERSON share a drawable, so neither value identifies a role alone.
     */
    RENT_RECEIVE_PERSON("租接盘人", "接", R.drawable.shape_tag_blue_dark), SALE_RECEIVE_PERSON("售接盘人", "接", R.drawable.shape_tag_blue_dark),
    RENT_SALE_RECEIVE_PERSON("租售接盘人", "接", R.drawable.shape_tag_blue_dark), KEY_PERSON("钥匙人", "钥", R.drawable.shape_tag_green_dark),
    SURVEY_PERSON("实勘人", "勘", R.drawable.shape_tag_orange_dark), MAINTAIN_PERSON("维护人", "维", R.drawable.shape_tag_blue_light),
    EXCLUSIVE_PERSON("独家人", "独", R.drawable.shape_tag_yellow_dark),
    SIGN_PERSON("签赔人", "签", R.drawable.shape_tag_yellow_dark);

    private String desc;
    private String alias;
    private int backgroundResId;

    SaleManRoleEnum(String desc, String alias, int resId) {
        this.desc = desc;
        this.alias = alias;
        backgroundResId = resId;
    }

    public String getDesc() {
        return desc;
    }

    public String getAlias() {
        return alias;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public static SaleManRoleEnum getEnumById(String id) {
        SaleManRoleEnum[] srEnums = SaleManRoleEnum.values();
        for (SaleManRoleEnum smre : srEnums) {
            if(smre.name().equals(id)){
                return smre;
            }
        }
        return null;
    }

    /**
     * An empty or null id returns null before any lookup, and an unknown name also returns null.
     * For example, "KEY_PERSON" gives "钥", while "key_person" gives null.
     */
    public static String getAliasById(String id) {
        if(!TextUtils.isEmpty(id)){
            SaleManRoleEnum tmp = getEnumById(id);
            if(tmp!=null){
                return tmp.getAlias();
            }
        }
        return null;
    }
}
