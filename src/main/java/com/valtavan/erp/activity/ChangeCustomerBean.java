/*
 * Serializable holder pairing a customer id with a city name.
 */
package com.valtavan.erp.activity;

import java.io.Serializable;

public class ChangeCustomerBean implements Serializable {
    public String customerId;
    public String cityName;

    public ChangeCustomerBean() {
    }
}
