/*
 * Formats one person's monthly performance figures, kept as raw strings, into display text for
 * rank, money and order counts. Each formatter returns a fixed fallback instead of throwing when
 * input is empty or cannot be parsed.
 */
package com.valtavan.erp.model;

import android.text.TextUtils;

import com.valtavan.common.util.MathUtils;

public class MeritBean {

	public String month;
	public String personId;
	public String rentAchieve;
	public String rentAmount;
	public String saleAchieve;
	public String saleAmount;
	public String totalAchieve;
	public String saleRank;
	
	/**
	 * A null, empty or "0" rank gives "暂无"; any other text gets "名" appended as is, so "3" becomes
	 * "3名" with no numeric check.
	 */
	public String getFormaSaleRank(){
		
		if(TextUtils.isEmpty(saleRank) || "0".equals(saleRank)){
			return "暂无";
		}else{
			
			return saleRank+"名";
		}
		
	};
	
	
	/**
	 * For "25000" the price is at least 10000, so 2.5 is formatted to two decimals and "万" is
	 * appended; for "500" the value is formatted as is with "元". Zero, negative, empty or
	 * unparsable input, and any exception, leave "0元".
	 */
	public String getFormatMoney(String data){
		
		String money = "0元";
		try {
			if(!TextUtils.isEmpty(data)){
				double price = Double.parseDouble(data);
				if(price>=10000){
					money = MathUtils.plainDescDouble(price/10000, 2)+"万";
				}else if(price>0){
					
					money = MathUtils.plainDescDouble(price, 2)+"元";
				}
				
			}
		} catch (Exception e) {
		}
		
		return money;
		
	}

	/**
	 * Parses the count as a double and formats it with no decimals before adding "单"; empty or
	 * unparsable input leaves "0单".
	 */
	public String getFormatAmount(String data){
		
		String amount = "0单";
		
		if(!TextUtils.isEmpty(data)){
			try {
				
				double price = Double.parseDouble(data);
				amount = MathUtils.plainDescDouble(price, 0)+"单";

			} catch (Exception e) {
			}
			
		}
		
		return amount;
		
	}

}
