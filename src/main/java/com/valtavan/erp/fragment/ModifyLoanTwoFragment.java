/*
 * Shows the second page of the loan edit: a summary of the calculated loan and a confirm button
 * that saves it. onCreateView must run before refreshData, because initData writes into the views.
 * refreshData must supply a bean before confirm is pressed, because both initData and saveLoan
 * read mLoanJsBean. Confirm posts the bean's fields to SAVE_LOAN. When the server returns true,
 * the bean is handed to the activity's switchToShareHouse.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.activity.ModifyLoanActivity;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 房贷第二个页面
 */
public class ModifyLoanTwoFragment extends AnalyticsFragment {
    private LinearLayout mLlMonthlyDiminishing;
    private TextView mTvtotalMoney;
    private TextView mTvFistpaymentMoney;
    private TextView mTvYears;
    private TextView mTvInterestRate;
    private TextView mTvMonthSupplyName;
    private TextView mTvMonthSupply;
    private TextView mTvMonthlydiminishing;
    private TextView mTvConfirm;
    /**
     * Static, shared by all instances; unlike the first page, onDetach clears it without checking
     * which activity it refers to.
     */
    static BaseActivity mActivity;
    /**
     * Set only by refreshData, and read by both initData and the save request.
     */
    ModelWrapper.LoanJsBean mLoanJsBean;

    public ModifyLoanTwoFragment() {
    }

    public static ModifyLoanTwoFragment newInstance() {
        ModifyLoanTwoFragment fragment = new ModifyLoanTwoFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (BaseActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_loan_two, null);
        mLlMonthlyDiminishing = (LinearLayout) view.findViewById(R.id.ll_monthly_diminishing);
        mTvtotalMoney = (TextView) view.findViewById(R.id.tv_total_money);
        mTvFistpaymentMoney = (TextView) view.findViewById(R.id.tv_fistpayment_money);
        mTvYears = (TextView) view.findViewById(R.id.tv_years);
        mTvInterestRate = (TextView) view.findViewById(R.id.tv_interest_rate);
        mTvMonthSupplyName = (TextView) view.findViewById(R.id.tv_month_supply_name);
        mTvMonthSupply = (TextView) view.findViewById(R.id.tv_month_supply);
        mTvMonthlydiminishing = (TextView) view.findViewById(R.id.tv_monthly_diminishing);
        mTvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveLoan();
            }
        });
        return view;
    }

    /**
     * The request is built with mActivity as its context, and the server call starts through
     * execute().
     */
    public void saveLoan() {
        String url = BaseActivity.ip + ERPUrls.SAVE_LOAN;
        QFBaseOkhttpRequest<Boolean> request = new QFBaseOkhttpRequest<Boolean>(mActivity, url, 0) {
            @Override
            public Type genParseType() {
                // The response is parsed as PortReturnResult<Boolean>.
                return new TypeToken<PortReturnResult<Boolean>>() {
                }.getType();
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Every parameter is a string field copied from the bean, with no conversion or
                // checking done here.
                params.put("id", mLoanJsBean.id);
                params.put("fistPayment", mLoanJsBean.firstPayment);
                params.put("years", mLoanJsBean.years);
                params.put("interestRate", mLoanJsBean.interestRate);
                params.put("loanAmount", mLoanJsBean.loanAmount);
                params.put("firstMonthSupply", mLoanJsBean.firstMonthSupply);
                // monthlyDiminishing is sent only for EP repayment; for EPD the key is left out.
                if (TextUtils.equals(ModelWrapper.RepaymentEnum.EP.name(), mLoanJsBean.repayment)) {
                    params.put("monthlyDiminishing", mLoanJsBean.monthlyDiminishing);
                }
                return params;
            }

            @Override
            protected void onNormalResult(PortReturnResult<Boolean> result) {
                // Navigation happens only when the call succeeded, the data is non-null and true,
                // and the activity is still attached. A false or null result does nothing.
                if (result.isSucceed()) {
                    if (result.getData() != null) {
                        if (result.getData() && mActivity != null) {
                            ((ModifyLoanActivity) mActivity).switchToShareHouse(mLoanJsBean);
                        }
                    }
                }
            }

            @Override
            protected void handleException(Exception ex) {
                // Only the base handling runs; nothing on this page changes on failure.
                super.handleException(ex);
            }

        };
        request.execute();
    }


    /**
     * A null bean leaves the mLoanJsBean field null and the views showing whatever they showed
     * before.
     */
    public void refreshData(ModelWrapper.LoanJsBean loanJsBean) {
        mLoanJsBean = loanJsBean;
        if(mLoanJsBean!=null) {
            initData();
        }
    }

    private void initData() {
        try {
            // firstPayment is in tenths, so multiplying by 10 gives the percent; for example, "3"
            // becomes 30.
            Float fistPayment = Float.parseFloat(mLoanJsBean.firstPayment)*10;
            Double fistPaymentMoney = 0d;
            if (!TextUtils.isEmpty(mLoanJsBean.totalMoney))
                fistPaymentMoney =  Float.parseFloat(mLoanJsBean.totalMoney)*Float.parseFloat(mLoanJsBean.firstPayment)*0.1;
            mTvtotalMoney.setText(mLoanJsBean.totalMoney + "万");
            // The "#.##" pattern keeps at most two decimals and drops trailing zeros, so 30 prints
            // as "30%" and 60 as "60万".
            String fistPaymentStr = new DecimalFormat("#.##").format(fistPayment) + "%";
            String fistPaymentMoneyStr = new DecimalFormat("#.##").format(fistPaymentMoney) + "万";
            mTvFistpaymentMoney.setText(fistPaymentStr + "/" + fistPaymentMoneyStr);
            mTvYears.setText(mLoanJsBean.years + "年");
            mTvInterestRate.setText(mLoanJsBean.interestRate + "%");
            mTvMonthSupply.setText(mLoanJsBean.firstMonthSupply + "元");
            // EP labels the payment as the first month's and shows the monthly-decrease row. Any
            // other repayment labels it as the monthly payment and hides that row.
            if (TextUtils.equals(ModelWrapper.RepaymentEnum.EP.name(), mLoanJsBean.repayment)) {
                mLlMonthlyDiminishing.setVisibility(View.VISIBLE);
                mTvMonthSupplyName.setText("首月还款");
                mTvMonthlydiminishing.setText(mLoanJsBean.monthlyDiminishing + "元");
            } else {
                mTvMonthSupplyName.setText("月供");
                mLlMonthlyDiminishing.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A parse failure, such as a non-numeric firstPayment, is only logged, and every view
            // after the failing step keeps its old text.
            Log.e("ModifyLoanTwoFragment", "initData failed", e);
        }
    }
}
