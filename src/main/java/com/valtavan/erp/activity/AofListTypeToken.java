/*
 * Gson TypeToken subclass whose getType yields PortReturnResult<List<AofModel>> for response
 * parsing.
 */
package com.valtavan.erp.activity;

import com.google.gson.reflect.TypeToken;
import com.valtavan.erp.model.AofModel;
import com.valtavan.port.model.PortReturnResult;

import java.util.List;

class AofListTypeToken extends TypeToken<PortReturnResult<List<AofModel>>> {
    final AofListHelper outer;

    AofListTypeToken(AofListHelper helper) {
        this.outer = helper;
    }
}
