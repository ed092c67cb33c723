/*
 * Shows one workmate's name, organisation, position and phone, fetched by id with a single
 * getPersonBaseInfo request. The screen can be used before that reply arrives: personalBean stays
 * null until then, and the call button dials only once it is set. The contact panel is opened by
 * ShowWorkmateContactClickListener. It is closed by hideContact, which both the call button and
 * the overlay use. The data button sends the same id to the personal data screen.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.util.TelephoneUtil;
import com.valtavan.common.util.Utils;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.erp.model.WorkmateBean;
import com.valtavan.erp.qenum.AnimationStatus;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 同事详情：Extras.STRING_KEY 为人员 id。联系他弹出面板（$1），可拨打、发短信（$2）；查看资料进入人员资料页。
 */
public class WorkmateDetailActivity extends TopBaseActivity implements View.OnClickListener {
    /**
     * Null until loadPerson gets data. It is package-private, so classes in this package, such as
     * the listeners given this activity, can read it.
     */
    WorkmateBean personalBean;
    /**
     * Taken from the intent and used both for the request and for the data page.
     */
    private String personId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workmate_detail);
        personId = getIntent().getStringExtra(Extras.STRING_KEY);
        // These listeners receive the activity itself, and their logic lives in them rather than
        // in onClick.
        findViewById(R.id.btn_contact).setOnClickListener(new ShowWorkmateContactClickListener(this));
        findViewById(R.id.btn_sms).setOnClickListener(new SendWorkmateSmsClickListener(this));
        findViewById(R.id.btn_call).setOnClickListener(this);
        findViewById(R.id.llHide).setOnClickListener(this);
        findViewById(R.id.btn_person_data).setOnClickListener(this);
        // The request starts at once, but the buttons work before it returns, which is why the
        // call case checks personalBean.
        loadPerson();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.workmate_detail_title);
    }

    private void loadPerson() {
        new QFBaseOkhttpRequest<WorkmateBean>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> jsonParms = new HashMap<String, String>();
                jsonParms.put("id", personId);
                jsonParms.put("pageType", "HOME");
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("code", "getPersonBaseInfo");
                // An OBJECT query returns one record, so the reply below is parsed as a single
                // WorkmateBean and not as a page.
                parms.put("queryType", CommonQueryType.OBJECT.name());
                parms.put("params", new Gson().toJson(jsonParms));
                return parms;
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<WorkmateBean>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<WorkmateBean> data) {
                // A reply with no data leaves the text fields blank and personalBean null. The
                // call button then only closes the panel.
                if (data.getData() != null) {
                    personalBean = data.getData();
                    ((TextView) findViewById(R.id.tv_name)).setText(personalBean.getName());
                    ((TextView) findViewById(R.id.tv_org)).setText(personalBean.getOrgName());
                    ((TextView) findViewById(R.id.tv_position)).setText(personalBean.getPositionName());
                    ((TextView) findViewById(R.id.tv_cell)).setText(personalBean.getCell());
                }
            }
        }.execute();
    }

    private void hideContact() {
        // Hides the tap-to-close overlay at once and slides the contact panel away with an
        // animation.
        findViewById(R.id.llHide).setVisibility(View.GONE);
        Utils.setAnimation(AnimationStatus.HIDE, (LinearLayout) findViewById(R.id.llCotact), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_call:
                hideContact();
                // The panel closes even if the person has not loaded yet. In that case no call is
                // placed.
                if (personalBean != null) {
                    TelephoneUtil.call(this, personalBean.getCell());
                }
                break;
            case R.id.llHide:
                hideContact();
                break;
            case R.id.btn_person_data:
                // Uses the id from the intent, not the loaded bean, so this works before
                // loadPerson returns.
                Intent intent = new Intent(this, PersonDataV4Activity.class);
                intent.putExtra(Extras.STRING_KEY, personId);
                startActivity(intent);
                break;
        }
    }
}
