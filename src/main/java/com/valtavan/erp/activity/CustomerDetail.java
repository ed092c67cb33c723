// placeholder: owned by area customers
package com.valtavan.erp.activity;

import com.valtavan.app.base.BaseActivity;

public class CustomerDetail extends BaseActivity {
}
