/*
 * Holds the logged-in user for the process. It loads the user lazily from the JSON under
 * "userinfojsonstring" in shared preferences and writes it back whenever it is set. The login name
 * and password are stored under keys of their own, and getInstance creates the single instance on
 * first use.
 */
package com.valtavan.xinpantong.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valtavan.xinpantong.pojo.UserInfo;
import com.valtavan.xinpantong.util.SharedPrefUtil;

public class UserManager {
    private static UserManager userManager = null;

    private UserInfo userInfo;

    public static final String USERNAME_KEY = "username";
    public static final String PASSWORD_KEY = "password";

    /**
     * 当前用户登录信息
     */
    public UserInfo getUserInfo(Context ctx) {
        if (userInfo == null) {
            userInfo = getUserInfoFrompre(ctx);
        }
        return userInfo;
    }

    /**
     * 当前用户登录信息
     */
    public void setUserInfo(Context ctx, UserInfo userInfo) {
        this.userInfo = userInfo;
        saveToPre(ctx, userInfo);
    }

    private UserInfo getUserInfoFrompre(Context ctx) {
        String userInfoJsonString = SharedPrefUtil.get(ctx, "userinfojsonstring", "");
        UserInfo userInfo = null;
        try {
            Gson gson = new Gson();
            userInfo = gson.fromJson(userInfoJsonString, UserInfo.class);

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    private void saveToPre(Context ctx, UserInfo userinfo) {
        Gson gson = new Gson();
        SharedPrefUtil.put(ctx, "userinfojsonstring", gson.toJson(userinfo));
    }


    public static synchronized UserManager getInstance() {
        if (userManager == null) {
            userManager = new UserManager();
        }

        return userManager;
    }

    public void saveUserNameAndPassword(Context context, String userName, String userPwd) {
        SharedPrefUtil.put(context, USERNAME_KEY, userName);
        SharedPrefUtil.put(context, PASSWORD_KEY, userPwd);
    }

    public String getUserName(Context context) {
        return SharedPrefUtil.get(context, USERNAME_KEY, "");
    }

    public String getPassword(Context context) {
        return SharedPrefUtil.get(context, PASSWORD_KEY, "");
    }

    public void clearPassword(Context context) {
        SharedPrefUtil.remove(context, PASSWORD_KEY);
    }


    // 任一参数为空时返回false
    public boolean isEmpty(String... reqs) {
        boolean isEmpty = true;

        for (String str : reqs) {
            if (TextUtils.isEmpty(str)) {
                isEmpty = false;
                return isEmpty;
            }
        }
        return isEmpty;
    }


}
