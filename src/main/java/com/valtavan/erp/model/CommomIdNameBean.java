/*
 * Serializable id and name pair shown through IDisplay by its name.
 */
package com.valtavan.erp.model;

import com.valtavan.callback.IDisplay;

import java.io.Serializable;

public class CommomIdNameBean implements Serializable, IDisplay{

    public String id;
    public String name;

	public CommomIdNameBean() {
		super();
	}
	
	public CommomIdNameBean(String id, String name){
		this.id = id;
		this.name = name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}
}
