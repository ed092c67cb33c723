/*
 * Wraps one server reply: a status code, a message and typed data. Until set, code and message
 * hold error defaults. isSucceed and isSessionExpire classify the code by fixed string values.
 * showPromptAndSkip toasts the message on failure and, when the code means an expired session,
 * runs onSessionExpire to log out and return to the launch screen.
 */
package com.valtavan.erp.model;

import android.content.Context;

import com.valtavan.common.util.BeanUtil;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.port.util.PortUtil;
import com.valtavan.xinpantong.constant.UrlConstant;
import com.valtavan.xinpantong.util.SharedPrefUtil;

import io.rong.imlib.RongIMClient;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ReturnResult<T> {
    /**
     * These defaults match neither a success nor an expiry code, so an unfilled result only shows
     * its toast.
     */
    protected String code = "000013";
    protected String msg = "异常错误";
    private T data;


    public ReturnResult() {

    }

    public ReturnResult(String msg) {
        this.msg = msg;
    }

    public ReturnResult(String code, String msg){
        this.code = code;
        this.msg = msg;
    }



    /**
     * Success is "1000" or "C0000"; a null code gives false.
     */
    public boolean isSucceed() {
        return "1000".equals(code) || "C0000".equals(code);
    }

    public boolean isSessionExpire() {
        return "4000".equals(code) || "6000".equals(code) || "5000".equals(code) || "C0001".equals(code);
    }

    /**
     * A null context does nothing. The toast uses the application context so that it does not
     * depend on the caller's lifetime.
     */
    public void showPromptAndSkip(Context context) {
        if (context == null) {
            return;
        }
        if (!isSucceed()) {
            ToastHelper.ToastSht(msg, context.getApplicationContext());
            if (isSessionExpire()) {
                onSessionExpire(context);
            }
        }
    }

    /**
     * Toasts failures but, unlike showPromptAndSkip, never starts session-expiry handling.
     */
    public void showPrompt(Context context) {
        if (isSucceed())
            return;
        if (context != null)
            ToastHelper.ToastSht(msg, context.getApplicationContext());
    }

    /**
     * Calls PortUtil.exitToLogin, logs out of the RongIM client, clears the stored new-house
     * message count, and then opens the launch screen with needManualLogin set to true.
     */
    public void onSessionExpire(Context context) {
        PortUtil.exitToLogin(context);
        Map<String, Serializable> params = new HashMap<String, Serializable>();
        params.put("needManualLogin", true);
        RongIMClient.getInstance().logout();
        SharedPrefUtil.remove(context, UrlConstant.NEW_HOUSE_MSG_COUNT);
        SystemUtil.gotoLaunchUI(context, params);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return msg;
    }

    public void setDesc(String desc) {
        this.msg = desc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return BeanUtil.getString(this);
    }

}
