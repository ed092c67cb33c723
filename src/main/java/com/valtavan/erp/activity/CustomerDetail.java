// placeholder: owned by area customers
package com.valtavan.erp.activity;

import com.valtavan.app.base.TopBaseActivity;

public class CustomerDetail extends TopBaseActivity {
}
