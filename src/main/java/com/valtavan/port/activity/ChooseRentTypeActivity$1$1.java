package com.valtavan.port.activity;

import com.google.gson.reflect.TypeToken;
import com.valtavan.port.model.EnumsResult;

import fastdex.runtime.antilazyload.AntilazyLoad;

/**
 * Gson type token for parsing the rent type list response.
 */
class ChooseRentTypeActivity$1$1 extends TypeToken<EnumsResult> {
    final ChooseRentTypeActivity$1 helper;

    ChooseRentTypeActivity$1$1(ChooseRentTypeActivity$1 helper) {
        this.helper = helper;
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.str);
        }
    }
}
