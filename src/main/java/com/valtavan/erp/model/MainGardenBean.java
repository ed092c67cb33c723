/*
 * Serializable holder for a garden's main id, its own id and its name, each read and written
 * through plain getters and setters.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class MainGardenBean implements Serializable {

    /**
     * Kept separately from gardenId; nothing in this class links the two or checks that they
     * agree.
     */
    private String gardenMainId;

    private String gardenId;
    private String gardenName;

    public void setGardenId(String gardenId) {
        this.gardenId = gardenId;
    }

    public void setGardenMainId(String gardenMainId) {
        this.gardenMainId = gardenMainId;
    }

    public void setGardenName(String gardenName) {
        this.gardenName = gardenName;
    }


    public String getGardenId() {
        return gardenId;
    }

    public String getGardenMainId() {
        return gardenMainId;
    }

    public String getGardenName() {
        return gardenName;
    }

}
