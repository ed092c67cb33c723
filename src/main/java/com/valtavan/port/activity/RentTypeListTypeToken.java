package com.valtavan.port.activity;

import com.google.gson.reflect.TypeToken;
import com.valtavan.port.model.EnumsResult;

/**
 * A Gson TypeToken subclass whose getType() yields EnumsResult for parsing the rent-type response.
 */
class RentTypeListTypeToken extends TypeToken<EnumsResult> {
    final RentTypeListHelper helper;

    RentTypeListTypeToken(RentTypeListHelper helper) {
        this.helper = helper;
    }
}
