/*
 * An ORMLite row of the "guest_remind" table.
 */
package com.valtavan.port.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored viewing (带看) reminder.
 */
@DatabaseTable(tableName = "guest_remind")
public class GuestRemind {

    /**
     * The primary key, so each id identifies one row.
     */
    @DatabaseField(id = true)
    public String id;

    public GuestRemind() {
    }
}
