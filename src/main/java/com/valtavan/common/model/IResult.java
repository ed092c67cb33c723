package com.valtavan.common.model;

/**
 * @ClassName: IResult
 * 
 */
public interface IResult<T> {

	/**
	 * Get the return value
	 * 
	 * @return
	 */
	public T getReturn();

	public String getErrorMsg();
	
	/**
	 * This is the success flag. When it is false, getErrorMsg carries the reason.
	 */
	public boolean isOK();
}
