package com.valtavan.erp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventMessage;

/**
 * 编辑房源描述：extras "content"(网页传来的内容)、"callBack"(网页回调名)。
 * 保存后以 EventMessage.SaveHouseDescSuccess(callBack, 内容) 通知网页所在页面。
 */
public class HouseEditDescActivity extends TopBaseActivity {
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_web_content);
        etContent = (EditText) findViewById(R.id.et_content);
        etContent.setText(getIntent().getStringExtra("content"));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventMessage.SaveHouseDescSuccess(getIntent().getStringExtra("callBack"),
                        etContent.getText().toString()));
                finish();
            }
        });
    }

    @Override
    public String getTopTitle() {
        return getString(R.string.house_edit_desc_title);
    }
}
