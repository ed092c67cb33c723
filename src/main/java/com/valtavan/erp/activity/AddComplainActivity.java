// placeholder: owned by area audits
package com.valtavan.erp.activity;

import com.valtavan.app.base.BaseActivity;

public class AddComplainActivity extends BaseActivity {
}
