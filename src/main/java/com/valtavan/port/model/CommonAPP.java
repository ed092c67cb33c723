/*
 * Serializable holder for data shared across the app: one AgentInfo2 reached through its accessors
 * and a QFSelChoise created with each instance.
 */
package com.valtavan.port.model;

import java.io.Serializable;

/********************************************************
 * 
 * 
 * 用于app内部共享数据
 *
 *******************************************************/
public class CommonAPP implements Serializable {
	
	private AgentInfo2 agentInfo2;
	
	public QFSelChoise selChoise=new QFSelChoise();

	public AgentInfo2 getAgentInfo2() {
		return agentInfo2;
	}

	public void setAgentInfo2(AgentInfo2 agentInfo2) {
		this.agentInfo2 = agentInfo2;
	}
}
