package com.valtavan.app.activity;

import com.louxun.brokerNew.R;

/**
 * 忘记密码 React Native 页面，参数在 "map_data" 里（target=ResetPassword、baseUrl）。
 */
public class ResetPasswordReactActivity extends EvaluationReactActivity {

    @Override
    public String getTopTitle() {
        return getString(R.string.forget_password);
    }
}
