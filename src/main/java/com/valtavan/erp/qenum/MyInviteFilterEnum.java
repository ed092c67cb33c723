/*
 * Defines the filters for the list of invited customers, each with a Chinese label and a code
 * string equal to its constant name. getMyInviteListCategory builds the options in declaration
 * order, findIndex finds a filter's position in such a list, and getDisplayName supplies the label
 * for display.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

import java.util.ArrayList;
import java.util.List;

public enum MyInviteFilterEnum implements IDisplay {
    ALL("查看全部邀请客户","ALL"),
    ACTIVATE("只看已激活客户","ACTIVATE"),
    NOT_ACTIVATE("只看未激活客户" ,"NOT_ACTIVATE"),
    PRIVATE("只看已转私客户","PRIVATE"),
    NOT_PRIVATE("只看未转私客户","NOT_PRIVATE");
	
	
	MyInviteFilterEnum(String name,String value) {
		this.name = name;
		this.value = value;
	}

	public String name;
	public String value;
	
	
	public static ArrayList<MyInviteFilterEnum> getMyInviteListCategory(){
		ArrayList<MyInviteFilterEnum> list = new ArrayList<MyInviteFilterEnum>();
		
		list.add(ALL);
		list.add(ACTIVATE);
		list.add(NOT_ACTIVATE);
		list.add(PRIVATE);
		list.add(NOT_PRIVATE);
		
		return list;
	}

	/**
	 * Identity comparison; returns -1 for a null or empty list, a null current, or a filter the
	 * list lacks.
	 */
	public static int findIndex(List<MyInviteFilterEnum> list,MyInviteFilterEnum current){
		if(null == list || list.size() == 0 || current == null){
			return  -1;
		}
		int	result = -1;
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i) == current){
				return i;
			}
		}
		return result;
	}
	@Override
	public String getDisplayName() {
		return name;
	} 
}
