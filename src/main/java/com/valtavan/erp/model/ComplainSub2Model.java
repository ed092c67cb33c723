/*
 * Serializable complaint sub-type with an id, a name and the complaintType it belongs to.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class ComplainSub2Model implements Serializable{
	public ComplainSub2Model() {
		super();
	}

	public String id;
	public String name;
	public String complaintType;
}
