/*
 * Serializable contact record for one manager: id, name, short number, cell and organisation name.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class ManagerRecord implements Serializable{

	public String id;
	public String name;
	public String shortNum;
	public String cell;
	public String orgName;

}
