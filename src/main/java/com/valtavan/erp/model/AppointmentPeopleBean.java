package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * One person of an appointment list page (ModelWrapper.AppointmentPeopleList.items).
 */
public class AppointmentPeopleBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
