/*
 * Specializes DialingActivity for appointments by supplying the intent extra name that carries the
 * id and the time and dial-id keys that ERPUtil builds for appointments.
 */
package com.valtavan.erp.activity;

import com.valtavan.erp.util.ERPUtil;

/**
 * 预约拨号：extras "appointmentId"、"appointmentProcessId"，拨号记录用预约的 key
 */
public class AppointmentDialingActivity extends DialingActivity {

    @Override
    protected String getIdExtra() {
        return "appointmentId";
    }

    @Override
    protected String getTimeKey() {
        return ERPUtil.genAppointmentDialTimeKey(this);
    }

    @Override
    protected String getDialIdKey() {
        return ERPUtil.genAppointmentDialIdKey(this);
    }
}
