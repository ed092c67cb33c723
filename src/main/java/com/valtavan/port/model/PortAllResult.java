/*
 * Extends PortReturnResult, keeping its type parameter, and adds a record count and label fields.
 */
package com.valtavan.port.model;

public class PortAllResult<T> extends PortReturnResult<T>{

	public	String	recordCount;
	public	boolean	isReceiveLabel;
    public	int	roomLabelCount;

}
