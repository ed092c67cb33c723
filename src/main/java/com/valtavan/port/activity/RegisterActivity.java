/*
 * Collects a new agent's city, company, branch and area into authBean, with each picker running as
 * a separate activity started for a result. Every row click first reads and checks the city, then
 * starts the matching picker. onActivityResult tells the answers apart by result code and copies
 * them into authBean and the row texts. Choosing a company clears the branch, so a branch is never
 * kept from an earlier company.
 */
package com.valtavan.port.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.constant.PortUrls;
import com.valtavan.port.model.AreaResult;
import com.valtavan.port.model.BranchsListResult;
import com.valtavan.port.model.CompanyListResult;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.util.PortUtil;

/**
 * 经纪人注册（登录页的“注册”）：城市，再以 ChooseCompanyActivity、ChooseBranchsActivity、
 * ChooseArea4RegisterActivity 选公司、分行、区域和片区，答案填入 AuthFullBean
 */
public class RegisterActivity extends TopBaseActivity implements View.OnClickListener {
    /**
     * Holds every answer chosen so far; onClick reads the city and the company id back from it.
     */
    ModelWrapper.AuthFullBean authBean = new ModelWrapper.AuthFullBean();
    private EditText etCity;
    private TextView tvCompany;
    private TextView tvBranch;
    private TextView tvArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // When logged in, portIp is left as it is.
        if (loginData == null) {
            // 未登录时还没有登录返回的主机，选择列表的请求发往入口服务器
            portIp = PortUtil.getUrlPrefix(PortUrls.BASE_URL);
        }
        etCity = (EditText) findViewById(R.id.et_city);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvBranch = (TextView) findViewById(R.id.tv_branch);
        tvArea = (TextView) findViewById(R.id.tv_area);
        tvCompany.setOnClickListener(this);
        tvBranch.setOnClickListener(this);
        tvArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        fixRepeatSubmit(v);
        // The city is re-read on every click, so each picker uses the text as it stands at that
        // moment. Answers already chosen are not cleared when the city text changes.
        authBean.city = etCity.getText().toString().trim();
        if (TextUtils.isEmpty(authBean.city)) {
            ToastSht(R.string.register_city_empty);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_company:
                startActivityForResult(new Intent(this, ChooseCompanyActivity.class).putExtra("city", authBean.city), ChooseCompanyActivity.code);
                break;
            case R.id.tv_branch:
                // A branch list needs a company id, so the branch row works only after a company
                // result has arrived.
                if (TextUtils.isEmpty(authBean.companyId)) {
                    ToastSht(R.string.register_company_empty);
                    return;
                }
                startActivityForResult(new Intent(this, ChooseBranchsActivity.class).putExtra("companyId", authBean.companyId), ChooseBranchsActivity.code);
                break;
            case R.id.tv_area:
                startActivityForResult(new Intent(this, ChooseArea4RegisterActivity.class).putExtra("city", authBean.city), ChooseArea4RegisterActivity.code);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result delivers no data and changes nothing.
        if (data == null) {
            return;
        }
        // Dispatch is on resultCode, not requestCode, because each picker finishes with its own
        // code as the result code.
        if (resultCode == ChooseCompanyActivity.code) {
            CompanyListResult.CompanyBean.CompanyItem company = (CompanyListResult.CompanyBean.CompanyItem) data.getSerializableExtra("result");
            authBean.companyId = company.id;
            authBean.companyName = company.name;
            // The branch belonged to the previous company, so it is cleared and its row goes back
            // to the hint.
            authBean.branchId = null;
            authBean.branchName = null;
            tvCompany.setText(company.name);
            tvBranch.setText(R.string.register_branch_hint);
        } else if (resultCode == ChooseBranchsActivity.code) {
            BranchsListResult.BranchsBean.NormalItem branch = (BranchsListResult.BranchsBean.NormalItem) data.getSerializableExtra("result");
            authBean.branchId = branch.id;
            authBean.branchName = branch.name;
            tvBranch.setText(branch.name);
        } else if (resultCode == ChooseArea4RegisterActivity.code) {
            // The area picker returns two separate extras, an area and a module, and both are
            // shown in one row, e.g. "A M".
            AreaResult.Area area = (AreaResult.Area) data.getSerializableExtra("area");
            AreaResult.Area module = (AreaResult.Area) data.getSerializableExtra("module");
            authBean.areaId = area.id;
            authBean.areaName = area.name;
            authBean.moduleId = module.id;
            authBean.moduleName = module.name;
            tvArea.setText(area.name + " " + module.name);
        }
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.register_title);
    }
}
