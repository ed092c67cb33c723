package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;

/**
 * Records a client's stated intention with a label; getEnumById resolves a constant from its
 * identifier.
 */
public enum IntentionEnum implements IDisplay, Serializable {
    HAS_INTENTION("有意向"),
    NOT_INTENTION("无意向"),
    CONSIDER_AGAIN("再考虑");
    /**
     * The label is public and has a setter, so any change affects every use of the shared
     * constant.
     */
    public String desc;

    IntentionEnum(String desc) {
        this.desc = desc;
    }

    @Override
    public String getDisplayName() {
        return desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns null when no identifier matches, including for null input.
     */
    public static IntentionEnum getEnumById(String id) {
        for (IntentionEnum val : values()) {
            if (val.name().equals(id)) {
                return val;
            }
        }
        return null;
    }
}
