/*
 * Serializable record of one owner contact: name, phone fields, relation, dial settings and flags.
 * Two string fields hold the same real-phone flag, and setRealPhone writes both while getRealPhone
 * accepts either. equals compares owners by name and mobile only.
 */
package com.valtavan.erp.model;

import android.text.TextUtils;

import java.io.Serializable;

public class OwnerBean implements Serializable {

	private static final long serialVersionUID = 4525926224716345146L;
	public String id;
	public String name;
	public String mobileTel;
	public String cornet;
	public String renation;
	public String mobile;
	public String renationName;
	/** 是否真实有效 */
	public String isReal="";

	/** 是否真实有效 */
	public String real="";

	/** 服务端返回是否允许号码拨打的时间 */
	public String calledRate;
	
	/** 拨号号码 */
	public String dialNumber;
	
	/**
	 * Starts true for every new instance, whichever constructor is used.
	 */
	private boolean isEditable = true;
	

	public void setRenationName(String renationName) {
		this.renationName = renationName;
	}

	public void setRenation(String renation) {
		this.renation = renation;
	}

	public OwnerBean() {
		super();
	}

	public OwnerBean(String id, String name, String mobileTel) {
		super();
		this.id = id;
		this.name = name;
		this.mobileTel = mobileTel;
	}

	public OwnerBean(String id, String name, String mobileTel,
					 String renation) {
		super();
		this.id = id;
		this.name = name;
		this.mobileTel = mobileTel;
		this.renation = renation;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCornet(String cornet) {
		this.cornet = cornet;
	}

	public void setMobileTel(String mobileTel) {
		this.mobileTel = mobileTel;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCornet() {
		return cornet;
	}

	public String getMobileTel() {
		return mobileTel;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * True when a cornet value is present, that is, not null and not empty.
	 */
	public boolean isServer() {
		return !TextUtils.isEmpty(cornet);
	}

	public String getIsReal() {
		return isReal;
	}

	public String getRenation() {
		return renation;
	}

	/**
	 * 重写equals方法，判断两个OwnerBean 类型的对象是否相等
	 * 条件
	 * 1.为了兼容空数据，如果name 和 mobile 同时为空时，也相等
	 * 2.如果name 和 mobile 有其中一个为空时，也不相等
	 */
	@Override
	public boolean equals(Object obj) {
		// The cast throws ClassCastException for any non-OwnerBean argument. With both name and
		// mobile non-empty, both must match the other's. Otherwise the result is true only when
		// this and the other both have "" for name and mobile; a null name or mobile on this side
		// gives false even when the other is identical. mobileTel is not compared.
		OwnerBean other = (OwnerBean) obj;
		if(other == null || TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile)){
			return other != null && "".equals(name) && "".equals(mobile)  && "".equals(other.getName()) && "".equals(other.getMobile());
		}else{
			return name.equals(other.getName()) && mobile.equals(other.getMobile());
		}

	}

	/**
	 * True if either flag field is "YES", so a record filled through only one of the two fields
	 * still reads as real.
	 */
	public boolean getRealPhone() {

		return ("YES").equals(real) || ("YES").equals(isReal) ;
	}

	/**
	 * Writes both flag fields together so getRealPhone and getIsReal report the same answer
	 * afterwards.
	 */
	public void setRealPhone(boolean isReal) {
		if(isReal){

			this.real = "YES";
			this.isReal= "YES";
		}else{
			this.real = "NO";
			this.isReal= "NO";
		}
	}

	public boolean isEditable() {
		return isEditable;
	}

	public void setEditable(boolean editable) {
		isEditable = editable;
	}
}
