/*
 * Holds one call record with read-only getters and no setters or constructor in this class. Unlike
 * the other beans in this package, it does not implement Serializable.
 */
package com.valtavan.erp.model;

public class FourHundredModel {


	private String callDuration;
	

	private String callerNbr;
	private String callTime;
	private boolean isExpire;
	
	private boolean isPickUp;//false 未接 true 已接
	private boolean isPrivate;
	private String voiceDuration;
	private String voiceResourceUrl;
	private String sessionId;
	
	public String getCallDuration() {
		return callDuration;
	}
	public String getCallerNbr() {
		return callerNbr;
	}
	public String getCallTime() {
		return callTime;
	}
	/**
	 * Uses the is- prefix, while the other two boolean getters use getIs-.
	 */
	public boolean isExpire() {
		return isExpire;
	}
	/**
	 * Returns true when the call was answered and false when it was missed.
	 */
	public boolean getIsPickUp() {
		return isPickUp;
	}
	public boolean getIsPrivate() {
		return isPrivate;
	}
	public String getVoiceDuration() {
		return voiceDuration;
	}
	public String getVoiceResourceUrl() {
		return voiceResourceUrl;
	}
	public String getSessionId(){return sessionId;}
}
