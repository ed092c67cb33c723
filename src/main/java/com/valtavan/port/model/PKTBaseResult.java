/*
 * Carries a server response: a status code, a message, a payload in three slots that share one
 * type T, and some room and label details. isSucceed judges success from the code text alone.
 * showPromptAndSkip uses that result to toast the message on failure, and for a set of session
 * codes it passes control to onSessionExpire, which leaves to login, logs out of RongIM and
 * reopens the launch screen.
 */
package com.valtavan.port.model;

import android.content.Context;

import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.port.util.PortUtil;

import io.rong.imlib.RongIMClient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PKTBaseResult<T> implements Serializable
        {

private static final long serialVersionUID = -4715068600635852626L;
    /**
     * Compared by exact text in isSucceed and showPromptAndSkip, so "1000" and "1000 " count as
     * different codes.
     */
    private String	code;
    private int roomLabelCount;
    private boolean isReceiveLabel =false;;
    private int lableCount;
    private String msg;
    /**
     * roomCommentPicture and publicList share this type T, so one type argument has to fit all
     * three slots.
     */
    private T result;
    private T roomCommentPicture;
    private T	publicList;
    private String roomCommentID;
    private String gardenId;
    private String roomStatus;
    private String url;

    public PKTBaseResult() {
    }

    public PKTBaseResult(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getRoomLabelCount() {
        return roomLabelCount;
    }

    public void setRoomLabelCount(int roomLabelCount) {
        this.roomLabelCount = roomLabelCount;
    }

    public boolean isReceiveLabel() {
        return isReceiveLabel;
    }

    public void setReceiveLabel(boolean isReceiveLabel) {
        this.isReceiveLabel = isReceiveLabel;
    }

    public int getLableCount() {
        return lableCount;
    }

    public void setLableCount(int lableCount) {
        this.lableCount = lableCount;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public T getRoomCommentPicture() {
        return roomCommentPicture;
    }

    public void setRoomCommentPicture(T roomCommentPicture) {
        this.roomCommentPicture = roomCommentPicture;
    }

    public T getPublicList() {
        return publicList;
    }

    public void setPublicList(T publicList) {
        this.publicList = publicList;
    }

    public String getRoomCommentID() {
        return roomCommentID;
    }

    public void setRoomCommentID(String roomCommentID) {
        this.roomCommentID = roomCommentID;
    }

    public String getGardenId() {
        return gardenId;
    }

    public void setGardenId(String gardenId) {
        this.gardenId = gardenId;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * True only for "1000" or "C0000". Calling equals on the literal keeps a null code from
     * throwing, and a null code counts as a failure.
     */
    public boolean isSucceed() {
        if ("1000".equals(code) || "C0000".equals(code)) {
           return true;
       }
       return false;
   }
    /**
     * Does nothing when the context is null or the result succeeded. Otherwise it toasts msg
     * first, and the session codes below also run onSessionExpire after the toast.
     */
    public void showPromptAndSkip(Context context) {

        if (context != null && !isSucceed()) {
            ToastHelper.ToastSht(msg, context);
            // these codes mean the session is no longer valid
            if ("4000".equals(code) ||
                    "6000".equals(code) || "5000"
                    .equals(code) || "C0001".equals(code)) {

                onSessionExpire(context);

            }
        }
    }

    public void onSessionExpire(Context context) {

        // Runs the login exit first and the RongIM logout second. The launch screen opens last
        // with needManualLogin set to true, which is boxed to a Boolean so it fits the
        // Serializable map.
        PortUtil.exitToLogin(context);
        RongIMClient.getInstance().logout();

        Map<String, Serializable> parameters = new HashMap<String, Serializable>();
		parameters.put("needManualLogin", true);

        SystemUtil.gotoLaunchUI(context, parameters);

    }
}
