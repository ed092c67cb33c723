/*
 * Runs the first page of a home-loan edit. It parses a JSON loan model from the fragment arguments
 * into the hosting ModifyLoanActivity's shared mLoanJsBean, replaces missing or out-of-range
 * values with defaults, and binds them to the repayment radios and input fields. The radio group
 * writes straight back into that shared bean. The years row opens a list picker whose result
 * updates years. Two text watchers keep mTvRate showing rate times multiple. The calculate button
 * runs check() on the raw input text and asks the activity to calculate only if it passes.
 * onAttach must run before onCreate, because every later step casts the static mActivity to
 * ModifyLoanActivity.
 */
package com.valtavan.erp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.AnalyticsFragment;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.common.util.EditTextHelper;
import com.valtavan.common.util.ToastHelper;
import com.valtavan.constant.Extras;
import com.valtavan.erp.activity.CommonListSelectOneValueActivity;
import com.valtavan.erp.activity.ModifyLoanActivity;
import com.valtavan.erp.qenum.LoanLifeEnum;
import com.valtavan.port.model.ModelWrapper;

/**
 * 房贷第一个页面
 */
public class ModifyLoanOneFragment extends AnalyticsFragment implements View.OnClickListener {
    /**
     * Request code that onClick passes to startActivityForResult for the years picker, and that
     * onActivityResult matches.
     */
    final int rc_years = 100;
    public RadioButton mRbtnRight;
    public TextView mTvRate, mTvYears;
    public LinearLayout mLlYears;
    public TextView mTvCalculation;
    /**
     * Static, so one reference is shared by all instances of this class; onAttach sets it and
     * onDetach clears it.
     */
    static BaseActivity mActivity;
    public RadioGroup mRgRepaymentMode;
    public RadioButton mRbtnLeft;
    public EditText mEtDownPayments;
    public EditText mEtPercentage;
    public EditText mEtMultiple;
    /**
     * These three hold the trimmed input text captured by check(), and they are refreshed only
     * when check() runs.
     */
    public String mDownPayments;
    public String mPercentage;
    public String mMultiple;
    String model;
    String callBack;

    public ModifyLoanOneFragment() {
    }

