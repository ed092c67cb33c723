/*
 * Holds one pending notification and turns it into screen navigation and a label for the person
 * who started it. Both getNameTitle and skipToActivity branch on messageType, so it must be set
 * before either is called. skipToActivity passes the whole bean to the chosen screen, which relies
 * on the class being Serializable.
 */
package com.valtavan.erp.model;

import android.app.Activity;
import android.content.Intent;

import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.ComplaintDetailActivity;
import com.valtavan.erp.activity.NoAuditCooperation;
import com.valtavan.erp.activity.NoAuditHouse;
import com.valtavan.erp.activity.NoAuditImage;
import com.valtavan.erp.activity.NoAuditKey;
import com.valtavan.erp.activity.NoAuditOffereeActivity;
import com.valtavan.erp.activity.NoAuditRentSale;
import com.valtavan.erp.qenum.MobileMessageTypeEnum;

import java.io.Serializable;

public class NotificationBean implements Serializable {

    private static final long serialVersionUID = -7800878456297696126L;
    private String id;
    /* 创建时间*/
    private String createTime;
    //申请人Id
    private String applyPeopleId;
    //申请人名称
    private String applyPeopleName;
    //店组名称
    private String shopName;
    //标题
    private String title;
    
    private String houseId;
    
    /**
     * Decides both the label and the target screen; a null value makes the switches in
     * getNameTitle and skipToActivity throw NullPointerException.
     */
    private MobileMessageTypeEnum messageType;
    
    private String nameTitle;


    /**
     * ADD_HOUSE gives "接盘人", ADD_HOUSE_PICTURE "上传人", the three CHANGE types "申请人", and any other
     * type, INVALID_COMPLAINT included, falls to "发起人". The result is also stored in nameTitle,
     * overwriting it on every call.
     */
    public String getNameTitle() {
		StringBuffer buffer= new StringBuffer();
        switch (this.messageType){
        	case ADD_HOUSE: 
        		buffer.append("接盘人");
        		break;
        	case ADD_HOUSE_PICTURE:
        		buffer.append("上传人");
        		break;
        	case CHANGE_HOUSE:
        		buffer.append("申请人");
        		break;
        	case CHANGE_KEY:
        		buffer.append("申请人");
        		break;
        	case CHANGE_OFFEREE:
        		buffer.append("申请人");
        		break;
        	default:buffer.append("发起人");
        }
        nameTitle=buffer.toString();
		return nameTitle;
	}


	public String getHouseId() {
		return houseId;
	}


	public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public String getApplyPeopleId() {
        return applyPeopleId;
    }


    public void setApplyPeopleId(String applyPeopleId) {
        this.applyPeopleId = applyPeopleId;
    }


    public String getApplyPeopleName() {
        return applyPeopleName;
    }


    public void setApplyPeopleName(String applyPeopleName) {
        this.applyPeopleName = applyPeopleName;
    }


    public String getShopName() {
        return shopName;
    }


    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


    public String getTitle() {


        return title;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public MobileMessageTypeEnum getMessageType() {
        return messageType;
    }


    public void setMessageType(MobileMessageTypeEnum messageType) {
        this.messageType = messageType;
    }


    /**
     * Chooses the target screen from messageType: five types map to their own review screens,
     * INVALID_COMPLAINT opens the complaint detail screen, and all other types go to the
     * cooperation screen. It starts the screen with request code 1, which the calling Activity
     * receives in its result callback.
     */
    public void skipToActivity(Activity context) {
        Intent intent = new Intent();

        switch (messageType) {
            case ADD_HOUSE:
                intent.setClass(context, NoAuditHouse.class);
                break;
            case ADD_HOUSE_PICTURE:
                intent.setClass(context, NoAuditImage.class);
                break;
            case CHANGE_HOUSE:
                intent.setClass(context, NoAuditRentSale.class);
                break;
            case CHANGE_KEY:
                intent.setClass(context, NoAuditKey.class);
                break;
            case CHANGE_OFFEREE:
                intent.setClass(context, NoAuditOffereeActivity.class);
                break;
            case INVALID_COMPLAINT:
                intent.setClass(context, ComplaintDetailActivity.class);
                // Only the complaint screen also gets the notification id as a separate string
                // extra.
                intent.putExtra(Extras.STRING_KEY, id);
                break;
            default:
                intent.setClass(context, NoAuditCooperation.class);
        }
        // Placed after the switch so every target, the default one included, receives the whole
        // bean.
        intent.putExtra(Extras.OBJECT_KEY, this);
        context.startActivityForResult(intent, 1);
    }


}
