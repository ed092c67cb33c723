package com.valtavan.port.activity;

import com.google.gson.reflect.TypeToken;
import com.valtavan.port.model.EnumsResult;

import fastdex.runtime.antilazyload.AntilazyLoad;

/**
 * Gson type token for parsing the lease list response; the anonymous subclass is how TypeToken
 * keeps the type at runtime.
 */
class ChooseLeaseActivity$1$1 extends TypeToken<EnumsResult> {
    final ChooseLeaseActivity$1 helper;

    ChooseLeaseActivity$1$1(ChooseLeaseActivity$1 helper) {
        this.helper = helper;
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.str);
        }
    }
}
