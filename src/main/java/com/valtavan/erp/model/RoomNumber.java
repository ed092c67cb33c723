package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * One room on a floor. floorId ties it to its RoomNumberBean.
 */
public class RoomNumber implements Serializable {
    public String id;//房号id
    public String floorId;//楼层Id
    public String name;//房号
    public String status;//状态
    public String houseId;//房源id
    public String housestate;//房源状态
}
