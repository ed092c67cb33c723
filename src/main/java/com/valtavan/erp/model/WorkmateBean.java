/*
 * Carries a colleague's profile and statistics as read through Gson, and turns some raw values
 * into display text: work years, rank, yearly amount, bill count and performance. The formatters
 * read the public sumAmount and sumBill fields and the private rank, performance and workYear
 * fields. The string-based formatters return a fallback text when their value is empty.
 */
package com.valtavan.erp.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valtavan.callback.IDisplay;
import com.valtavan.common.util.MathUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkmateBean implements Serializable, IDisplay {
    private static final long serialVersionUID = -7133264687775386531L;
	private String id;
	private String positionName;
	private String name;

	private String number;// 工号
	private String shortNumber;//所属中心短号
	private String orgName;//所属组织名称

	private String performance;//本月新业绩 单位(元)
	private String villageName;//主负责楼盘名
	private String rank;// 排名
	private String bizServices;
	private String city;
	private String bizType;

	/**
	 * Gson maps the JSON key "msn" into qq, so getQq returns whatever that key held.
	 */
	@SerializedName("msn")
	private String qq;
	private String nativ;
	private String wexin;
	private String sign;
	private String mainHouse;
	private String goodAt;
	private int workYear;
	private String number400;
	private String photo;
	private String title;
	private String cell;
	private String virtualNumber;
	public String sumAmount;//年交易额（主页使用）
	public String sumBill;//年成交量
	private String recentlyVillageName;//近期跟进最多的：楼盘名

	private ArrayList<PersonImageBean> personImages;

	public int addScore;
	public int addTask;
	public int branchRank;
	public boolean evaluationSwitch;
	public int level;
	public String levelName;
	public int oldLevel;
	public int score;
	public boolean upgrade;

	public WorkmateBean() {
	}

	/**
	 * A workYear of 3 gives "3年", while 0 or any negative value gives "刚刚加入".
	 */
	public String getFormatWorkYear() {
		StringBuffer sb = new StringBuffer();
		if (this.workYear > 0) {
			sb.append(workYear).append("年");
		}else {
			sb.append("刚刚加入");
		}
		return sb.toString();
	}
	public String getRank() {
		return rank;
	}

	/**
	 * 排名大于0时返回排名+"位"
	 */
	public String getFormaRank() {
		// A non-empty rank must be an integer string. "5" gives "5位" and "0" gives "暂无排名".
		// Non-numeric text makes Integer.parseInt throw NumberFormatException, which this method
		// does not catch.
		return !TextUtils.isEmpty(rank)?Integer.parseInt(rank)>0?(rank+"位"):"暂无排名":"暂无排名";
	}

	/**
	 * 年交易额 满一万以"万"为单位,否则以"元"为单位
	 */
	public String getFormaSumAmount() {
		String ret = "0元";
		if (!TextUtils.isEmpty(this.sumAmount)) {
			try {
				double amount = Double.parseDouble(sumAmount);
				// "25000" becomes 2.5, which MathUtils.plainDescDouble formats to 2 places before
				// 万 is appended; "800" is formatted to 2 places before 元 is appended. Zero,
				// negative or unparsable input keeps "0元" because the catch swallows the error.
				if (amount >= 10000) {
					ret = MathUtils.plainDescDouble(amount/10000,2)+ "万";
				}else if(amount>0){
					ret = MathUtils.plainDescDouble(amount,2) + "元";
				}
			} catch (Exception e) {}
		}
		return ret;
	}

	public String getPerformance() {
		return performance;
	}

	/**
	 * 业绩大于0时返回业绩+"元"
	 */
	public String getPerFormatformance() {
		// Appends 元 to the raw string without reformatting it, so "1500" gives "1500元". "0" or a
		// negative value gives "0元", and unparsable text throws NumberFormatException from
		// parseDouble.
		return !TextUtils.isEmpty(performance)?Double.parseDouble(performance)>0?(performance+"元"):"0元":"0元";
	}

	/**
	 * 把成交量转换成总笔数
	 */
	public String getFormatSumBill() {
		String ret = "0单";
		if (!TextUtils.isEmpty(this.sumBill)) {
			try {
				double amount = Double.parseDouble(sumBill);
				// For "12", the parsed 12.0 is formatted with 0 decimal places and 单 is appended.
				// Unlike the amount formatter, negative values are not filtered, and unparsable
				// text keeps "0单".
				ret = MathUtils.plainDescDouble(amount,0) + "单";
			} catch (Exception e) {}
		}
		return ret;
	}

	public String getVillageName() {
		return villageName;
	}

	public String getRecentlyVillageName() {
		return recentlyVillageName;
	}

	public String getTitle() {
		return title;
	}
	public String getBizType() {
		return bizType;
	}

	public String getShortNumber() {
		return shortNumber;
	}

	public String getId() {
		return id;
	}

	public String getPositionName() {
		return positionName;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getBizServices() {
		return bizServices;
	}
	public String getCell() {
		return cell;
	}

	public String getPhoto() {
		return photo;
	}

	public String getQq() {
		return qq;
	}

	public String getNativ() {
		return nativ;
	}

	public String getWexin() {
		return wexin;
	}

	public String getSign() {
		return sign;
	}

	public String getMainHouse() {
		return mainHouse;
	}

	public String getGoodAt() {
		return goodAt;
	}

	public int getWorkYear() {
		return workYear;
	}

	public ArrayList<PersonImageBean> getPersonImages() {
		return personImages;
	}

	@Override
	public String getDisplayName() {
		return name;
	}
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
	public String getNumber400() {
		return number400;
	}
	public String getVirtualNumber() {
		return virtualNumber;
	}

}
