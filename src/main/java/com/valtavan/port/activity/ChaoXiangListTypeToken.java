/*
 * Gson type token capturing EnumsResult for ChaoXiangListHelper.getDefineType.
 */
package com.valtavan.port.activity;

import com.google.gson.reflect.TypeToken;
import com.valtavan.port.model.EnumsResult;

class ChaoXiangListTypeToken extends TypeToken<EnumsResult> {
    final ChaoXiangListHelper this$1;

    ChaoXiangListTypeToken(ChaoXiangListHelper this$1) {
        this.this$1 = this$1;
    }
}
