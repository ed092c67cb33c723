/*
 * Serializable top-level complaint type with an id and a name.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class ComplainSub1Model implements Serializable{
	
	public ComplainSub1Model() {
		super();
	}

	public String id;
	public String name;
}
