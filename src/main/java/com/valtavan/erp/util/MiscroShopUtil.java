/*
 * Builds the link for an agent's shop page or card page from a MiscroShopModel. It picks a
 * template name and fills the matching format string with the model's city, cell and template.
 */
package com.valtavan.erp.util;

import android.text.TextUtils;

import com.louxun.brokerNew.R;
import com.valtavan.constant.Constant;
import com.valtavan.erp.model.MiscroShopModel;

/**
 * 生成微店的url
 */
public class MiscroShopUtil {
    public enum MiscroType{
        /**
         * 微店
         */
        MiscroShop,
        /**
         * 名片
         */
        MiscroCard
    }
    public enum MiscroTemplate{
        /**
         * Each template maps to a drawable resource, and its name(), such as red, is the value
         * placed in the URL.
         */
        red(R.drawable.shape_miscroshop_red), blue(R.drawable.shape_miscroshop_blue), yellow(R.drawable.shape_miscroshop_yellow), gray(R.drawable.shape_miscroshop_grey);
        int id;

        MiscroTemplate(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
    /**
     * 生成链接地址
     * cityId        城市id
     * cellPhoneNum  手机号码
     * template      模板
     */
    public static String genUrl(MiscroShopModel model, MiscroType type) {
        String template;
        // Shop links read webtemplate and card links read template; a null or empty value falls
        // back to red.
        if (type == MiscroType.MiscroShop) {//webtemplate 微店
            if (TextUtils.isEmpty(model.webtemplate)) {
                template = MiscroTemplate.red.name();
            } else {
                template = model.webtemplate;
            }
        } else {//template 名片
            if (TextUtils.isEmpty(model.template)) {
                template = MiscroTemplate.red.name();
            } else {
                template = model.template;
            }
        }
        // The format arguments are city, cell and template in that order, filling Constant.shopUrl
        // or Constant.cardUrl depending on the type.
        String url = String.format(type == MiscroType.MiscroShop ? Constant.shopUrl : Constant.cardUrl, model.city,  model.cell, template);
        return url;
    }
}
