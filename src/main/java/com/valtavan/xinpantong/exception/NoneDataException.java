/*
 * Checked exception the paging helper throws to reach its empty-view branch.
 */
package com.valtavan.xinpantong.exception;

public class NoneDataException extends Exception{

	private final static long serialVersionUID = 1L;
	
	
	public  NoneDataException() {
		super();
	}
}
