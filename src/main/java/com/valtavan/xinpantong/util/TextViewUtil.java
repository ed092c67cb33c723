/*
 * Fills TextViews with text while skipping null views and empty values. Overloads join a list of
 * strings or fall back to a default string.
 */
package com.valtavan.xinpantong.util;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

/**
 * TextView数据填充工具类
 */
public class TextViewUtil {

    public TextViewUtil() {
    }

    public static void textInitData(TextView text,String value){
        // A null or empty value leaves the view's current text as it was.
        if (text!=null&&!TextUtils.isEmpty(value)){
            text.setText(value);
        }
    }

    public static void textInitData(TextView text,List<String> valueList){
        if (!ArrayUtils.isEmpty(valueList)){
            // Joins the items with no separator, e.g. ["3","室"] becomes "3室". A null text view is
            // handled by the call below.
            StringBuilder sb=new StringBuilder();
            for (int i=0;i<valueList.size();i++){
                sb.append(valueList.get(i));
            }
            textInitData(text,sb.toString());
        }
    }

    /**
     * Unlike the two-argument form, an empty value here replaces the text with defaultStr.
     */
    public static void textInitData(TextView text,String value,String defaultStr){
        if (text!=null&&!TextUtils.isEmpty(value)){
            text.setText(value);
        }else if (text!=null){
            text.setText(defaultStr);
        }
    }
}
