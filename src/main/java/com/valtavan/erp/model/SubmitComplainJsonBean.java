/*
 * Holds the complaint payload that Gson turns into JSON; field names become the JSON keys and null
 * fields are left out.
 */
package com.valtavan.erp.model;

import java.util.ArrayList;
import java.util.List;

public class SubmitComplainJsonBean {
	
	String complaintType; // 投诉类型
	String houseId;
	String complaintSubType; // 投诉原因
	String remark; // 备注
	List<SubmitComplainedBean>  complaintPersons;   //被投诉人
	
	List<CommonIdBean> indoorImages;
	List<CommonIdBean> layoutImages;
	//跟进
	ArrayList<FollowBean> followIds;
	//报告id
	String transactionReportId;
	
	//证据
	String imgs;

}
