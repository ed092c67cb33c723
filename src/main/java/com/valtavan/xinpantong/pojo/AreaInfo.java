package com.valtavan.xinpantong.pojo;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;

/**
 * An area of a filter list with the number of new-house projects in it.
 */
public class AreaInfo implements IDisplay, Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private int statCount;

    public int getStatCount() {
        return statCount;
    }

    @Override
    public String getDisplayName() {
        return name;
    }
}
