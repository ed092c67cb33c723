/*
 * Subclasses Gson's TypeToken so that getType() yields CompanyListResult, the type
 * CompanyListHelper uses for parsing replies.
 */
package com.valtavan.port.activity;

import com.google.gson.reflect.TypeToken;
import com.valtavan.port.model.CompanyListResult;

class CompanyListTypeToken extends TypeToken<CompanyListResult>
{
    final CompanyListHelper helper;

    CompanyListTypeToken(CompanyListHelper helper)
    {
        this.helper = helper;
    }
}
