/*
 * Runs a two-step trial tax calculation on a TaxItem taken from the intent, or on a new one if
 * none was passed. One button moves through the steps. The first press replaces the Step1 fragment
 * with Step2. The second press marks the item as calculated, posts it as JSON with the callback
 * name and closes the screen.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.erp.fragment.AddTaxCalcStep1Fragment;
import com.valtavan.erp.fragment.AddTaxCalcStep2Fragment;
import com.valtavan.erp.qenum.ShareHouseTaxTypeEnum;
import com.valtavan.port.model.ModelWrapper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 税费试算：extras "callBack"(网页回调名)、"model"(ModelWrapper.TaxItem)。
 * 第一步 AddTaxCalcStep1Fragment，下一步 AddTaxCalcStep2Fragment，保存后以
 * EventMessage.SaveTaxSuccess(callBack, TaxItem 的 json) 通知网页所在页面。
 */
public class AddTaxCalcActivity extends TopBaseActivity {
    private String callBack;
    private ModelWrapper.TaxItem model;
    private Button btnNext;
    /**
     * Stays false until showStep2 runs, and decides whether the next press advances or saves.
     */
    private boolean isStep2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tax_calc);
        callBack = getIntent().getStringExtra("callBack");
        model = (ModelWrapper.TaxItem) getIntent().getSerializableExtra("model");
        // A missing extra gives an empty TaxItem, so save() always has an object to mark and
        // serialize.
        if (model == null) {
            model = new ModelWrapper.TaxItem();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, AddTaxCalcStep1Fragment.newInstance()).commit();
        btnNext = (Button) findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fixRepeatSubmit(v);
                if (isStep2) {
                    save();
                } else {
                    showStep2();
                }
            }
        });
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.tax_calc_title);
    }

    private void showStep2() {
        // Set before the fragment swap, so the next click goes to save() and not back into
        // showStep2.
        isStep2 = true;
        btnNext.setText(R.string.save);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, AddTaxCalcStep2Fragment.newInstance()).commit();
    }

    private void save() {
        // Tags the item as a calculated result instead of MANUAL. The enum's name string is what
        // goes into the JSON.
        model.saveType = ShareHouseTaxTypeEnum.CALC.name();
        // The whole model is serialized. The callback name travels with it so the receiver can
        // route the result.
        EventBus.getDefault().post(new EventMessage.SaveTaxSuccess(callBack, new Gson().toJson(model)));
        finish();
    }
}
