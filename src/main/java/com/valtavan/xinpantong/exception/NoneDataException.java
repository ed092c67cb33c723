package com.valtavan.xinpantong.exception;

import fastdex.runtime.antilazyload.AntilazyLoad;

/**
 * A checked exception with no message; setDatas throws it to reach the empty view.
 */
public class NoneDataException extends Exception{

	private final static long serialVersionUID = 1L;
	
	
	public  NoneDataException() {
		super();
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.str);
		}
	}
}
