// placeholder: owned by area houses
package com.valtavan.erp.activity;

import com.valtavan.app.base.TopBaseActivity;

public class ValtaVanMatchHouseListActivity extends TopBaseActivity {
}
