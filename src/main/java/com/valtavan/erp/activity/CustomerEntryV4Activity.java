/*
 * Collects a new customer's details on one form and sends them to the ERP query endpoint as a
 * saveCustomer call. Name and phone come from the intent, from a contacts picker or from typing.
 * Relation, area and source come from pickers: loadOptions fetches their choices on each tap, and
 * the wheel and company callbacks return the pick. Gardens come back from
 * CustomerSearchGardenActivityV4 through onActivityResult. The picks are kept in fields until
 * save() checks name, phone and intent, packs everything into one JSON params string, then posts
 * refresh events and closes on success.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.app.react.RnCustomerDetailHouse;
import com.valtavan.app.react.RnCustomerDetailUserInfo;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.constant.Extras;
import com.valtavan.callback.IDisplay;
import com.valtavan.erp.fragment.CityAreaFragment;
import com.valtavan.erp.fragment.CompanyFragment;
import com.valtavan.erp.fragment.RelationFragment;
import com.valtavan.erp.model.AllDistrictBean;
import com.valtavan.erp.model.CustomerBean;
import com.valtavan.erp.model.DistrictBean;
import com.valtavan.erp.model.SearchGardenBean;
import com.valtavan.erp.model.SourceBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;

import briledex.com.avast.android.dialogs.core.WheelPickerOneListener;
import briledex.com.avast.android.dialogs.core.WheelPickerTwoListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 录入客户：姓名、电话（可从通话记录或通讯录选）、联系人关系、买房或租房、意向区域、客户来源、意向小区和需求。
 * Extras.STRING_KEY1 为 400 来电号码、STRING_KEY2 为 400 会话 id；"userInfo" 为转私的客户，"sale"/"rent" 为其意向。
 * 保存后发 CustomerRefreshEvent（转私时还发 TurnPrivateRefreshEvent）。
 */
