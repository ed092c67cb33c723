/*
 * One floor's number and id, with the rooms on that floor.
 */
package com.valtavan.erp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomNumberBean implements Serializable{
    public String floorNumber;
    public ArrayList<RoomNumber> roomList;
    public String floorId;
}
