/*
 * Pairs a success flag, an error message and a payload of type T. The no-arg and payload
 * constructors mark success with an empty message, and the String constructor marks failure.
 * setError later flips the flag to false, while setRet never touches it.
 */
package com.valtavan.common.model;

import java.io.Serializable;

/**
 * @ClassName: Result
 * 
 */
public class Result<T> implements IResult<T> , Serializable{
	private static final long serialVersionUID = 3772151742762591327L;

	private boolean flag;//结果是否正确
	private String err; //错误信息
	private T ret;
	@Override
	public String getErrorMsg() {
		return err;
	}

	@Override
	public boolean isOK() {
		return flag;
	}

	public Result(boolean flag, String err, T ret) {
		this.flag = flag;
		this.err = err;
		this.ret = ret;
	}

	/**
	 * ret is left null here, so getReturn gives null for this constructor and the two that
	 * delegate to it.
	 */
	public Result(boolean flag, String err) {
		this.flag = flag;
		this.err = err;
	}

	public Result() {
		this(true, "");
	}

	public Result(String err) {
		this(false, err);
	}

	public Result(T ret) {
		this(true, "", ret);
	}

	@Override
	public T getReturn() {
		return ret;
	}

	public void setRet(T ret) {
		this.ret = ret;
	}

	public void setError(String errMsg) {
		flag = false;
		err = errMsg;
	}
}
