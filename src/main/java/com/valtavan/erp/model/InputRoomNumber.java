/*
 * Plain holder of four string fields pairing a room id and a house id with two state values.
 */
package com.valtavan.erp.model;

public class InputRoomNumber{
	public String roomId;
	public String houseState;
	public String houseId;
	public String status;
	
}
