/*
 * Implementers report which of three AppointmentHouseType kinds they are through houseType().
 */
package com.valtavan.port.model;

/**
 * 预约可接口
 *
 */
public interface IAppointmentHouse {

    public enum AppointmentHouseType {
        RENT_SALE,NEWHOUSE_INNPUT, NEWHOUSE_SELECT;
    }

    /**
     * 房源类型
     */
    AppointmentHouseType houseType();
}
