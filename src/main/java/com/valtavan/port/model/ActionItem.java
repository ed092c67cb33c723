/*
 * Holds a display title and an optional type string for one action entry; the title is given
 * directly or read from a string resource id.
 */
package com.valtavan.port.model;

import android.content.Context;

public class ActionItem {  	
	public CharSequence mTitle;
	public String mType;


	public ActionItem(CharSequence title) {
		this.mTitle = title;
	}

	public ActionItem(Context context, int titleId){
		this.mTitle = context.getResources().getText(titleId);
		
	}
	
	public ActionItem(Context context, CharSequence title, String type){
		this.mTitle = title;
		this.mType = type;
		
	}

}
