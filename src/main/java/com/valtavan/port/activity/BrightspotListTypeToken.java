/*
 * Gson type token that captures BrightspotnResult, so BrightspotListHelper.getDefineType can name
 * the type to parse.
 */
package com.valtavan.port.activity;

import com.google.gson.reflect.TypeToken;
import com.valtavan.port.model.BrightspotnResult;

class BrightspotListTypeToken extends TypeToken<BrightspotnResult> {
    final BrightspotListHelper this$1;

    BrightspotListTypeToken(BrightspotListHelper this$1) {
        this.this$1 = this$1;
    }
}
