/*
 * Builds one radio button per HouseState at runtime and pre-checks the state passed in. When OK is
 * pressed it returns changedStatus as the result and closes.
 */
package com.valtavan.erp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.constant.Extras;
import com.valtavan.erp.qenum.HouseState;

/**
 * 修改房源状态：每个状态一个单选按钮（tag 为 HouseState 名），Extras.ENUM_KEY 为当前状态；
 * 确定时把选中的状态放在 Extras.ENUM_KEY 里返回。
 */
public class HouseStatusEdit extends TopBaseActivity {
    HouseState changedStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_status_edit);
        // changedStatus starts as the passed state. OK without a new pick returns it unchanged, or
        // null if none was passed.
        changedStatus = (HouseState) getIntent().getSerializableExtra(Extras.ENUM_KEY);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_house_status);
        for (HouseState state : HouseState.values()) {
            RadioButton radioButton = new RadioButton(this);
            // RadioGroup tracks its checked child by view id, so each button made at runtime needs
            // a unique id.
            radioButton.setId(View.generateViewId());
            radioButton.setTag(state.name());
            radioButton.setText(state.getValue());
            radioGroup.addView(radioButton);
            // The button is checked after addView, so the group records it as its checked child
            // and unchecks any other.
            if (state == changedStatus) {
                radioButton.setChecked(true);
            }
        }
        // The listener is attached after the loop, so pre-checking the initial state does not
        // reach it.
        radioGroup.setOnCheckedChangeListener(new StatusCheckedChangeListener(this));
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(Extras.ENUM_KEY, changedStatus);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public String getTopTitle() {
        return "修改状态";
    }
}
