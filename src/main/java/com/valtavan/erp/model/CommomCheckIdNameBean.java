/*
 * Id and name pair that can be displayed and checked. It serves IDisplay by name and ICheckEntity
 * through the public isChecked field.
 */
package com.valtavan.erp.model;

import com.valtavan.callback.IDisplay;
import com.valtavan.common.model.ICheckEntity;

import java.io.Serializable;

public class CommomCheckIdNameBean implements Serializable, IDisplay, ICheckEntity {

    public String id;
    public String name;
    /**
     * The interface methods read and write this public field, so both ways of access see the same
     * state.
     */
    public boolean isChecked;

	public CommomCheckIdNameBean() {
		super();
	}
	
	public CommomCheckIdNameBean(String id, String name){
		this.id = id;
		this.name = name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
