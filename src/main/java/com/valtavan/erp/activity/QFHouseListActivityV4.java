// placeholder: owned by area houses
package com.valtavan.erp.activity;

import com.valtavan.app.base.BaseActivity;

public class QFHouseListActivityV4 extends BaseActivity {
}
