/*
 * Offers loan terms of 1 to 30 years as selectable options. Each constant pairs a label giving the
 * years and the monthly periods (years times 12, e.g. 5 years gives 60) with the year count as a
 * string. toString and getDisplayName both return the label, so pickers show it directly.
 * getHouseSaleCategory builds the option list, findIndex finds a chosen term's position in such a
 * list, and getEnumByYears maps a stored year string back to its constant.
 */
package com.valtavan.erp.qenum;

import com.valtavan.callback.IDisplay;

import java.util.ArrayList;
import java.util.List;

public enum LoanLifeEnum  implements IDisplay {
	ONE("1年 (12期)","1"),
	TWO("2年 (24期)","2"),
	THREE("3年 (36期)","3"),
	FOUR("4年 (48期)","4"),
	FIVE("5年 (60期)","5"),
    SIX("6年 (72期)","6"),
    SEVEN("7年 (84期)","7"),
	EIGHT("8年 (96期)","8"),
	NINE("9年 (108期)","9"),
	TEN("10年 (120期)","10"),
	ELEVEN("11年 (132期)","11"),
	TWELVE("12年 (144期)","12"),
	THIRTEEN("13年 (156期)","13"),
	FOURTEEN("14年 (168期)","14"),
	FIFTEEN("15年 (180期)","15"),
	SIXTEEN("16年 (192期)","16"),
	SEVENTEEN("17年 (204期)","17"),
	EIGHTEEN("18年 (216期)","18"),
	NINETEEN("19年 (228期)","19"),
	TWENTY("20年 (240期)","20"),
	TWENTY_ONE("21年 (252期)","21"),
	TWENTY_TWO("22年 (264期)","22"),
	TWENTY_THREE("23年 (276期)","23"),
	TWENTY_FOUR("24年 (288期)","24"),
	TWENTY_FIVE("25年 (300期)","25"),
	TWENTY_SIX("26年 (312期)","26"),
	TWENTY_SEVEN("27年 (324期)","27"),
	TWENTY_EIGHT("28年 (336期)","28"),
	TWENTY_NINE("29年 (348期)","29"),
	THIRTY("30年 (360期)","30"); 
	
	LoanLifeEnum(String name, String value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String toString() {
		return name;
	}
	
	public String name;
	public String value;
	
	@Override
	public String getDisplayName() {
		return name;
	}

	
	/**
	 * Returns a new list on each call, holding all thirty terms in declaration order, so a caller
	 * may change its copy without affecting others.
	 */
	public static ArrayList<LoanLifeEnum> getHouseSaleCategory(){
		ArrayList<LoanLifeEnum> list = new ArrayList<LoanLifeEnum>();
		
		list.add(ONE);
		list.add(TWO);
		list.add(THREE);
		list.add(FOUR);
		list.add(FIVE);
		list.add(SIX);
		list.add(SEVEN);
		list.add(EIGHT);
		list.add(NINE);
		list.add(TEN);
		list.add(ELEVEN);
		list.add(TWELVE);
		list.add(THIRTEEN);
		list.add(FOURTEEN);
		list.add(FIFTEEN);
		list.add(SIXTEEN);
		list.add(SEVENTEEN);
		list.add(EIGHTEEN);
		list.add(NINETEEN);
		list.add(TWENTY);
		list.add(TWENTY_ONE);
		list.add(TWENTY_TWO);
		list.add(TWENTY_THREE);
		list.add(TWENTY_FOUR);
		list.add(TWENTY_FIVE);
		list.add(TWENTY_SIX);
		list.add(TWENTY_SEVEN);
		list.add(TWENTY_EIGHT);
		list.add(TWENTY_NINE);
		list.add(THIRTY);

		
		return list;
	}

	/**
	 * Compares by identity, which is exact for enum constants; returns -1 for a null or empty
	 * list, a null current, or a term not in the list.
	 */
	public static int findIndex(List<LoanLifeEnum> list,LoanLifeEnum current){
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
	/**
	 * Matches the year string exactly: "5" gives FIVE, but "05", " 5" or null give null.
	 */
	public static LoanLifeEnum getEnumByYears(String years) {
		for (LoanLifeEnum value:LoanLifeEnum.values()) {
			if(value.value.equals(years)) {
				return value;
			}
		}
		return null;
	}

}
