package com.valtavan.port.activity;

import com.google.gson.reflect.TypeToken;
import com.valtavan.port.model.EnumsResult;

import fastdex.runtime.antilazyload.AntilazyLoad;

/**
 * Gson type token for parsing the shesi list response.
 */
class ChooseShesiActivity$3$1 extends TypeToken<EnumsResult> {
    final ChooseShesiActivity$3 helper;

    ChooseShesiActivity$3$1(ChooseShesiActivity$3 helper) {
        this.helper = helper;
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.str);
        }
    }
}
