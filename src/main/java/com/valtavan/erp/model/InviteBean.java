/*
 * Serializable record of one invited customer: ids, name, cell number, three timestamps kept as
 * strings, and a private flag.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class InviteBean  implements Serializable{
   public String id;

    public String customerId;
    public String customerName;
    public String cell;
    public String activeAt;
    public String lastBrowseAt;
    public String regAt;
    public boolean isPrivate;
    
    
}
