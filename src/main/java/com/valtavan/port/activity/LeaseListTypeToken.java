package com.valtavan.port.activity;

import com.google.gson.reflect.TypeToken;
import com.valtavan.port.model.EnumsResult;

/**
 * Subclassing Gson's TypeToken lets getType() return EnumsResult, the type used to parse the lease
 * response.
 */
class LeaseListTypeToken extends TypeToken<EnumsResult> {
    final LeaseListHelper helper;

    LeaseListTypeToken(LeaseListHelper helper) {
        this.helper = helper;
    }
}
