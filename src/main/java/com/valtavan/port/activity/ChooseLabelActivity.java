/*
 * Feature-label picker. onCreate reads "bizType", "isLivingRoom" and the "chooseLabelValues"
 * selection, sets checkNum from it, finds the remaining-count text and the get-label view, hooks
 * the confirm button, and binds LabelListHelper to the list. GetLabelTask asks PortService for
 * today's labels behind a progress dialog and, on success, stores the returned room-label count in
 * labelCount and shows it in tvLabelCount.
 */
package com.valtavan.port.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.MyLogger;
import com.valtavan.port.helper.PortService;
import com.valtavan.port.model.EnumsResult;
import com.valtavan.port.model.PortBaseResult;

import java.util.ArrayList;

/**
 * 选择特色标签：extras "bizType"(rent/sale)、"isLivingRoom"、"chooseLabelValues"(已选项)；
 * 显示今天剩余的标签数，可领取标签，确定后以 code 返回
 */
public class ChooseLabelActivity extends TopBaseActivity {
    public static int code = 107;
    MyLogger mylogger = MyLogger.getLogger();
    ArrayList<EnumsResult.DescValue> chooseLabelValues;
    EnumsResult.DescValue currentLabel;
    int checkNum;
    /**
     * Set only from a successful GetLabelTask reply, and shown as text in tvLabelCount.
     */
    int labelCount;
    TextView tvLabelCount;
    View tvGetlabel;
    boolean isLivingRoom;
    String bizType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_label);
        bizType = getIntent().getStringExtra("bizType");
        // Defaults to true when the caller passes no "isLivingRoom" extra.
        isLivingRoom = getIntent().getBooleanExtra("isLivingRoom", true);
        // A missing extra gives null, which is replaced by an empty list so later size() calls and
        // the confirm handler have a list.
        chooseLabelValues = (ArrayList<EnumsResult.DescValue>) getIntent().getSerializableExtra("chooseLabelValues");
        if (chooseLabelValues == null) {
            chooseLabelValues = new ArrayList<EnumsResult.DescValue>();
        }
        // Starts at the number of labels already chosen, for example 3 preselected labels give 3.
        checkNum = chooseLabelValues.size();
        tvLabelCount = (TextView) findViewById(R.id.tvLabelCount);
        tvGetlabel = findViewById(R.id.tvGetlabel);
        findViewById(R.id.btnConfirm).setOnClickListener(new ConfirmLabelClickListener(this));
        new LabelListHelper(this, this, mQueue).setListView((ListView) findViewById(R.id.listView));
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.choose_label_title);
    }

    /**
     * 领取今天的标签，成功后更新剩余数
     */
    class GetLabelTask extends AsyncTask<Void, Void, PortBaseResult<?>> {
        @Override
        protected void onPreExecute() {
            // The dialog opens before the request and is closed first in onPostExecute, on both
            // success and failure.
            showRequestDialog(R.string.submitting);
        }

        @Override
        protected PortBaseResult<?> doInBackground(Void... voids) {
            // The call has no catch here, unlike the other tasks in these screens.
            return new PortService().getLabel();
        }

        @Override
        protected void onPostExecute(PortBaseResult<?> result) {
            canceRequestDialog();
            if (result != null && result.isSucceed()) {
                // The count shown comes from the server reply rather than from adding to the old
                // value.
                labelCount = result.getRoomLabelCount();
                tvLabelCount.setText(String.valueOf(labelCount));
                ToastSht(R.string.label_received);
            } else {
                // Shows the server's desc when it has one. A null result or an empty desc falls
                // back to the generic server-error string.
                ToastSht(result == null || TextUtils.isEmpty(result.getDesc()) ? getString(R.string.server_error) : result.getDesc());
            }
        }
    }
}
