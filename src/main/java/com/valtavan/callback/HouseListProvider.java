/*
 * Read-only contract for one house listing entry: text fields for display, raw price, building
 * area and rent as doubles, an int day difference, and a boxed price-change status.
 */
package com.valtavan.callback;

public interface HouseListProvider {
    String getEntrustInfoFull();

    String getBuildingName();

    boolean isBuilding();

    String getRoomNumber();

    String getHouseId();

    String getPropertyTypeName();

    String getPattern();

    int getDayDiff();

    String getGardenName();

    String getOperationDetail();

    String getImagePath();

    String getGeographeAreaName();

    /**
     * A boxed Boolean, so an implementer may return null as a third state besides true and false.
     */
    Boolean getChangePriceStatus();

    String getCheckImge();

    String getExclusive();
    String getSunPanDesc();


    String getRawKeyNumber();

    String getNewReceiveDetail();

    String getNewnReceiveDate();

    double getRawPrice();

    double getRawBuildArea();

    String getHouseState();

    double getRawRent();
}
