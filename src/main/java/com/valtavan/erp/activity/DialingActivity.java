/*
 * Shows a number for one record and, when a number exists, a button that saves the dial time and
 * the record id in the app's TinyDb before placing the call. The extra names and storage keys come
 * from four protected methods that subclasses may override.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.louxun.brokerNew.R;
import com.valtavan.app.ValtaVanTinkerApplicationLike;
import com.valtavan.app.base.TopBaseActivity;
import com.valtavan.common.util.TelephoneUtil;
import com.valtavan.erp.util.ERPUtil;
import com.valtavan.tinker.util.TinkerManager;

/**
 * 房源拨号：extras "houseId"、"conert"（号码），拨出时记录本次拨号时间和 id
 */
public class DialingActivity extends TopBaseActivity {
    protected String dialId;
    protected String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialing);
        dialId = getIntent().getStringExtra(getIdExtra());
        phone = getIntent().getStringExtra(getPhoneExtra());
        ((TextView) findViewById(R.id.tv_dial_info)).setText(TextUtils.isEmpty(phone) ? dialId : phone);
        findViewById(R.id.btn_dial).setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_dial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValtaVanTinkerApplicationLike app = (ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike();
                // Time and id are saved before the call starts; the time is the current epoch
                // milliseconds stored as a string.
                app.getTinyDb().putString(getTimeKey(), String.valueOf(System.currentTimeMillis()));
                app.getTinyDb().putString(getDialIdKey(), dialId);
                TelephoneUtil.call(DialingActivity.this, phone);
            }
        });
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.dial_title);
    }

    /**
     * Overridable names and keys; the defaults read a house id and its number.
     */
    protected String getIdExtra() {
        return "houseId";
    }

    protected String getPhoneExtra() {
        return "conert";
    }

    protected String getTimeKey() {
        return ERPUtil.genDialTimeKey(this);
    }

    protected String getDialIdKey() {
        return ERPUtil.genDialIdKey(this);
    }
}
