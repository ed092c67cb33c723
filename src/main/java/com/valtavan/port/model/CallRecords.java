package com.valtavan.port.model;

import android.provider.CallLog;
import android.text.TextUtils;

import com.valtavan.erp.model.SortModel;

/**
 * One number of the phone's call log: the latest call's type (CallLog.Calls.TYPE: 1 incoming,
 * 2 outgoing, 3 missed) and time. The server's answer for the same number carries number, the
 * count of private customers already holding it.
 */
public class CallRecords extends SortModel {

    private int type;
    private long date;
    private String callDate;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setCallDate(String callDate) {
        this.callDate = callDate;
    }

    public String getTypeText() {
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                return "来电";
            case CallLog.Calls.OUTGOING_TYPE:
                return "去电";
            case CallLog.Calls.MISSED_TYPE:
                return "未接来电";
            default:
                return "";
        }
    }

    /**
     * The cached contact name, or the number when the call log has no name for it.
     */
    public String getFormatName1() {
        return TextUtils.isEmpty(name) ? phoneNumber : name;
    }
}
