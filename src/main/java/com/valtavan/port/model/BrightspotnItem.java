/*
 * Serializable pair of public strings giving one selling point's name and id, with no methods.
 */
package com.valtavan.port.model;

import java.io.Serializable;

public class BrightspotnItem  implements Serializable {
	private static final long serialVersionUID = -2112460311626667342L;
	
	public String sellingPointName;
	
	public String sellingPointId;

}
