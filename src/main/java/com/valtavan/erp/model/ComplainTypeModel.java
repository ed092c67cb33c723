/*
 * Serializable container for the two complaint type lists, top-level types and sub-types, exposed
 * through getters only.
 */
package com.valtavan.erp.model;

import java.io.Serializable;
import java.util.List;

public class ComplainTypeModel implements Serializable{


	private static final long serialVersionUID = 5572171723700210976L; 
	
	public ComplainTypeModel() {
		super();
	}

	/**
	 * These package-private fields have no setters, so they stay null until code in the package or
	 * a deserializer fills them.
	 */
	List<ComplainSub1Model> complaintTypes;
	List<ComplainSub2Model> complaintSubTypes;
	
	public List<ComplainSub1Model> getComplaintTypes() {
		return complaintTypes;
	}
	public List<ComplainSub2Model> getComplaintSubTypes() {
		return complaintSubTypes;
	}
}
