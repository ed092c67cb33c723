/*
 * Helpers for the current user's chat identity: reading the cloud user id from the stored login
 * data, and building the JSON profile that other clients read as a type 3 message.
 */
package com.valtavan.im.util;

import com.google.gson.Gson;
import com.valtavan.common.util.Utils;
import com.valtavan.constant.Constant;
import com.valtavan.erp.model.VoipInfo;
import com.valtavan.im.model.IMMessage;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortAgentBaseInfo;
import com.valtavan.port.util.PortManager;
import com.valtavan.port.util.PortUtil;

public class RongCloudIMUtils {

    /**
     * Returns null when there is no login data or no chat account.
     */
    public static String getQChatCurrentUserId() {
        String curId = null;
        ModelWrapper.LoginAllData loginAllData = PortUtil.getLoginAllData();
        if (loginAllData != null && loginAllData.qchatAccount != null) {
            curId = loginAllData.qchatAccount.rcUserId;
        }
        return curId;
    }

    /**
     * Uses the port user's id when port info exists, otherwise the login's accountLinkId. The type
     * 3 result is what RongCloudEvent.onReceived saves as a contact instead of storing it as a
     * chat message.
     */
    public static String genAgentInfo(ModelWrapper.LoginAllData loginAllData) {
        double latitude = Utils.genLatitudeOrLongitude(Constant.latitude);
        double longitude = Utils.genLatitudeOrLongitude(Constant.longitude);
        String userId;
		PortAgentBaseInfo portAgentBaseInfo = PortManager.getInstance().getPortUserInfo();
        if (portAgentBaseInfo == null) {
            userId = loginAllData.accountLinkId;
        } else {
            userId = portAgentBaseInfo.userID;
        }
        VoipInfo userInfo = new VoipInfo(loginAllData.name, latitude, longitude, userId);
        userInfo.picurl = loginAllData.photoUrl;
        IMMessage imMessage = new IMMessage();
        imMessage.setType(3);
        imMessage.setUserInfo(userInfo);
        return new Gson().toJson(imMessage);
    }
}
