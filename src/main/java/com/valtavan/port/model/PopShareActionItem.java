/*
 * Pairs a share action's name with an int image value. The empty constructor leaves them null and
 * zero.
 */
package com.valtavan.port.model;

public class PopShareActionItem {
    public int mFunctionImg;
	public String mFunctionName;

	public PopShareActionItem(){
	
	}

	public PopShareActionItem(String FunctionName,int FunctionImg) {
		this.mFunctionName = FunctionName;
		this.mFunctionImg = FunctionImg;
	}
	
	
}
