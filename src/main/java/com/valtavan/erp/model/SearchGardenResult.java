/*
 * A search result that lists show by its groupId rather than its id.
 */
package com.valtavan.erp.model;

import com.valtavan.callback.IDisplay;

public class SearchGardenResult implements IDisplay {
    public String id;
    public String groupId;

    @Override
    public String getDisplayName() {
        return groupId;
    }
}
