/*
 * Lets the user type six tax amounts for a TaxItem taken from the intent, or a new one, with the
 * boxes filled from its stored values. Save turns each box into a decimal string through valueOf
 * and sums the six into totalFree. It then marks the item MANUAL, posts it as JSON with the
 * callback name, and closes the screen.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.erp.qenum.ShareHouseTaxTypeEnum;
import com.valtavan.port.model.ModelWrapper;

import java.math.BigDecimal;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 手动录入税费：extras "callBack"(网页回调名)、"model"(ModelWrapper.TaxItem)。
 * 保存后以 EventMessage.SaveTaxSuccess(callBack, TaxItem 的 json) 通知网页所在页面。
 */
public class AddTaxManualActivity extends TopBaseActivity {
    private String callBack;
    private ModelWrapper.TaxItem model;

    private EditText etDeedTax;
    private EditText etTax;
    private EditText etVat;
    private EditText etApplique;
    private EditText etLandAddedTax;
    private EditText etRegistFee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tax_manual);
        callBack = getIntent().getStringExtra("callBack");
        model = (ModelWrapper.TaxItem) getIntent().getSerializableExtra("model");
        if (model == null) {
            model = new ModelWrapper.TaxItem();
        }
        etDeedTax = (EditText) findViewById(R.id.et_deed_tax);
        etTax = (EditText) findViewById(R.id.et_tax);
        etVat = (EditText) findViewById(R.id.et_vat);
        etApplique = (EditText) findViewById(R.id.et_applique);
        etLandAddedTax = (EditText) findViewById(R.id.et_land_added_tax);
        etRegistFee = (EditText) findViewById(R.id.et_regist_fee);
        // Boxes start from the model's stored strings. A null field shows as empty text.
        etDeedTax.setText(model.deedTax);
        etTax.setText(model.tax);
        etVat.setText(model.vat);
        etApplique.setText(model.applique);
        etLandAddedTax.setText(model.landAddedTax);
        etRegistFee.setText(model.registFee);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fixRepeatSubmit(v);
                save();
            }
        });
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.tax_manual_title);
    }

    private void save() {
        // Each field is turned into a plain decimal string first, so none of the BigDecimal
        // constructors below can throw.
        model.deedTax = valueOf(etDeedTax);
        model.tax = valueOf(etTax);
        model.vat = valueOf(etVat);
        model.applique = valueOf(etApplique);
        model.landAddedTax = valueOf(etLandAddedTax);
        model.registFee = valueOf(etRegistFee);
        // Example: deed tax 1000 and tax 200.50 with the other four empty gives 1000 + 200.50 + 0
        // + 0 + 0 + 0 = 1200.50.
        BigDecimal total = new BigDecimal(model.deedTax).add(new BigDecimal(model.tax)).add(new BigDecimal(model.vat))
                .add(new BigDecimal(model.applique)).add(new BigDecimal(model.landAddedTax)).add(new BigDecimal(model.registFee));
        // stripTrailingZeros turns 1200.50 into "1200.5". toPlainString prevents exponent form, so
        // a sum of 1000 gives "1000" and not "1E+3".
        model.totalFree = total.stripTrailingZeros().toPlainString();
        // Marks the item as typed by hand, as opposed to the CALC value set by the trial
        // calculation screen.
        model.saveType = ShareHouseTaxTypeEnum.MANUAL.name();
        EventBus.getDefault().post(new EventMessage.SaveTaxSuccess(callBack, new Gson().toJson(model)));
        finish();
    }

    /**
     * 空输入按 0 计
     */
    private static String valueOf(EditText editText) {
        String value = editText.getText().toString().trim();
        try {
            // The input's scale is kept, so "1.50" stays "1.50", and exponent input such as "1e3"
            // becomes "1000".
            return new BigDecimal(value).toPlainString();
        } catch (NumberFormatException e) {
            // Non-numeric text such as "abc" or "1,000" also becomes "0", so a bad box never
            // blocks the save.
            return "0";
        }
    }
}
