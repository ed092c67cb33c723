package com.valtavan.port.activity;

import com.google.gson.reflect.TypeToken;
import com.valtavan.port.model.EnumsResult;

import fastdex.runtime.antilazyload.AntilazyLoad;

/**
 * Gson type token for parsing the shesi list response.
 */
class ShesiListTypeToken extends TypeToken<EnumsResult> {
    final ShesiListHelper helper;

    ShesiListTypeToken(ShesiListHelper helper) {
        this.helper = helper;
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.str);
        }
    }
}
