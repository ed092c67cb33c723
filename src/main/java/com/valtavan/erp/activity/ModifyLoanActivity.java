/*
 * Runs a two-step loan edit. The step-one fragment collects inputs; calculateLoan writes the
 * amount and payments into the shared mLoanJsBean and swaps to step two; switchToShareHouse posts
 * the bean back as JSON and closes. mLoanJsBean is public and must be set before calculateLoan
 * runs.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.erp.fragment.ModifyLoanOneFragment;
import com.valtavan.erp.fragment.ModifyLoanTwoFragment;
import com.valtavan.port.model.ModelWrapper;

import java.math.BigDecimal;
import java.math.RoundingMode;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 修改房贷：extras "model"(ModelWrapper.LoanJsBean 的 json)、"callBack"(网页回调名)。
 * 第一步 ModifyLoanOneFragment 填首付、年限、利率，试算后第二步 ModifyLoanTwoFragment 显示结果并保存，
 * 保存成功以 EventMessage.SaveLoanSuccess(callBack, LoanJsBean 的 json) 通知网页所在页面。
 */
public class ModifyLoanActivity extends TopBaseActivity {
    public ModelWrapper.LoanJsBean mLoanJsBean;
    private ModifyLoanOneFragment one;
    private ModifyLoanTwoFragment two;
    private String callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_loan);
        callBack = getIntent().getStringExtra("callBack");
        one = ModifyLoanOneFragment.newInstance(getIntent().getStringExtra("model"), callBack);
        two = ModifyLoanTwoFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, one).commit();
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.modify_loan_title);
    }

    /**
     * 首付为成数（3 即三成），房款总价、贷款额单位万元；利率为年利率%，乘以倍数。
     * EP 按月递减（首月还款 + 每月递减），EPD 每月等额。
     */
    public void calculateLoan() {
        // A null or empty total is treated as 0.
        BigDecimal total = new BigDecimal(mLoanJsBean.totalMoney == null || mLoanJsBean.totalMoney.isEmpty() ? "0" : mLoanJsBean.totalMoney);
        BigDecimal downPayment = new BigDecimal(one.mDownPayments);
        BigDecimal rate = new BigDecimal(one.mPercentage).multiply(new BigDecimal(one.mMultiple));
        // years must parse as an integer; otherwise parseInt throws.
        int years = Integer.parseInt(mLoanJsBean.years);
        // Dividing by ten always terminates, so divide needs no rounding mode. E.g. total 100 with
        // down payment 3: 100 × 7 ÷ 10 = 70.
        BigDecimal loan = total.multiply(BigDecimal.TEN.subtract(downPayment)).divide(BigDecimal.TEN);
        mLoanJsBean.firstPayment = downPayment.stripTrailingZeros().toPlainString();
        mLoanJsBean.interestRate = rate.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        mLoanJsBean.loanAmount = loan.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();

        // Continuing the example at 4.9% over 30 years: principal 700000, 360 months, monthly rate
        // about 0.0040833.
        double principal = loan.doubleValue() * 10000;
        int months = years * 12;
        double monthRate = rate.doubleValue() / 100 / 12;
        if (ModelWrapper.RepaymentEnum.EP.name().equals(mLoanJsBean.repayment)) {
            // Equal principal is 1944.44 a month. The first month is 1944.44 + 2858.33 = 4802.78,
            // and each later month is 7.94 less.
            double principalPerMonth = principal / months;
            mLoanJsBean.firstMonthSupply = money(principalPerMonth + principal * monthRate);
            mLoanJsBean.monthlyDiminishing = money(principalPerMonth * monthRate);
        } else {
            // A zero rate would make the annuity formula 0/0, so the principal is split evenly.
            // For the example the equal payment is about 3715.
            double supply = monthRate == 0 ? principal / months
                    : principal * monthRate * Math.pow(1 + monthRate, months) / (Math.pow(1 + monthRate, months) - 1);
            mLoanJsBean.firstMonthSupply = money(supply);
            // Null marks that this repayment mode has no monthly decrease.
            mLoanJsBean.monthlyDiminishing = null;
        }
        // The back stack lets Back return to step one. executePendingTransactions attaches two
        // before refreshData is called on it.
        getSupportFragmentManager().beginTransaction().hide(one).add(R.id.fl_content, two).addToBackStack(null).commit();
        getSupportFragmentManager().executePendingTransactions();
        two.refreshData(mLoanJsBean);
    }

    private static String money(double value) {
        // new BigDecimal(double) keeps the exact binary value, which is then rounded half-up to
        // two decimals.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public void switchToShareHouse(ModelWrapper.LoanJsBean loanJsBean) {
        EventBus.getDefault().post(new EventMessage.SaveLoanSuccess(callBack, new Gson().toJson(loanJsBean)));
        finish();
    }
}
