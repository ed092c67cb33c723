package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * One completed service order of a list page (ModelWrapper.CompleteServiceList.items).
 */
public class CompleteOrderBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
