/*
 * A HousePicTypeBean variant whose setters write both the inherited desc and roomType and the
 * local value and name fields, while its getters read only value and name. Writing the inherited
 * fields directly therefore does not change what getDesc or getRoomType return.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class HousePicDraftTypeBean extends HousePicTypeBean implements Serializable {

    private String value;
    private String name;

    public HousePicDraftTypeBean() {
    }

    @Override
    public String getDesc() {
        return value;
    }

    @Override
    public void setDesc(String desc) {
        super.desc = desc;
        value = desc;
    }

    @Override
    public String getRoomType() {
        return name;
    }

    @Override
    public void setRoomType(String roomType) {
        super.roomType = roomType;
        name = roomType;
    }
}
