/*
 * Computes mortgage figures on a button tap from three text fields and a repayment-type radio
 * group. It writes the monthly payment (or the first month's payment), the total interest and the
 * total paid through format strings. The amount is entered in units of ten thousand, the term in
 * years and the rate as an annual percent.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;

/**
 * 房贷计算：按贷款金额、年限、年利率，以等额本息或等额本金算出月供、利息总额和还款总额
 */
public class CalcActivity extends TopBaseActivity {
    private EditText etAmount;
    private EditText etYears;
    private EditText etRate;
    private RadioGroup rgRepayType;
    private TextView tvMonthPay;
    private TextView tvTotalInterest;
    private TextView tvTotalPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc);
        etAmount = (EditText) findViewById(R.id.et_loan_amount);
        etYears = (EditText) findViewById(R.id.et_loan_years);
        etRate = (EditText) findViewById(R.id.et_loan_rate);
        rgRepayType = (RadioGroup) findViewById(R.id.rg_repay_type);
        tvMonthPay = (TextView) findViewById(R.id.tv_month_pay);
        tvTotalInterest = (TextView) findViewById(R.id.tv_total_interest);
        tvTotalPay = (TextView) findViewById(R.id.tv_total_pay);
        findViewById(R.id.btn_calc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calc();
            }
        });
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.calc_title);
    }

    private void calc() {
        double principal;
        int months;
        double monthRate;
        try {
            // For example, inputs 100, 30 and 4.9 give a principal of 1,000,000, 360 months and a
            // monthly rate of about 0.004083. Empty or non-numeric input ends here with a toast.
            principal = Double.parseDouble(etAmount.getText().toString()) * 10000;
            months = Integer.parseInt(etYears.getText().toString()) * 12;
            monthRate = Double.parseDouble(etRate.getText().toString()) / 100 / 12;
        } catch (NumberFormatException e) {
            ToastSht(R.string.calc_input_error);
            return;
        }
        // A zero rate is allowed. An amount or term of zero or less, or a negative rate, is
        // rejected.
        if (principal <= 0 || months <= 0 || monthRate < 0) {
            ToastSht(R.string.calc_input_error);
            return;
        }
        double interest;
        // Equal principal: interest is charged on a balance that falls each month by principal /
        // months, so the total is principal × rate × (n + 1) / 2. For 120,000 over 12 months at
        // 0.01 this gives 7,800.
        if (rgRepayType.getCheckedRadioButtonId() == R.id.rb_equal_principal) {
            // 等额本金：每月还同样的本金，利息按剩余本金算，逐月减少
            interest = principal * monthRate * (months + 1) / 2;
            // The first month pays principal / months plus interest on the full principal, and the
            // second value is the monthly drop in payment. In the example above the first payment
            // is 10,000 + 1,200 = 11,200, and each later payment is 100 less.
            tvMonthPay.setText(getString(R.string.calc_first_month_pay, principal / months + principal * monthRate,
                    principal / months * monthRate));
        } else {
            // 等额本息：每月还款额相同
            double monthPay = monthRate == 0 ? principal / months
                    : principal * monthRate * Math.pow(1 + monthRate, months) / (Math.pow(1 + monthRate, months) - 1);
            // The annuity formula would be 0/0 at a zero rate, which is why that case uses plain
            // division. For 120,000 over 12 months at 0.01 the payment is about 10,661.85 and the
            // total interest is about 1,942.
            interest = monthPay * months - principal;
            tvMonthPay.setText(getString(R.string.calc_month_pay, monthPay));
        }
        // Both branches report the total interest and the principal plus interest in the same way.
        tvTotalInterest.setText(getString(R.string.calc_total_interest, interest));
        tvTotalPay.setText(getString(R.string.calc_total_pay, principal + interest));
    }
}
