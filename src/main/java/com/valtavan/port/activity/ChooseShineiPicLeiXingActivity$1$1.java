package com.valtavan.port.activity;

import com.google.gson.reflect.TypeToken;
import com.valtavan.port.model.EnumsResult;

import fastdex.runtime.antilazyload.AntilazyLoad;

/**
 * Gson type token for parsing the picture type list response.
 */
class ChooseShineiPicLeiXingActivity$1$1 extends TypeToken<EnumsResult> {
    final ChooseShineiPicLeiXingActivity$1 helper;

    ChooseShineiPicLeiXingActivity$1$1(ChooseShineiPicLeiXingActivity$1 helper) {
        this.helper = helper;
        // never runs; only references AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.str);
        }
    }
}
