package com.valtavan.erp.model;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;

/**
 * A filter range such as "50-70平米": desc is shown, from and to bound it. 0 to 0 means no limit
 * and -1 to -1 the custom entry.
 */
public class QFInterval implements IDisplay, Serializable {
    private static final long serialVersionUID = 1L;

    public String desc;
    public int from;
    public int to;

    public QFInterval(String desc, int from, int to) {
        this.desc = desc;
        this.from = from;
        this.to = to;
    }

    @Override
    public String getDisplayName() {
        return desc;
    }
}
