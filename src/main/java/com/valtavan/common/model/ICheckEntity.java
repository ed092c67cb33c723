/*
 * An entity holding a checked flag that can be read and set.
 */
package com.valtavan.common.model;

/**
 * 被选择的实体类
 */
public interface ICheckEntity {

    public boolean isChecked();

    public void setChecked(boolean isChecked);

}
