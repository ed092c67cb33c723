/*
 * Holds one agent's id, name, phone, city, header image, status and audit status as public
 * strings. The full constructor assigns each argument to the field of the same name.
 */
package com.valtavan.port.model;

public class PortAgentBaseInfo {
	public String	userID;
    public String	name;
    public String	phone;
    public String	city;
    public String headerImage;
	public String status;
	public String	auditStatus;
	public	PortAgentBaseInfo(){

	}
	public PortAgentBaseInfo(String	userID,String	name,String	phone,String	city,String	headerImage,String status,String auditStatus){
		this.userID =userID;
		this.name =name;
		this.phone =phone;
		this.city =city;
        this.headerImage=headerImage;
		this.status=status;
		this.auditStatus=auditStatus;
	}


}
