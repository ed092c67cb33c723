package com.valtavan.common.model;

/**
 * The entity of base adapter multiple item type.
 * <p>
 * 实体类
 */
public interface MultiItemEntity {
    /**
     * The returned value selects which item layout the adapter uses for this entity.
     */
    int getItemType();
}