    /**
     * Both strings are stored as Serializable under "model" and "callBack", and onCreate reads
     * them back with getString.
     */
    public static ModifyLoanOneFragment newInstance(String model, String callBack) {
        ModifyLoanOneFragment fragment = new ModifyLoanOneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        bundle.putSerializable("callBack", callBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (BaseActivity) activity;
    }

    @Override
    public void onDetach() {
        // Clears the static only if it still points at this fragment's activity, so an instance
        // already attached to a newer activity keeps its reference.
        if (mActivity == getActivity()) {
            mActivity = null;
        }
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // model is expected to be JSON for LoanJsBean. Gson gives null for a null or empty string,
        // and in that case initData is skipped.
        model = getArguments().getString("model");
        callBack = getArguments().getString("callBack");
        Gson gson = new Gson();
        ((ModifyLoanActivity) mActivity).mLoanJsBean = gson.fromJson(model, ModelWrapper.LoanJsBean.class);
        if (((ModifyLoanActivity) mActivity).mLoanJsBean != null) {
            initData();
        }
    }

    private void initData() {
        // Normalizes repayment so that any value other than EP, including null, becomes EPD.
        if (TextUtils.equals(ModelWrapper.RepaymentEnum.EP.name(), ((ModifyLoanActivity) mActivity).mLoanJsBean.repayment)) {
            ((ModifyLoanActivity) mActivity).mLoanJsBean.repayment = ModelWrapper.RepaymentEnum.EP.name();
        } else {
            ((ModifyLoanActivity) mActivity).mLoanJsBean.repayment = ModelWrapper.RepaymentEnum.EPD.name();
        }

        try {
            // firstPayment is counted in tenths (the second page multiplies it by 10 for the
            // percent). An empty value, an unparsable value (through the catch) or one above 10
            // resets it to "3", which means 30%.
            if (TextUtils.isEmpty(((ModifyLoanActivity) mActivity).mLoanJsBean.firstPayment) || Float.parseFloat(((ModifyLoanActivity) mActivity).mLoanJsBean.firstPayment) > 10) {
                ((ModifyLoanActivity) mActivity).mLoanJsBean.firstPayment = "3";
            }
        } catch (Exception e) {
            ((ModifyLoanActivity) mActivity).mLoanJsBean.firstPayment = "3";
        }
        try {
            // years must parse as an integer from 1 to 30. For example, "40" fails the range and
            // "2.5" makes parseInt throw, and both become "30".
            if (TextUtils.isEmpty(((ModifyLoanActivity) mActivity).mLoanJsBean.years) || Integer.parseInt(((ModifyLoanActivity) mActivity).mLoanJsBean.years) < 1 || Integer.parseInt(((ModifyLoanActivity) mActivity).mLoanJsBean.years) > 30) {
                ((ModifyLoanActivity) mActivity).mLoanJsBean.years = "30";
            }
        } catch (Exception e) {
            ((ModifyLoanActivity) mActivity).mLoanJsBean.years = "30";
        }
        try {
            // interestRate must lie in (0, 100]. For example, "0", "120" or "abc" each become
            // "4.35".
            if (TextUtils.isEmpty(((ModifyLoanActivity) mActivity).mLoanJsBean.interestRate) || Float.parseFloat(((ModifyLoanActivity) mActivity).mLoanJsBean.interestRate) <= 0 || Double.parseDouble(((ModifyLoanActivity) mActivity).mLoanJsBean.interestRate) > 100) {
                ((ModifyLoanActivity) mActivity).mLoanJsBean.interestRate = "4.35";
            }
        } catch (Exception e) {
            ((ModifyLoanActivity) mActivity).mLoanJsBean.interestRate = "4.35";
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_loan_one, null);
        mRgRepaymentMode = (RadioGroup) view.findViewById(R.id.rg_repayment_mode);
        mRbtnLeft = (RadioButton) view.findViewById(R.id.rbtn_left);
        mRbtnRight = (RadioButton) view.findViewById(R.id.rbtn_right);
        mEtDownPayments = (EditText) view.findViewById(R.id.et_down_payments);
        mEtPercentage = (EditText) view.findViewById(R.id.et_percentage);
        mEtMultiple = (EditText) view.findViewById(R.id.et_multiple);
        mTvYears = (TextView) view.findViewById(R.id.tv_years);
        mTvRate = (TextView) view.findViewById(R.id.tv_rate);
        mLlYears = (LinearLayout) view.findViewById(R.id.ll_years);
        mTvCalculation = (TextView) view.findViewById(R.id.tv_calculation);
        // The down-payment field is not passed to this helper; only the rate and multiple fields
        // are.
        EditTextHelper.INSTANCE.limitTwoDecimalPlaces(mEtPercentage, mEtMultiple);
        // setData runs before initListener, so filling in the initial values fires neither the
        // radio listener nor the rate watcher. mTvRate then keeps its layout text until the user
        // edits rate or multiple.
        setData();
        initListener();
        return view;
    }

    private void setData() {
        if (TextUtils.equals(ModelWrapper.RepaymentEnum.EP.name(), ((ModifyLoanActivity) mActivity).mLoanJsBean.repayment)) {
            mRbtnLeft.setChecked(true);
        } else {
            mRbtnRight.setChecked(true);
        }
        mEtDownPayments.setText(((ModifyLoanActivity) mActivity).mLoanJsBean.firstPayment);
        // The stored years string is mapped to a LoanLifeEnum entry only to get its display name.
        mTvYears.setText(LoanLifeEnum.getEnumByYears(((ModifyLoanActivity) mActivity).mLoanJsBean.years).getDisplayName());
        mEtPercentage.setText(((ModifyLoanActivity) mActivity).mLoanJsBean.interestRate);
    }

    private void initListener() {
        mRgRepaymentMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio change rewrites repayment in the shared bean immediately, so no
                // separate save step is needed before calculateLoan.
                switch (checkedId) {
                    case R.id.rbtn_left:
                        ((ModifyLoanActivity) mActivity).mLoanJsBean.repayment = ModelWrapper.RepaymentEnum.EP.name();
                        break;
                    case R.id.rbtn_right:
                        ((ModifyLoanActivity) mActivity).mLoanJsBean.repayment = ModelWrapper.RepaymentEnum.EPD.name();
                        break;
                }
            }
        });
        mLlYears.setOnClickListener(this);
        mTvCalculation.setOnClickListener(this);
        mEtPercentage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // mTvRate shows rate × multiple, for example 4.35 × 1.1 ≈ 4.785. If either field
                // is empty or unparsable it shows "0".
                try {
                    // s is the new rate text, and the multiple is read from its own field. The
                    // product is printed with Float's toString, so it can show extra digits from
                    // float rounding.
                    if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mEtMultiple.getText().toString().trim()))
                        mTvRate.setText(Float.parseFloat(mEtPercentage.getText().toString().trim()) * Float.parseFloat(mEtMultiple.getText().toString().trim()) + "");
                    else mTvRate.setText("0");
                } catch (NumberFormatException e) {
                    mTvRate.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtMultiple.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // This is the same product as the rate watcher, triggered from the multiple
                    // side; here s is the multiple text.
                    if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mEtPercentage.getText().toString().trim()))
                        mTvRate.setText(Float.parseFloat(mEtPercentage.getText().toString().trim()) * Float.parseFloat(mEtMultiple.getText().toString().trim()) + "");
                    else mTvRate.setText("0");
                } catch (NumberFormatException e) {
                    mTvRate.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The picker returns the chosen LoanLifeEnum as Serializable under OBJECT_KEY. A
            // cancelled pick with null data leaves years unchanged.
            case rc_years:
                if (data != null) {
                    LoanLifeEnum loanLifeEnum = (LoanLifeEnum) data.getSerializableExtra(Extras.OBJECT_KEY);
                    ((ModifyLoanActivity) mActivity).mLoanJsBean.years = loanLifeEnum.value;
                    mTvYears.setText(loanLifeEnum.getDisplayName());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_years:
                // Passes the picker a title, the year options, and the index of the current years
                // so that it can preselect it.
                Intent intent = new Intent(mActivity, CommonListSelectOneValueActivity.class);
                intent.putExtra(Extras.STRING_KEY, "年限");
                intent.putExtra(Extras.LIST_KEY, LoanLifeEnum.getHouseSaleCategory());
                intent.putExtra(Extras.INT_KEY, LoanLifeEnum.findIndex(LoanLifeEnum.getHouseSaleCategory(), LoanLifeEnum.getEnumByYears(((ModifyLoanActivity) mActivity).mLoanJsBean.years)));
                startActivityForResult(intent, rc_years);
                break;
            case R.id.tv_calculation:
                // calculateLoan is reached only when every rule in check() passes.
                if (check()) {
                    ((ModifyLoanActivity) mActivity).calculateLoan();
                }
                break;
        }
    }

    /**
     * Returns false at the first failing rule, after showing a toast, and true otherwise. The
     * rules are checked in this order: down payment not empty, rate not empty, multiple not empty
     * and not the exact text "0", down payment at most 10, rate at most 100, and multiple at most
     * 100.
     */
    public boolean check() {
        // The trimmed texts are saved to the public fields before any rule is checked, so they are
        // updated even when check() returns false.
        mDownPayments = mEtDownPayments.getText().toString().trim();
        mPercentage = mEtPercentage.getText().toString().trim();
        mMultiple = mEtMultiple.getText().toString().trim();
        if (TextUtils.isEmpty(mDownPayments)) {
            ToastHelper.ToastLg("请输入首付", mActivity);
            return false;
        }
        if (TextUtils.isEmpty(mPercentage)) {
            ToastHelper.ToastLg("请输入利率", mActivity);
            return false;
        }
        if (TextUtils.isEmpty(mMultiple) || TextUtils.equals("0", mMultiple)) {
            ToastHelper.ToastLg("请输入正确的倍数", mActivity);
            return false;
        }
        try {
            // An unparsable down payment ends in the catch and gets the same message as one above
            // 10.
            if (Float.parseFloat(mDownPayments) > 10) {
                ToastHelper.ToastLg("请输入正确的首付", mActivity);
                return false;
            }
        } catch (Exception e) {
            ToastHelper.ToastLg("请输入正确的首付", mActivity);
            return false;
        }
        try {
            if (Float.parseFloat(mPercentage) > 100) {
                ToastHelper.ToastLg("利率需在0%-100%之间", mActivity);
                return false;
            }
        } catch (Exception e) {
            ToastHelper.ToastLg("利率需在0%-100%之间", mActivity);
            return false;
        }
        try {
            // A multiple such as "150" is rejected here, while "99.5" passes.
            if (Float.parseFloat(mMultiple) > 100) {
                ToastHelper.ToastLg("倍数需为2位数", mActivity);
                return false;
            }
        } catch (Exception e) {
            ToastHelper.ToastLg("倍数需为2位数", mActivity);
            return false;
        }
        return true;
    }

}
