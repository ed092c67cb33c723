// placeholder: owned by area customers
package com.valtavan.erp.activity;

import com.valtavan.app.base.TopBaseActivity;

public class CustomerEntryV4Activity extends TopBaseActivity {
}
