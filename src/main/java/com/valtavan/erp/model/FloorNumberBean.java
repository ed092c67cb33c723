/*
 * A serializable pair made of a floor number and its floor id.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class FloorNumberBean implements Serializable {
	public String floorNumber; //楼层号码
	public String floorId; //楼层id
}
