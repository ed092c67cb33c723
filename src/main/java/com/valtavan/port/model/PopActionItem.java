/*
 * Holds a popup item's title and an optional type string. The resource-id constructor loads styled
 * text with getText, and only the three-argument constructor sets mType.
 */
package com.valtavan.port.model;

import android.content.Context;

public class PopActionItem {
    public CharSequence mTitle;
    public String mType;
	public PopActionItem(Context context, int titleId){
		this.mTitle = context.getResources().getText(titleId);
	}
	public PopActionItem(CharSequence title){
		this.mTitle = title;
	}
	public PopActionItem(Context context, CharSequence title,String local_Code){
		this.mTitle = title;
        this.mType = local_Code;
	}


}
