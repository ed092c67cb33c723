/*
 * Represents a selectable property use type with an id and a display name, exposed to generic
 * pickers through IDisplay. It also reports whether its parent category allows a format update.
 */
package com.valtavan.erp.model;

import android.text.TextUtils;

import com.valtavan.callback.IDisplay;
import com.valtavan.erp.qenum.PropertyTypeSubclassEnum;

import java.io.Serializable;

public class UseTypeBean implements Serializable, IDisplay {
	private String id;
	private String name;
	private String necessaryData;
	private String propertyTypeParent;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public UseTypeBean() {
	}

	public UseTypeBean(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNecessaryData() {
		return necessaryData;
	}

	public void setNecessaryData(String necessaryData) {
		this.necessaryData = necessaryData;
	}

	public String getPropertyTypeParent() {
		return propertyTypeParent;
	}

	/**
	 * True only when propertyTypeParent exactly matches the name() of APARTMENT or LIVINGBUILDING.
	 * The match is case-sensitive, and a null or empty parent gives false before any equals call.
	 */
	public boolean canUpdateFormat(){
		return !TextUtils.isEmpty(propertyTypeParent) && (propertyTypeParent.equals(PropertyTypeSubclassEnum.APARTMENT.name()) || propertyTypeParent.equals(PropertyTypeSubclassEnum.LIVINGBUILDING.name()));
	}

	@Override
	public String getDisplayName() {
		return name;
	}

}
