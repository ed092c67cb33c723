package com.valtavan.port.activity;

import com.google.gson.reflect.TypeToken;
import com.valtavan.port.model.EnumsResult;

/**
 * A Gson TypeToken subclass; getType() returns EnumsResult, the type the list response is parsed
 * into.
 */
class ShesiListTypeToken extends TypeToken<EnumsResult> {
    final ShesiListHelper helper;

    ShesiListTypeToken(ShesiListHelper helper) {
        this.helper = helper;
    }
}
