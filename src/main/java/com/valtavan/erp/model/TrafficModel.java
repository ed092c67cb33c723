package com.valtavan.erp.model;

/**
 * A bus or metro stop near a garden.
 */
public class TrafficModel extends BaseModel {
    private static final long serialVersionUID = 1L;
}
