/*
 * Static regex checks on strings: masking an ID number, and yes/no tests for an email, a phone
 * number, an ID number and a signed integer. Each method compiles its pattern on every call and
 * keeps no state.
 */
package com.valtavan.common.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 正则表达式验证工具类
 */
public class RegexUtil {
    /**
     * 获取加密身份证号
     */
    public static String getEncryptIdCard(String card) {
        // Matches 18 characters: 3 digits, then 13 digits, then a digit followed by x/X or by
        // another digit. For example, "11010519900307123X" becomes "110*************3X". Any input
        // that does not match, such as a 15-digit number, is returned unchanged.
        Pattern idPattern = Pattern.compile("(^\\d{3})(\\d{13})(\\d[x|X]|\\d{2})$");
        Matcher idM = idPattern.matcher(card);
        return idM.find() ? new StringBuilder(idM.group(1)).append(idM.group(2).replaceAll("\\d", "*")).append(idM.group(3)).toString() : card;
    }
    /**
     * 邮箱验证
     */
    public static boolean validateEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        String reg = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        return Pattern.compile(reg).matcher(email).matches();
    }


    /**
     * 验证手机号
     */
    public static boolean validatePhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        String phone = phoneNumber.replace(" ", "");
        // After spaces are removed, accepts 11 digits that start with 13x, 147, 15x, 18x or 17
        // plus 0, 6, 7 or 8, or that start with 170 plus 0, 5 or 9 and then seven more digits.
        String telRegex = "^(((13[0-9])|(147)|(15[0-9])|(18[0-9])|17[0,6-8])\\d{8})|((170[0,5,9])\\d{7})$";
        return Pattern.compile(telRegex).matcher(phone).matches();
    }

    /**
     * 验证身份证
     */
    public static boolean vaildateIDCard(String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }

        // Pattern.matches needs the whole string to fit, so the accepted forms are 15 digits, 18
        // digits, or 17 digits and a final X or x.
        return Pattern.matches("^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$", id);
    }


    /**
     * 判断是否为整数
     *
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    public static boolean isInteger(String str) {
        if(TextUtils.isEmpty(str)){
            return false;
        }
        // Accepts an optional sign and then any number of digits with no length limit, so "+007"
        // passes, and so does a value too large for an int.
        Pattern pattern = Pattern.compile("^[-\\+]?\\d+$");
        return pattern.matcher(str).matches();
    }
}
