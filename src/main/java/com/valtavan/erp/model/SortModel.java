package com.valtavan.erp.model;

import android.text.TextUtils;

/**
 * A phone contact sorted by the first letter of its name. The local list holds name, number and
 * the contacts provider's sort key; the server's answer for the same contact carries number, the
 * count of existing private customers with that phone.
 */
public class SortModel {

    public String name;
    public String phoneNumber;
    /**
     * The number without dashes and spaces, used by the number search.
     */
    public String simpleNumber;
    public String sortKey;
    public String sortLetters;
    public SortToken sortToken = new SortToken();
    private int number;

    public SortModel() {
    }

    public SortModel(String name, String phoneNumber, String sortKey) {
        this.name = name;
        setPhoneNumber(phoneNumber);
        this.sortKey = sortKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        this.simpleNumber = phoneNumber == null ? null : phoneNumber.replaceAll("\\-|\\s", "");
    }

    public int getNumber() {
        return number;
    }

    /**
     * The name followed by the number, or the number alone when there is no name.
     */
    public String getFormatName() {
        if (TextUtils.isEmpty(name)) {
            return phoneNumber;
        }
        return TextUtils.isEmpty(phoneNumber) ? name : name + " " + phoneNumber;
    }
}
