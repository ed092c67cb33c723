/*
 * Describes one entry of a house tools list: key, URL, switch flag, name, icon id and event name.
 * The constructor is private, so instances are made only through the nested Builder.
 * Builder(HouseToolBean) copies all six fields from an existing bean so that a modified copy can
 * be built. Each call to build() creates a new bean from the builder's current values.
 */
package com.valtavan.erp.model;

public class HouseToolBean {
    public String key;
    public String url;
    public boolean isSwitch;
    public String toolName;
    public int iconId;
    public String eventName;

    /**
     * Copies each builder field, so a field added to the builder must also be copied here and in
     * the copying Builder constructor.
     */
    private HouseToolBean(Builder builder) {
        key = builder.key;
        url = builder.url;
        isSwitch = builder.isSwitch;
        toolName = builder.toolName;
        iconId = builder.iconId;
        eventName=builder.eventName;
    }

    public static final class Builder {
        private String key;
        private String url;
        private boolean isSwitch;
        private String toolName;
        private int iconId;
        private String eventName;

        /**
         * Starting from an existing bean lets a caller change a single field: new
         * Builder(b).isSwitch(true).build() gives a copy of b that differs only in isSwitch.
         */
        public Builder(HouseToolBean bean) {
            key = bean.key;
            url = bean.url;
            isSwitch = bean.isSwitch;
            toolName = bean.toolName;
            iconId = bean.iconId;
            eventName = bean.eventName;
        }

        public Builder() {
        }

        public Builder key(String val) {
            key = val;
            return this;
        }

        public Builder url(String val) {
            url = val;
            return this;
        }

        public Builder isSwitch(boolean val) {
            isSwitch = val;
            return this;
        }

        public Builder toolName(String val) {
            toolName = val;
            return this;
        }

        public Builder iconId(int val) {
            iconId = val;
            return this;
        }
        public Builder eventName(String val) {
            eventName = val;
            return this;
        }

        public HouseToolBean build() {
            return new HouseToolBean(this);
        }
    }
}
