package com.valtavan.port.activity;

import com.google.gson.reflect.TypeToken;
import com.valtavan.port.model.EnumsResult;

/**
 * Subclassing Gson's TypeToken makes getType() return EnumsResult, the type this chooser's
 * response is parsed into.
 */
class ShineiPicTypeListTypeToken extends TypeToken<EnumsResult> {
    final ShineiPicTypeListHelper helper;

    ShineiPicTypeListTypeToken(ShineiPicTypeListHelper helper) {
        this.helper = helper;
    }
}