public class CustomerEntryV4Activity extends TopBaseActivity implements View.OnClickListener,
        WheelPickerOneListener, WheelPickerTwoListener, CompanyFragment.OnCompanyClickLinstner {
    /**
     * Request codes: RC_CONTACT and RC_GARDEN tell apart the two results in onActivityResult,
     * while RC_RELATION and RC_AREA are handed to the picker builders.
     */
    private static final int RC_CONTACT = 1;
    private static final int RC_GARDEN = 2;
    private static final int RC_RELATION = 3;
    private static final int RC_AREA = 4;
    private EditText etName;
    private EditText etCell;
    private EditText etNeed;
    private RadioGroup rgIntent;
    private TextView tvGarden;
    /**
     * Selected gardens, sent to the search screen as its starting selection and replaced by
     * whatever it returns; starting empty lets showGardens and save loop over it with no null
     * check.
     */
    private ArrayList<SearchGardenBean> gardens = new ArrayList<SearchGardenBean>();
    private RnCustomerDetailUserInfo userInfo;
    private TextView tvRelation;
    private TextView tvArea;
    private TextView tvSource;
    /**
     * Each picker choice stays null until its OK callback runs, and save() sends only the non-null
     * ones.
     */
    private ModelWrapper.CommonModel relation;
    private AllDistrictBean area;
    /**
     * Set only together with area in onTwoWheelOk.
     */
    private DistrictBean subArea;
    private SourceBean source;
    /**
     * Source list from the last queryCustomerSource load; onCompanyOkClick answers with an index
     * into it.
     */
    private ArrayList<SourceBean> sources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_entry_v4);
        etName = (EditText) findViewById(R.id.et_name);
        etCell = (EditText) findViewById(R.id.et_cell);
        etNeed = (EditText) findViewById(R.id.et_need);
        rgIntent = (RadioGroup) findViewById(R.id.rg_intent);
        tvGarden = (TextView) findViewById(R.id.tv_garden);
        tvGarden.setOnClickListener(this);
        tvRelation = (TextView) findViewById(R.id.tv_relation);
        tvArea = (TextView) findViewById(R.id.tv_area);
        tvSource = (TextView) findViewById(R.id.tv_source);
        tvRelation.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        tvSource.setOnClickListener(this);
        findViewById(R.id.iv_contacts).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        Intent intent = getIntent();
        // A 400 caller number prefills the phone; if userInfo is also present, its cell overwrites
        // this value.
        if (intent.hasExtra(Extras.STRING_KEY1)) {
            etCell.setText(intent.getStringExtra(Extras.STRING_KEY1));
        }
        userInfo = (RnCustomerDetailUserInfo) intent.getSerializableExtra("userInfo");
        if (userInfo != null) {
            etName.setText(userInfo.name);
            etCell.setText(userInfo.cell);
        }
        // 转私时新房页面带来的意向（"sale" 或 "rent"）：买卖、意向小区，价格和户型写进需求
        String intentKey = intent.hasExtra("sale") ? "sale" : "rent";
        // With neither extra present the key falls back to "rent", house is null and nothing below
        // runs.
        RnCustomerDetailHouse house = (RnCustomerDetailHouse) intent.getSerializableExtra(intentKey);
        if (house != null) {
            // The radio choice follows which extra was sent, not anything inside the house object.
            rgIntent.check("sale".equals(intentKey) ? R.id.rb_buy : R.id.rb_rent);
            for (RnCustomerDetailHouse.AttentionGardenBean attentionGarden : house.attentionGarden) {
                SearchGardenBean bean = new SearchGardenBean();
                bean.id = attentionGarden.id;
                bean.name = attentionGarden.name;
                gardens.add(bean);
            }
            showGardens();
            StringBuilder need = new StringBuilder();
            // The price range is written only when max is positive, e.g. min 200 and max 300 for a
            // sale give "200-300万"; for rent the unit is 元/平米.
            if (house.attentionPrice.max > 0) {
                need.append(house.attentionPrice.min).append("-").append(house.attentionPrice.max)
                        .append("sale".equals(intentKey) ? "万" : "元/平米");
            }
            for (RnCustomerDetailHouse.AttentionPatternBean pattern : house.attentionPattern) {
                // Patterns follow the price separated by spaces, e.g. "200-300万 P1 P2"; when no
                // price was written the first pattern gets no leading space.
                need.append(need.length() > 0 ? " " : "").append(pattern.name);
            }
            etNeed.setText(need);
        }
    }

    @Override
    public String getTopTitle() {
        // Reads the same "userInfo" extra that onCreate uses, so a turn-private launch gets the
        // turn-private title.
        return getString(getIntent().hasExtra("userInfo") ? R.string.customer_turn_private_title
                : R.string.customer_entry_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_contacts:
                startActivityForResult(new Intent(this, ContactsPickActivity.class), RC_CONTACT);
                break;
            case R.id.tv_garden:
                // The current selection goes along so the search screen starts from it; the reply
                // comes back under RC_GARDEN.
                startActivityForResult(new Intent(this, CustomerSearchGardenActivityV4.class)
                        .putExtra(Extras.OBJECT_KEY, gardens), RC_GARDEN);
                break;
            case R.id.tv_relation:
                // Relation, area and source options are fetched again on every tap; the TypeToken
                // tells the request how to parse each list.
                loadOptions("queryContactRelation", new TypeToken<PortReturnResult<ArrayList<ModelWrapper.CommonModel>>>() {
                }.getType());
                break;
            case R.id.tv_area:
                loadOptions("queryAllDistrict", new TypeToken<PortReturnResult<ArrayList<AllDistrictBean>>>() {
                }.getType());
                break;
            case R.id.tv_source:
                loadOptions("queryCustomerSource", new TypeToken<PortReturnResult<ArrayList<SourceBean>>>() {
                }.getType());
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * Loads the choices of one picker and shows it: relations, areas with their sub-areas, or
     * customer sources.
     */
    private void loadOptions(final String code, final Type type) {
        new QFBaseOkhttpRequest<List<?>>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("code", code);
                // LIST asks for a list result, and the code picks which list.
                parms.put("queryType", CommonQueryType.LIST.name());
                return parms;
            }

            @Override
            public Type genParseType() {
                return type;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void onNormalResult(PortReturnResult<List<?>> data) {
                // A missing or empty list opens no picker, so the tap does nothing visible.
                if (data.getData() == null || data.getData().isEmpty()) {
                    return;
                }
                // The code string decides both the element type of the parsed list and which
                // picker opens; the unchecked casts depend on onClick pairing each code with its
                // matching TypeToken.
                if ("queryContactRelation".equals(code)) {
                    RelationFragment.createBuilder(CustomerEntryV4Activity.this, getSupportFragmentManager())
                            .setDataList((List<IDisplay>) data.getData()).setRequestCode(RC_RELATION).show();
                } else if ("queryAllDistrict".equals(code)) {
                    List<AllDistrictBean> districts = (List<AllDistrictBean>) data.getData();
                    // The two-wheel picker opens on the first district, so its second wheel is
                    // filled with that district's sub-areas.
                    CityAreaFragment.createBuilder(CustomerEntryV4Activity.this, getSupportFragmentManager())
                            .setAllDistrictData(districts).setDataList(districts, districts.get(0).subArea)
                            .setRequestCode(RC_AREA).show();
                } else {
                    // Kept in the field because the company callback reports only an index into
                    // this list.
                    sources = (ArrayList<SourceBean>) data.getData();
                    findViewById(R.id.fl_wheel).setVisibility(View.VISIBLE);
                    // The source picker is a fragment placed in the fl_wheel container rather than
                    // a dialog, given the current source text and the list; both company callbacks
                    // hide the container again.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_wheel,
                            CompanyFragment.newInstance(CustomerEntryV4Activity.this, tvSource.getText().toString(), sources)).commit();
                }
            }
        }.execute();
    }

    @Override
    public void onSingleWheelOk(int requestCode, IDisplay value) {
        // Only the relation picker uses the single wheel here, so requestCode is not checked.
        relation = (ModelWrapper.CommonModel) value;
        tvRelation.setText(relation.getDisplayName());
    }

    @Override
    public void onSingleWheelCancel(int requestCode) {
    }

    @Override
    public void onTwoWheelOk(int requestCode, AllDistrictBean area, DistrictBean subArea) {
        // area and subArea are set only together here, and save() reads subArea under the area
        // check.
        this.area = area;
        this.subArea = subArea;
        tvArea.setText(area.name + " " + subArea.name);
    }

    @Override
    public void onTwoWheelCancel(int requestCode) {
    }

    @Override
    public void onCompanyOkClick(int index) {
        // index is a position in the list from the last source load.
        source = sources.get(index);
        tvSource.setText(source.getName());
        findViewById(R.id.fl_wheel).setVisibility(View.GONE);
    }

    @Override
    public void onCompanyCanceClick() {
        // Cancelling only hides the picker; the previous source stays.
        findViewById(R.id.fl_wheel).setVisibility(View.GONE);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == RC_CONTACT) {
            // A name already typed is kept, but the phone is always replaced by the picked
            // contact's number.
            if (TextUtils.isEmpty(etName.getText())) {
                etName.setText(data.getStringExtra(Extras.STRING_KEY));
            }
            etCell.setText(data.getStringExtra(Extras.STRING_KEY1));
        } else if (requestCode == RC_GARDEN) {
            // The returned list replaces the old selection entirely, so removals made on the
            // search screen take effect.
            gardens = (ArrayList<SearchGardenBean>) data.getSerializableExtra(Extras.OBJECT_KEY);
            showGardens();
        }
    }

    /**
     * Joins garden names with full-width commas, e.g. gardens A and B show "A，B"; an empty list
     * clears the text.
     */
    private void showGardens() {
        StringBuilder names = new StringBuilder();
        for (SearchGardenBean bean : gardens) {
            names.append(names.length() > 0 ? "，" : "").append(bean.getDisplayName());
        }
        tvGarden.setText(names);
    }

    /**
     * Checks name, then phone, then the buy/rent choice, showing a toast and stopping at the first
     * one missing; need, relation, area, source and gardens are optional.
     */
    private void save() {
        final String name = etName.getText().toString().trim();
        final String cell = etCell.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastSht(R.string.customer_name_empty);
            return;
        }
        if (TextUtils.isEmpty(cell)) {
            ToastSht(R.string.customer_cell_empty);
            return;
        }
        // -1 is RadioGroup's value when no button is checked.
        if (rgIntent.getCheckedRadioButtonId() == -1) {
            ToastSht(R.string.customer_intent_empty);
            return;
        }
        new QFBaseOkhttpRequest<CustomerBean>(this, ip + ERPUrls.query_uri, 0) {
            @Override
            public Map<String, String> getParams() {
                Map<String, Object> jsonParms = new HashMap<String, Object>();
                jsonParms.put("name", name);
                jsonParms.put("cell", cell);
                // Any checked button other than rb_buy is sent as RENT.
                jsonParms.put("intentionType", rgIntent.getCheckedRadioButtonId() == R.id.rb_buy ? "BUY" : "RENT");
                jsonParms.put("need", etNeed.getText().toString().trim());
                StringBuilder ids = new StringBuilder();
                StringBuilder names = new StringBuilder();
                // Ids and names go out as two parallel comma-joined strings in the same order,
                // e.g. ids "11,12" with names "A,B"; with no gardens both are empty strings.
                for (SearchGardenBean bean : gardens) {
                    ids.append(ids.length() > 0 ? "," : "").append(bean.id);
                    names.append(names.length() > 0 ? "," : "").append(bean.name);
                }
                if (relation != null) {
                    jsonParms.put("relation", relation.id);
                }
                // Optional picks are added only when chosen, so an unpicked relation, area or
                // source sends no key at all.
                if (area != null) {
                    jsonParms.put("areaId", area.id);
                    jsonParms.put("areaName", area.name);
                    jsonParms.put("subAreaId", subArea.id);
                    jsonParms.put("subArea", subArea.name);
                    // intentionArea is the same text shown in tvArea: area and sub-area joined by
                    // a space.
                    jsonParms.put("intentionArea", area.name + " " + subArea.name);
                }
                if (source != null) {
                    jsonParms.put("customerSourceId", source.id);
                    jsonParms.put("customerSource", source.name);
                }
                jsonParms.put("gardenIds", ids.toString());
                jsonParms.put("gardenNames", names.toString());
                // sessionId400 is sent only when the screen was opened with STRING_KEY2.
                if (getIntent().hasExtra(Extras.STRING_KEY2)) {
                    jsonParms.put("sessionId400", getIntent().getStringExtra(Extras.STRING_KEY2));
                }
                if (userInfo != null) {
                    // beInviteId is sent only in the turn-private case, where userInfo came with
                    // the intent.
                    jsonParms.put("beInviteId", userInfo.beInviteId);
                }
                Map<String, String> parms = new HashMap<String, String>();
                parms.put("code", "saveCustomer");
                parms.put("queryType", CommonQueryType.OBJECT.name());
                // All fields travel as one JSON string under "params"; the outer map only names
                // the server call and its OBJECT result type.
                parms.put("params", new Gson().toJson(jsonParms));
                return parms;
            }

            @Override
            public Type genParseType() {
                return new TypeToken<PortReturnResult<CustomerBean>>() {
                }.getType();
            }

            @Override
            protected void onNormalResult(PortReturnResult<CustomerBean> data) {
                // The list refresh is posted on every normal result. The turn-private event also
                // needs the saved customer's id, so it is skipped when the response has no data.
                EventBus.getDefault().post(new EventMessage.CustomerRefreshEvent());
                if (userInfo != null && data.getData() != null) {
                    EventBus.getDefault().post(new EventMessage.TurnPrivateRefreshEvent(data.getData().getId(), name));
                }
                // finish runs only here, so the form closes only after a normal result.
                finish();
            }
        }.execute();
    }
}
