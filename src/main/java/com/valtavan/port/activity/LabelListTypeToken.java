/*
 * Subclasses Gson's TypeToken so that getType() yields EnumsResult, the type LabelListHelper
 * parses the label reply into.
 */
package com.valtavan.port.activity;

import com.google.gson.reflect.TypeToken;
import com.valtavan.port.model.EnumsResult;

class LabelListTypeToken extends TypeToken<EnumsResult>
{
    final LabelListHelper helper;

    LabelListTypeToken(LabelListHelper helper)
    {
        this.helper = helper;
    }
}
