/*
 * Carries one row of a transfer operation list: who sent and who received it, the commission split
 * ratios, and descriptive fields of the customer source such as intention, cooperation and need.
 * All fields are Strings set through setters, with no checks or conversions.
 */
package com.valtavan.erp.model;


//转交操作列表
public class TrasOperatBean {
	/**
	 * Both ratios are kept as text, so a caller computing with them must parse them and decide the
	 * scale itself; nothing links personRatio to ratio.
	 */
	private String personRatio;//个人分佣比例
	private String sendPerson;//转交人
	private String acceptPerson;//接收人
	private String ratio;//分佣比例
	private String toId;//被转交的人的id，在转交时作为参数
	private String resource;//客源
	private String intentionType;//意向类型
	private String cooperate;//是否有合作
	private String name;//名称
	private String need;//需求
	/**
	 * id identifies this row and is separate from toId, which names the person receiving the
	 * transfer.
	 */
	private String id;
	private String customerImportType;//导入客源类型
	/**
	 * createTime is stored as text exactly as received, with no parsing or formatting.
	 */
	private String createTime;

	/**
	 * This class is not Serializable, so it cannot go into an Intent as a Serializable extra.
	 */
	public TrasOperatBean() {
	}

	public String getPersonRatio() {
		return personRatio;
	}

	public void setPersonRatio(String personRatio) {
		this.personRatio = personRatio;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getResource() {
		return resource;
	}

	public void setResource(String resource) {
		this.resource = resource;
	}

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public String getAcceptPerson() {
		return acceptPerson;
	}

	public void setAcceptPerson(String acceptPerson) {
		this.acceptPerson = acceptPerson;
	}

	public String getSendPerson() {
		return sendPerson;
	}

	public void setSendPerson(String sendPerson) {
		this.sendPerson = sendPerson;
	}

	public String getRatio() {
		return ratio;
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}

	public String getCooperate() {
		return cooperate;
	}

	public void setCooperate(String cooperate) {
		this.cooperate = cooperate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNeed() {
		return need;
	}

	public void setNeed(String need) {
		this.need = need;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCustomerImportType() {
		return customerImportType;
	}

	public void setCustomerImportType(String customerImportType) {
		this.customerImportType = customerImportType;
	}

	public String getIntentionType() {
		return intentionType;
	}

	public void setIntentionType(String intentionType) {
		this.intentionType = intentionType;
	}

}
