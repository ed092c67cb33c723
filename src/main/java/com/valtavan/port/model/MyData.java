/*
 * Mutable pair of public key and value strings, set together by the one constructor.
 */
package com.valtavan.port.model;

public class MyData {
	public String key;
	public String value;
	public MyData(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}
}
