/*
 * Lets the user file a house operation request with a reason. The operation type and house id come
 * from the intent. For UpdateKey, a key row opens SelectKey and stores the returned KeyNumberBean.
 * The fields content, operate, houseId and keyNumber are shared with AddOperateAsyncTask, which
 * packs them into a map and hands it to QuerySubmitRequest with the code applyHouseOperate.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.KeyNumberBean;
import com.valtavan.erp.qenum.ProcessOperateEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请操作（转盘、改接盘人、改钥匙人）并填写原因：Extras.OBJECT_KEY 为 ProcessOperateEnum，
 * Extras.STRING_KEY 为房源 id；改钥匙人先经 SelectKey 选钥匙编号。
 * 提交：ip + query_uri，code applyHouseOperate
 */
public class ProcessOperateActivity extends TopBaseActivity implements View.OnClickListener {
    /**
     * Matched in onActivityResult to recognise the SelectKey result.
     */
    private static final int REQUEST_KEY = 1;
    String content;
    ProcessOperateEnum operate;
    String houseId;
    KeyNumberBean keyNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_operate);
        operate = (ProcessOperateEnum) getIntent().getSerializableExtra(Extras.OBJECT_KEY);
        houseId = getIntent().getStringExtra(Extras.STRING_KEY);
        // Only UpdateKey shows the key row and wires its click, so for other operations keyNumber
        // is never set.
        if (operate == ProcessOperateEnum.UpdateKey) {
            findViewById(R.id.tv_key_number).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_key_number).setOnClickListener(this);
        }
        findViewById(R.id.btn_submit).setOnClickListener(new SubmitOperateReasonClickListener(this));
    }

    @Override
    public String getTopTitle() {
        return operate.getText();
    }

    @Override
    public void onClick(View v) {
        // Only the key row uses this listener, so any click here opens SelectKey.
        startActivityForResult(new Intent(this, SelectKey.class), REQUEST_KEY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_KEY && resultCode == RESULT_OK) {
            // On RESULT_OK the result intent must carry the bean under OBJECT_KEY.
            keyNumber = (KeyNumberBean) data.getSerializableExtra(Extras.OBJECT_KEY);
            ((TextView) findViewById(R.id.tv_key_number)).setText(getString(R.string.process_key_number) + ": " + keyNumber.getKeyNumber());
        }
    }

    class AddOperateAsyncTask extends AsyncTask<Void, Void, Map<String, String>> {
        final ProcessOperateActivity activity;

        AddOperateAsyncTask(ProcessOperateActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Map<String, String> doInBackground(Void... voids) {
            Map<String, String> jsonParms = new HashMap<String, String>();
            jsonParms.put("houseId", houseId);
            // The enum constant's name is sent as type, e.g. UpdateKey goes out as "UpdateKey".
            jsonParms.put("type", operate.name());
            jsonParms.put("content", content);
            // The parameter is left out when no key was chosen.
            if (keyNumber != null) {
                jsonParms.put("keyNumber", keyNumber.getKeyNumber());
            }
            return jsonParms;
        }

        @Override
        protected void onPostExecute(Map<String, String> jsonParms) {
            // Runs on the main thread. Creating the request already shows the submitting dialog
            // before execute is called.
            new QuerySubmitRequest(activity, "applyHouseOperate", jsonParms) {
                @Override
                void onSubmitted() {
                    ToastSht(R.string.operate_success);
                    finish();
                }
            }.execute();
        }
    }
}
