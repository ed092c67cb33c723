/*
 * Status-change approval page that lets the approver adjust house status, property status, company
 * and prices before agreeing. All three pickers share one container, llWheel: a picker fragment is
 * placed there and shown, and every OK or cancel callback ends in showChoices, which refreshes the
 * three labels and hides the container. The company list is fetched from the server each time
 * loadCompany runs and is then shown through setCompany. When the submitted status is RELEASE,
 * putOperateParams adds the edited values to the approval request.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.fragment.CompanyFragment;
import com.valtavan.erp.fragment.EquityFragment;
import com.valtavan.erp.fragment.HouseStatusFragment;
import com.valtavan.erp.model.SourceBean;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.erp.qenum.HouseStatusEnum;
import com.valtavan.erp.qenum.PropertyStatusEnum;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 待办审批：修改状态。同意前可改房源状态、产权状态、委托公司和租售价，一并提交；驳回提交 REJECTED。
 * 公司列表：ip + query_uri，code queryCompanyList
 */
public class NoAuditRentSale extends NoAuditActivity implements HouseStatusFragment.OnHouseStatusClickLinstner,
        EquityFragment.OnEquityClickLinstner, CompanyFragment.OnCompanyClickLinstner {
    FragmentManager fm;
    View llWheel;
    /**
     * Starts as SALE, so valid requires a sale price unless another status is chosen.
     */
    HouseStatusEnum houseStatusEnum = HouseStatusEnum.SALE;
    /**
     * Starts at the first declared constant of the enum.
     */
    PropertyStatusEnum propertyStatusEnum = PropertyStatusEnum.values()[0];
    /**
     * Filled only by LoadCompany; onCompanyOkClick indexes into it.
     */
    ArrayList<SourceBean> companyList;
    /**
     * Null until a company is picked. While it is null, the label shows the please-choose text and
     * an empty companyId is submitted.
     */
    SourceBean company;
    String rent;
    String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fm = getSupportFragmentManager();
        llWheel = findViewById(R.id.llWheel);
        findViewById(R.id.ll_edit).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_house_status).setOnClickListener(new HouseStatusPickerClickListener(this));
        findViewById(R.id.tv_property_status).setOnClickListener(new PropertyStatusPickerClickListener(this));
        findViewById(R.id.tv_company).setOnClickListener(new CompanyPickerClickListener(this));
        findViewById(R.id.btn_agree).setOnClickListener(new AgreeRentSaleEditClickListener(this));
        findViewById(R.id.btn_refuse).setOnClickListener(new RefuseRentSaleEditClickListener(this));
        // Fills the labels with the default choices and hides the picker container at start.
        showChoices();
    }

    private void showChoices() {
        ((TextView) findViewById(R.id.tv_house_status)).setText(getString(R.string.no_audit_house_status) + ": " + houseStatusEnum.getAlias());
        ((TextView) findViewById(R.id.tv_property_status)).setText(getString(R.string.no_audit_property_status) + ": " + propertyStatusEnum.getAlias());
        ((TextView) findViewById(R.id.tv_company)).setText(getString(R.string.no_audit_company) + ": "
                + (company == null ? getString(R.string.please_choose) : company.getName()));
        llWheel.setVisibility(View.GONE);
    }

    void loadCompany() {
        new LoadCompany().execute();
    }

    void setCompany() {
        // Replaces whatever picker is in llWheel with a company picker over the loaded list, then
        // shows the container. The OK and cancel callbacks hide it again.
        fm.beginTransaction().replace(R.id.llWheel, CompanyFragment.newInstance(this, "", companyList)).commit();
        llWheel.setVisibility(View.VISIBLE);
    }

    /**
     * 出租要租价、出售要售价、租售两者都要，价格须为正数
     */
    boolean valid() {
        // For example, RENT needs only a rent, SALE only a price, and RENT_SALE both. Any other
        // status needs neither and always passes.
        boolean needRent = houseStatusEnum == HouseStatusEnum.RENT || houseStatusEnum == HouseStatusEnum.RENT_SALE;
        boolean needPrice = houseStatusEnum == HouseStatusEnum.SALE || houseStatusEnum == HouseStatusEnum.RENT_SALE;
        if ((needRent && !positive(rent)) || (needPrice && !positive(price))) {
            ToastSht(R.string.no_audit_price_error);
            return false;
        }
        return true;
    }

    /**
     * Null or empty text fails before parsing. "12.5" passes, "0" and "-3" fail, and text such as
     * "abc" throws NumberFormatException and fails.
     */
    private static boolean positive(String number) {
        try {
            return !TextUtils.isEmpty(number) && Double.parseDouble(number) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void putOperateParams(Map<String, String> jsonParms) {
        // Edited values are sent only with RELEASE; a REJECTED submission carries just the id and
        // the status.
        if ("RELEASE".equals(applyStatus)) {
            jsonParms.put("houseStatus", houseStatusEnum.name());
            jsonParms.put("propertyStatus", propertyStatusEnum.name());
            jsonParms.put("companyId", company == null ? "" : company.id);
            jsonParms.put("rentPrice", rent);
            jsonParms.put("salePrice", price);
        }
    }

    @Override
    public void onHouseStatusOkClick(String housestatus) {
        // Maps the picker's display text back to the enum. With no break, the last alias match
        // wins, and unknown text keeps the previous status.
        for (HouseStatusEnum status : HouseStatusEnum.values()) {
            if (status.getAlias().equals(housestatus)) {
                houseStatusEnum = status;
            }
        }
        showChoices();
    }

    @Override
    public void onHouseStatusCanceClick() {
        showChoices();
    }

    @Override
    public void onEquityOkClick(String current) {
        // Same lookup for property status: text that matches no alias leaves the current value.
        for (PropertyStatusEnum status : PropertyStatusEnum.values()) {
            if (status.getAlias().equals(current)) {
                propertyStatusEnum = status;
            }
        }
        showChoices();
    }

    @Override
    public void onEquityCanceClick() {
        showChoices();
    }

    @Override
    public void onCompanyOkClick(int index) {
        // The index refers to companyList as it was handed to CompanyFragment in setCompany.
        company = companyList.get(index);
        showChoices();
    }

    @Override
    public void onCompanyCanceClick() {
        showChoices();
    }

    class EditHouseAsyncTask extends Operate {
        EditHouseAsyncTask(NoAuditRentSale activity) {
            super(activity);
            // Fixes the status to RELEASE in the constructor, so putOperateParams will add the
            // edited fields.
            applyStatus = "RELEASE";
        }
    }

    class LoadCompany extends QFBaseOkhttpRequest<ArrayList<SourceBean>> {
        LoadCompany() {
            super(NoAuditRentSale.this, BaseActivity.ip + ERPUrls.query_uri, 0);
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> parms = new HashMap<String, String>();
            parms.put("code", "queryCompanyList");
            parms.put("queryType", CommonQueryType.LIST.name());
            return parms;
        }

        @Override
        public Type genParseType() {
            return new TypeToken<PortReturnResult<ArrayList<SourceBean>>>() {
            }.getType();
        }

        @Override
        protected void onNormalResult(PortReturnResult<ArrayList<SourceBean>> data) {
            // A null data field becomes an empty list so the fragment always receives a list.
            // setCompany then opens the picker.
            companyList = data.getData() == null ? new ArrayList<SourceBean>() : data.getData();
            setCompany();
        }
    }
}
