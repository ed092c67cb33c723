/*
 * Serializable person a complaint can name, with ids, roles and organisation. Equality and hashing
 * use only id, so two beans with the same id count as the same in sets and maps.
 */
package com.valtavan.erp.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ComplainedBean implements Cloneable, Serializable{
	private String personId;
	private String id;
	private String name;
	private List<String> roles;
	
	private String rolesStr;//对单个联系人  可能的关联角色（“,”分割）
	private String rolesDescStr;//rolesStr相应的描述
	private String orgName;
	public boolean selected;
	
	/**
	 * Public and left out of the full constructor, so it is not carried over by clone.
	 */
	public Map<String, String> composeMap;
	
	public ComplainedBean() {
		super();
	}

	public ComplainedBean(String id, String personId, String name,
			List<String> roles, String rolesStr,String rolesDescStr,String orgName,boolean selected) {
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
	 * Builds a new bean through the full constructor. The roles list reference is shared, not
	 * copied, and composeMap comes back null.
	 */
	@Override
	public ComplainedBean clone() {
		return new ComplainedBean(id, personId, name, roles, rolesStr, rolesDescStr,orgName, selected);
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
	public String getPersonId() {
		return personId;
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
	
	/**
	 * Example: a null id hashes to 0, and equal ids give equal hashes, which matches equals.
	 */
	@Override
	public int hashCode() {
		return  id == null ? 0 : id.hashCode();
	}

	/**
	 * True only when the other bean has a non-null id equal to this one; a bean with a null id
	 * equals nothing, not even itself.
	 */
	@Override
	public boolean equals(Object o) {
		ComplainedBean complain = (ComplainedBean) o;
		return complain != null && complain.getId() != null && complain.getId().equals(id);
	}

	public String getOrgName() {
		return orgName;
	}
}
