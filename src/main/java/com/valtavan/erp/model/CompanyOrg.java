/*
 * Organisation tree node with an id, a name and child nodes of the same type, displayed by name.
 */
package com.valtavan.erp.model;

import com.valtavan.callback.IDisplay;

import java.util.List;

public class CompanyOrg implements IDisplay {

    public String id;
    public String name;
    /**
     * Null or empty marks a leaf; nothing here builds the tree.
     */
    public List<CompanyOrg> children;

    public CompanyOrg() {
    }

    @Override
    public String getDisplayName() {
        return name;
    }
}
