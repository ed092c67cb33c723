/*
 * Holds a name and a mobile number. The contact loaders fill it, and the cached history read by
 * CustomerHistoryLoader is a list of these objects.
 */
package com.valtavan.xinpantong.pojo;

import java.io.Serializable;

/**
 * A customer picked for a new-house report: name and mobile.
 */
public class CustomerInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
