/*
 * A list entry that may be a section header with header text.
 */
package com.valtavan.common.model;

public interface SectionEntity<T> {

	boolean isHeader();
	String getHeader();
}
