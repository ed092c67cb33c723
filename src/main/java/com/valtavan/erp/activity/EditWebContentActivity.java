/*
 * Base screen for editing one piece of text from a web page. onCreate loads the text from the
 * extra named by getContentKey. The save button passes the "callBack" extra and the edited text to
 * onSave and then finishes, so a subclass supplies only the key and the delivery.
 */
package com.valtavan.erp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.louxun.brokerNew.R;
import com.valtavan.app.base.TopBaseActivity;

/**
 * 编辑网页传来的一段文字：内容在 getContentKey() 名下的 extra 里，网页回调名在 extra "callBack" 里；
 * 保存时由子类把 (callBack, 内容) 发回网页所在页面，然后关闭。
 */
public abstract class EditWebContentActivity extends TopBaseActivity {
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_web_content);
        etContent = (EditText) findViewById(R.id.et_content);
        etContent.setText(getIntent().getStringExtra(getContentKey()));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed untrimmed, and onSave runs before finish so the subclass
                // delivers it while the screen is still open.
                onSave(getIntent().getStringExtra("callBack"), etContent.getText().toString());
                finish();
            }
        });
    }

    protected abstract String getContentKey();

    protected abstract void onSave(String callBack, String content);
}
