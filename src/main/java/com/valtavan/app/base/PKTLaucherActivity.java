/*
 * Decides at start-up whether to skip the login form. When the intent does not ask for a manual
 * login and PortUtil has saved login data, it forwards the intent's extras to MainActivity and
 * finishes. Otherwise it shows the form, prefilled with the cached user name, and each login runs
 * through a new LoginHelper that reports back through the LoginListener callbacks. Errors close
 * the progress dialog and show their text in tvTip, a reminder result shows a dialog that can
 * repeat the login with confirm "1", and a direct-entry result hands over to
 * SystemUtil.onLoginNext.
 */
package com.valtavan.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.activity.ResetPasswordReactActivity;
import com.valtavan.common.util.SystemUtil;
import com.valtavan.erp.dialog.LoginReminderDialog;
import com.valtavan.erp.model.ReturnResult;
import com.valtavan.port.activity.RegisterActivity;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortUtil;

/**
 * 启动路由：已保存登录信息且不要求手动登录时进入主界面，否则显示登录表单
 */
public class PKTLaucherActivity extends BaseActivity implements LoginHelper.LoginListener {
    private EditText etPhone;
    private EditText etPassword;
    private TextView tvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean needManualLogin = intent.getBooleanExtra("needManualLogin", false);
        // needManualLogin defaults to false, so a plain launch with saved login data goes straight
        // to the main screen.
        if (!needManualLogin && PortUtil.getLoginAllData() != null) {
            Intent main = new Intent(this, MainActivity.class);
            // Extras are copied only when there are any; putExtras passes every key on to
            // MainActivity.
            if (intent.getExtras() != null) {
                main.putExtras(intent.getExtras());
            }
            startActivity(main);
            // Finishing before setContentView means this activity never shows a layout, and Back
            // from MainActivity does not return to it.
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPassword = (EditText) findViewById(R.id.et_password);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        // Prefilled from the "uname" entry of spCache, or empty when none is stored.
        etPhone.setText(spCache.getString("uname", ""));
        Button btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fixRepeatSubmit(v);
                // A null confirm marks a first attempt; only the reminder dialog retries with "1".
                doLogin(null);
            }
        });
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PKTLaucherActivity.this, RegisterActivity.class));
            }
        });
        findViewById(R.id.tv_forget_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.gotoForgetPasswordReactActity(PKTLaucherActivity.this, ResetPasswordReactActivity.class);
            }
        });
    }

    private void doLogin(String confirm) {
        // Clears the previous error and hides the keyboard before the progress dialog appears.
        tvTip.setText("");
        hideInput();
        showRequestDialog(R.string.login_loading);
        // The phone number is trimmed but the password is passed as typed, so spaces in it are
        // kept.
        new LoginHelper(this, spCache, etPhone.getText().toString().trim(),
                etPassword.getText().toString(), confirm, this).login();
    }

    private void showError(String desc) {
        // Each error path closes the progress dialog opened in doLogin before showing the text.
        canceRequestDialog();
        tvTip.setText(desc);
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onLoginEror(String desc) {
        showError(desc);
    }

    @Override
    public void onQueryErpEror(String desc) {
        showError(desc);
    }

    @Override
    public void onQueryErpSucess() {
    }

    @Override
    public void onQueryErpCode(String status, String desc, String pSessionId) {
        showError(desc);
    }

    @Override
    public void onQueryErpCode(ReturnResult<ModelWrapper.ERPData> dataReturnResult) {
        canceRequestDialog();
        // The progress dialog is closed first, but no reminder dialog is shown on an activity that
        // is already finishing.
        if (isFinishing()) {
            return;
        }
        final LoginReminderDialog dialog = new LoginReminderDialog(this, null, dataReturnResult.getDesc(),
                dataReturnResult.getData().pinGuanPhone, null);
        dialog.show();
        // 确认后带 confirm 重新登录
        dialog.getOkBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doLogin("1");
            }
        });
    }

    @Override
    public void onDirectEnterMain() {
        // As with the reminder, the progress dialog closes even when finishing, but onLoginNext
        // only runs while the activity is alive.
        canceRequestDialog();
        if (isFinishing()) {
            return;
        }
        SystemUtil.onLoginNext(this, true, null);
    }
}
