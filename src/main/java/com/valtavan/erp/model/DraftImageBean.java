/*
 * Adds a public isSelect flag to the fields inherited from BrowseImageBean.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

/**
 * 图库列表Bean
 * 
 */
public class DraftImageBean extends BrowseImageBean implements Serializable {

	public boolean isSelect;
}
