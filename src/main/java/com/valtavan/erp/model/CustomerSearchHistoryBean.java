/*
 * Stores one customer search keyword as an ORMLite table row, together with rid, loginId, content
 * and an update timestamp. Equality and the hash use keyword and rid, ordering uses keyword alone,
 * and the keyword is also the display name shown through IDisplay.
 */
package com.valtavan.erp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valtavan.callback.IDisplay;

@DatabaseTable(tableName = "qf_customer_search_history")
public class CustomerSearchHistoryBean  implements IDisplay, Comparable<CustomerSearchHistoryBean>{
	/**
	 * The keyword is the table's primary key, so the table holds at most one row per keyword.
	 */
	@DatabaseField(id = true)
	public String keyword;
	@DatabaseField
	public String rid;
	@DatabaseField
	public String loginId;
	@DatabaseField
	public String content;
	@DatabaseField
	public long lasted_update;
	
	/**
	 * ORMLite creates rows through a no-argument constructor before it fills in the fields.
	 */
	public CustomerSearchHistoryBean() {
		
	}
	
	public CustomerSearchHistoryBean(String keyword, String rid, String loginId, String content, long lasted_update) {
		this.keyword = keyword;
		this.rid = rid;
		this.loginId = loginId;
		this.content = content;
		this.lasted_update = lasted_update;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) 
            return false;
        else if (this == obj) 
            return true;
        else if (this.getClass() != obj.getClass()) 
            return false;
        CustomerSearchHistoryBean other = (CustomerSearchHistoryBean) obj;
		
        // Calls equals on this object's keyword and rid, so both must be non-null here; a null
        // field on the other object only makes the result false.
        return keyword.equals(other.keyword) && rid.equals(other.rid);
	}

	@Override
	public int hashCode() {
		int result = keyword == null ? 0 : keyword.hashCode();
		return 31 * result + (rid == null ? 0 : rid.hashCode());
	}



	@Override
	public int compareTo(CustomerSearchHistoryBean another) {
		// Returns 0 only for equal keywords, and orders by keyword otherwise.
		if(keyword.equals(another.keyword)) return 0;
		// Ignores rid, so sorted collections such as TreeSet keep only one entry per keyword even
		// when the rids differ.
		return keyword.compareTo(another.keyword);
	}

	@Override
	public String getDisplayName() {
		return keyword;
	}

	
}
