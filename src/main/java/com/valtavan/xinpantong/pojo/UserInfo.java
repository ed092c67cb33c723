/*
 * Copies a broker's profile out of a ModelWrapper.XPTUserData record into a serializable object:
 * names, phone, icon URL, store and company names, and the city's id and name. Numeric ids arrive
 * as strings and are parsed in the constructor; -1 marks an id the source left empty.
 */
package com.valtavan.xinpantong.pojo;

import android.text.TextUtils;

import com.valtavan.port.model.ModelWrapper;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public String deptName;
    public String brokerPhone;
    /**
     * -1 stays when no area id is given, and brokerId below works the same way.
     */
    private int cityId=-1;//城市id

    public String brokerIcon;
    public String brokerName;
    private int brokerId=-1;//经纪人id
    public String companyName;
    public String city;//城市名称


    public UserInfo(){
    }

    public UserInfo(ModelWrapper.XPTUserData user) {
        this.deptName = user.txtStoreName;
        this.brokerPhone = user.userName;
        // The area object and its id are both checked before parsing; a non-numeric id makes
        // Integer.parseInt throw NumberFormatException and the constructor fails.
        if (user.area != null && !TextUtils.isEmpty(user.area.id)) {
            cityId = Integer.parseInt(user.area.id);
        }
        if (user.brokerIcon != null) {
            this.brokerIcon = user.brokerIcon.url;
        }
        this.brokerName = user.name;

        this.companyName = user.txtCompanyName;
        if (!TextUtils.isEmpty(user.id)) {
            this.brokerId = Integer.parseInt(user.id);
        }
        // city is only assigned from a non-empty area name, otherwise it stays null.
        if (user.area != null && !TextUtils.isEmpty(user.area.name)) {
            this.city = user.area.name;
        }
    }

    public String getDeptName() {
        return deptName;
    }

    public String getBrokerPhone() {
        return brokerPhone;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getBrokerIcon() {
        return brokerIcon;
    }

    public void setBrokerIcon(String brokerIcon) {
        this.brokerIcon = brokerIcon;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getBrokerId() {
        return brokerId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        // deptName and companyName are left out of this text.
        return "UserInfo{" +
                "brokerIcon='" + brokerIcon + '\'' +
                ", brokerPhone='" + brokerPhone + '\'' +
                ", cityId=" + cityId +
                ", brokerName='" + brokerName + '\'' +
                ", brokerId=" + brokerId +
                ", city='" + city + '\'' +
                '}';
    }
}
