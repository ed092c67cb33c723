/*
 * Read-only view of one key record: its number, store, room address and the house it is linked to.
 * isUse derives whether the key is taken from the house link alone.
 */
package com.valtavan.erp.model;

import android.text.TextUtils;

import java.io.Serializable;

public class KeyNumberBean implements Serializable {

    private String keyNumber;
    private String houseId;
    private String storeId;
    private String roomAddress;

    public String getStoreId() {
        return storeId;
    }

    public String getRoomAddress() {
        return roomAddress;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getKeyNumber() {
        return keyNumber;
    }

    /**
     * Returns false when houseId is null or empty and true otherwise, so a key counts as in use
     * only once it is linked to a house. The result is a boxed Boolean that is never null here.
     */
    public Boolean isUse(){
        if(TextUtils.isEmpty(houseId)){
            return false;
        }else{
            return true;
        }
    }
}
