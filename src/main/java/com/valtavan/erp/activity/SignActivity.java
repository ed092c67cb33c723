/*
 * Lets the user edit their signature. onCreate pre-fills the text box from the intent. The submit
 * listener calls submitSign, which trims the text, shows a progress dialog and starts SignRequest.
 * The request posts the person id and the new sign as nested JSON. On success it posts the sign on
 * EventBus, sets RESULT_OK and finishes; on failure it only closes the dialog and defers to the
 * base handler.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 编辑签名：Extras.STRING_KEY 为当前签名。提交到 person_edi_uri（params {"person": 人员 json}），
 * 成功后发出 EventMessage.ModifySignSuccess 并返回。
 */
public class SignActivity extends TopBaseActivity {
    private EditText etSign;
    private String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        etSign = (EditText) findViewById(R.id.et_sign);
        etSign.setText(getIntent().getStringExtra(Extras.STRING_KEY));
        findViewById(R.id.btn_submit).setOnClickListener(new SubmitSignClickListener(this));
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.sign_title);
    }

    void submitSign() {
        // Kept in a field so getParams and onNormalResult use the value that was sent. An empty
        // text is not rejected and is sent as is.
        sign = etSign.getText().toString().trim();
        showRequestDialog(R.string.loading);
        new SignRequest().execute();
    }

    class SignRequest extends QFBaseOkhttpRequest<Void> {
        SignRequest() {
            super(SignActivity.this, BaseActivity.ip + ERPUrls.person_edi_uri, 0);
        }

        @Override
        public Map<String, String> getParams() {
            // The body is encoded twice. The person map becomes a JSON string stored under
            // "person", and that map is encoded again under "params". The result is
            // params={"person":"{\"id\":…,\"sign\":…}"}, where the person JSON is an escaped
            // string.
            Map<String, String> person = new HashMap<String, String>();
            person.put("id", loginData.personId);
            person.put("sign", sign);
            Gson gson = new Gson();
            Map<String, String> signParms = new HashMap<String, String>();
            signParms.put("person", gson.toJson(person));
            Map<String, String> parms = new HashMap<String, String>();
            parms.put("params", gson.toJson(signParms));
            return parms;
        }

        @Override
        public Type genParseType() {
            return new TypeToken<PortReturnResult<Void>>() {
            }.getType();
        }

        @Override
        protected void onNormalResult(PortReturnResult<Void> data) {
            // The dialog is closed first, then the event is posted, and the screen ends with
            // RESULT_OK.
            canceRequestDialog();
            EventBus.getDefault().post(new EventMessage.ModifySignSuccess(sign));
            setResult(RESULT_OK);
            finish();
        }

        @Override
        protected void handleException(Exception ex) {
            // Closes the dialog on failure as well, so it does not stay up over the still-open
            // form.
            canceRequestDialog();
            super.handleException(ex);
        }
    }
}
