/*
 * Groups the data holders and state enums used by the complaint flow. A serializable person base
 * holds role and complainant strings, and two subclasses add house and key identifiers to it.
 * Enums cover complaint type, bill status, appeal, fine, receiver response, point deduction and
 * punishment type. Only ComplaintTypeEnum can look a constant up from a string id; the other enums
 * expose only their description. The outer class holds no state and only serves as a namespace.
 */
package com.valtavan.erp.qenum;

import android.text.TextUtils;

import java.io.Serializable;

public class ComplaintCommData {

	public ComplaintCommData() {
	}

	/**
	 * 新人的投诉基类
	 */
	public static class ComplainPersonBase implements Serializable {

		/**
		 * 格式如：LANDLORD(房东), OTHER(其他)
		 */
		public String rolesStr;
		/**
		 * 格式如：房东, 其他
		 */
		public String rolesDescStr;
		/**
		 * 申述人id
		 */
		public String personId;
		/**
		 * 申述人名字
		 */
		public String personName;

		public ComplainPersonBase() {
		}
	}

	/**
	 * Adds a house id to the inherited role and person fields; callers set all of these public
	 * strings directly.
	 */
	public static class ComplaintEntrusData extends ComplainPersonBase implements Serializable {

		public String houseId;

		public ComplaintEntrusData() {
		}
	}

	/**
	 * Adds a house id, a key number and the key number's type string to the inherited role and
	 * person fields.
	 */
	public static class ComplaintKeyData extends ComplainPersonBase implements Serializable {

		public String houseId;
		public String keyNumber;
		public String keyNumberType;

		public ComplaintKeyData() {
		}
	}

	/**
	 * 投诉类型枚举
	 */
	public static enum ComplaintTypeEnum {
		/**
		 * 拓盘
		 */
		PHONY_HOUSE("拓盘"),
		/**
		 * 盘源无效
		 */
		INVALID("盘源无效"),
		/**
		 * 合作纠纷
		 */
		COOPERATION_DISPUTE("合作纠纷"),
		/**
		 * 改盘
		 */
		PHONY_CHANGE_HOUSE("改盘"),
		/**
		 * 维护
		 */
		PHONY_MAINTAIN("维护"),
		/**
		 * 实勘
		 */
		PHONY_IMAGE("实勘"),
		/**
		 * 跟进
		 */
		PHONY_FOLLOW("跟进"),
		/**
		 * 红黄线
		 */
		CORDON("红黄线"),
		/**
		 * 房源委托
		 */
		ENTRUST("房源委托"),
		/**
		 * 钥匙
		 */
		HOUSE_KEY("钥匙"),
		/**
		 * 自定义投诉项
		 */
		CUSTOMER_DEFINED("自定义投诉项");


		private String desc;

		ComplaintTypeEnum(String desc){
			this.desc = desc;
		}

		public String getDesc() {
			return desc;
		}

		/**
		 * Matches id against the constant's name(), not its description, so "INVALID" resolves but
		 * "盘源无效" does not. A null or empty id, or no match, returns null.
		 */
		public static ComplaintTypeEnum getEnumById(String id) {
			if (TextUtils.isEmpty(id)) {
				return null;
			}
			for (ComplaintTypeEnum item : ComplaintTypeEnum.values()) {
				if (item.name().equals(id)) {
					return item;
				}
			}
			return null;
		}

		/**
		 * Returns the description for a constant name, or an empty string when the id is null,
		 * empty or unknown, so the result can be displayed without a null check.
		 */
		public static String getDescById(String id) {
			ComplaintTypeEnum item = ComplaintTypeEnum.getEnumById(id);
			return item != null ? item.getDesc() : "";
		}

	}

	/**
	 * 投诉单状态枚举
	 */
	public static enum ComplaintBillStatusEnum {
		/**
		 * 投诉待受理
		 */
		UN_PROCESS("投诉待受理"),
		/**
		 * 投诉已受理
		 */
		PROCESSED("投诉已受理"),
		/**
		 * 投诉有效
		 */
		VALID("投诉有效"),
		/**
		 * 投诉无效
		 */
		NOT_VALID("投诉无效"),
		/**
		 * 投诉废除
		 */
		ABOLITION("投诉废除");

		private String desc;

		ComplaintBillStatusEnum(String desc){
			this.desc = desc;
		}

		public String getDesc() {
			return desc;
		}

	}

	/**
	 * 申诉状态枚举
	 */
	public static enum AppealStateEnum {

		/**
		 * 待受理
		 */
		UN_PROCESS("待受理"),
		/**
		 * 已受理
		 */
		PROCESSED("已受理"),
		/**
		 * 成功
		 */
		SUCCESS("成功"),
		/**
		 * 失败
		 */
		FAIL("失败");

		private String desc;

		AppealStateEnum(String desc){
			this.desc = desc;
		}

		public String getDesc() {
			return desc;
		}

	}

	/**
	 * 罚款状态枚举
	 */
	public static enum AmercementStateEnum {

		/**
		 * 未发送罚款单
		 */
		NO_SEND_RP("未发送罚款单"),
		/**
		 * 未缴费
		 */
		UN_PAYMENT("未缴费"),
		/**
		 * 已缴款
		 */
		PAYMENTED("已缴款"),
		/**
		 * 已作废
		 */
		CANCEL("已作废"),
		/**
		 * 申诉中
		 */
		STOP("申诉中"),

		TIMEOUT_NO_PAY("超时未缴费");


		private String desc;

		AmercementStateEnum(String desc){
			this.desc = desc;
		}

		public String getDesc() {
			return desc;
		}

	}

	/**
	 * 收件情况枚举
	 */
	public static enum ReceiverStateEnum {
		/**
		 * 处理中
		 */
		ING("处理中"),
		/**
		 * 已同意
		 */
		AGREE("同意转无效"),
		/**
		 * 不同意
		 */
		DISAGREE("不同意转无效");


		private String desc;

		ReceiverStateEnum(String desc){
			this.desc = desc;
		}

		public String getDesc() {
			return desc;
		}
	}

	/**
	 * 扣点(分)枚举
	 */
	public static enum PunishPointStateEnum {
		/**
		 * 取消
		 */
		CANCEL("取消"),
		/**
		 * 不扣
		 */
		NO("不扣"),
		/**
		 * 待扣
		 */
		ING("待扣"),
		/**
		 * 已扣
		 */
		END("已扣"),
		/**
		 * The trailing comma before the semicolon is legal Java, so another constant can be added
		 * without touching this line.
		 */
		;



		private String desc;

		PunishPointStateEnum(String desc){
			this.desc = desc;
		}

		public String getDesc() {
			return desc;
		}
	}

	/**
	 * 惩罚类型枚举
	 */
	public static enum PunishTypeEnum {
		/**
		 * 扣星分
		 */
		POINT("扣星分"),
		/**
		 * 罚款
		 */
		MONEY("罚款"),
		;



		private String desc;

		PunishTypeEnum(String desc){
			this.desc = desc;
		}

		public String getDesc() {
			return desc;
		}
	}

}
