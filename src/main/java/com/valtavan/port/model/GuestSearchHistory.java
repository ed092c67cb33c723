package com.valtavan.port.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored search of the viewing (带看) list.
 */
@DatabaseTable(tableName = "guest_search_history")
public class GuestSearchHistory {

    @DatabaseField(id = true)
    public String id;

    public GuestSearchHistory() {
    }
}
