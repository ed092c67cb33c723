// placeholder: owned by area centre
package com.valtavan.erp.activity;

import com.valtavan.app.base.TopBaseActivity;

public class ModifyLoanActivity extends TopBaseActivity {
}
