/*
 * Holds one complained person in the form sent with a complaint, built from a ComplainedBean or
 * from explicit values. Equality and hashing use only id and name, so two entries with matching id
 * and name count as the same person whatever their roles or org.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class SubmitComplainedBean implements Serializable, Cloneable {
    private String id;
    private String personId;
    private String name;
    private String roles;
    private String rolesStr;
	private String rolesDescStr;
	private String orgName;
	/**
	 * 是否已选中
	 */
	public boolean selected;
	
	public SubmitComplainedBean(){}
	
	
	/**
	 * roles is also filled from getRolesStr, so roles and rolesStr start out equal.
	 */
	public SubmitComplainedBean(ComplainedBean bean){
		 this.id=bean.getId();
		 this.personId=bean.getPersonId();
		 this.name=bean.getName();
		 this.roles=bean.getRolesStr();
		 this.rolesStr=bean.getRolesStr();
		 this.rolesDescStr=bean.getRolesDescStr();
		 this.orgName=bean.getOrgName();
		 this.selected=bean.selected;
	}
	
	public SubmitComplainedBean(String id, String personId, String name,
			String roles, String rolesStr, String rolesDescStr,
			String orgName, boolean selected) {
		super();
		this.id = id;
		this.personId = personId;
		this.name = name;
		this.roles = roles;
		this.rolesStr = rolesStr;
		this.rolesDescStr = rolesDescStr;
		this.orgName = orgName;
		this.selected = selected;
	}


	/**
	 * Makes a new bean from the same field values, so the string references are shared between the
	 * two.
	 */
	@Override
	public SubmitComplainedBean clone() {
		SubmitComplainedBean user = new SubmitComplainedBean(id, personId, name, roles, rolesStr,rolesDescStr,orgName,selected);
		return user;
	}

	public void setRolesStr(String rolesStr) {
        this.rolesStr = rolesStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

	public void setRolesDescStr(String rolesDescStr) {
		this.rolesDescStr = rolesDescStr;
	}

	public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

	public String getRolesDescStr() {
		return rolesDescStr;
	}

	public String getRolesStr() {
        return rolesStr;
    }
	
	@Override
	public int hashCode() {
		// Example: a null id with name x gives 31*0 plus the hash of x, since a null field
		// contributes 0.
		int result = id != null ? id.hashCode() : 0;
		return 31 * result + (name != null ? name.hashCode() : 0);
	}
	
	@Override
	public boolean equals(Object o) {
		// Returns false when the other bean's id or name is null, even if this bean's are null
		// too.
		SubmitComplainedBean  item = (SubmitComplainedBean) o;
		return item != null && item.getId() != null && item.getName() != null && item.getId().equals(id)
				&& item.getName().equals(name);
	}

	public String getOrgName() {
		return orgName;
	}
	
}
