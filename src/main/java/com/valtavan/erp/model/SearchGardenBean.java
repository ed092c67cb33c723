/*
 * A garden found by search. Lists show it through IDisplay using name, not the display field.
 */
package com.valtavan.erp.model;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;

public class SearchGardenBean implements Serializable, IDisplay {
    private static final long serialVersionUID = -149616012492789967L;
    public String id;
    public String name;
    //    显示只名称的
    public String display;
    public String propertyType;
    //操作
    public boolean isAdd = false;

    @Override
    public String getDisplayName() {
        return name;
    }
}
