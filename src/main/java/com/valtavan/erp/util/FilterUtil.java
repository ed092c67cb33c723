/*
 * Builds filter option lists for area, sale price and rent price, each a new list of QFInterval
 * entries holding a label, a lower bound and an upper bound. Each list starts with an UNLIMIT
 * entry with bounds 0 and 0. When showCustom is true, the list ends with a CUSTOM entry whose
 * bounds are both -1. The no-argument overloads pass true, so they include the custom entry.
 */
package com.valtavan.erp.util;

import com.valtavan.erp.model.QFInterval;

import java.util.ArrayList;
import java.util.List;

public class FilterUtil {
    public static final  String  UNLIMIT = "不限";
    /**
     * Shared instance with the same label and bounds as the first entry of each list; the builders
     * below create their own instances instead of reusing this one.
     */
    public static  final  QFInterval UNLIMIT_INTERVAL = new QFInterval(FilterUtil.UNLIMIT,0,0);
    public static final String CUSTOM = "自定义";
    public static List<QFInterval> getAllArea(){
      return getAllArea(true);
    }

    public static List<QFInterval> getAllArea(boolean showCustom) {
        // A new list is built on each call, so a caller can change it without affecting others.
        List<QFInterval> intervalList = new ArrayList<QFInterval>();

        intervalList.add(new QFInterval(FilterUtil.UNLIMIT, 0, 0));

        // Neighbouring ranges share boundary values (0-50, 50-70, 70-90), so a value on a boundary
        // falls inside two entries.
        intervalList.add(new QFInterval("50平米以下", 0, 50));
        intervalList.add(new QFInterval("50-70平米", 50, 70));
        intervalList.add(new QFInterval("70-90平米", 70, 90));
        intervalList.add(new QFInterval("90-110平米", 90, 110));
        intervalList.add(new QFInterval("110-130平米", 110, 130));
        intervalList.add(new QFInterval("130-150平米", 130, 150));
        intervalList.add(new QFInterval("150-200平米", 150, 200));
        intervalList.add(new QFInterval("200-300平米", 200, 300));
        intervalList.add(new QFInterval("300-500平米", 300, 500));
        // The last range is closed at 20000 instead of being left open.
        intervalList.add(new QFInterval("500平米以上", 500, 20000));
        if (showCustom){
            intervalList.add(new QFInterval(FilterUtil.CUSTOM, -1, -1));
        }
        return intervalList;
    }

    public static List<QFInterval> getAllSalePrice(){
       return getAllSalePrice(true);
    }

    public static List<QFInterval> getAllSalePrice(boolean showCustom) {
        List<QFInterval> result = new ArrayList<QFInterval>();

        result.add(new QFInterval(FilterUtil.UNLIMIT, 0, 0));
        // Bounds are plain numbers in the unit named in each label, so the 50-80 entry holds 50
        // and 80.
        result.add(new QFInterval("50万以下", 0, 50));
        result.add(new QFInterval("50-80万", 50, 80));
        result.add(new QFInterval("80-100万", 80, 100));
        result.add(new QFInterval("100-120万", 100, 120));
        result.add(new QFInterval("120-150万", 120, 150));
        result.add(new QFInterval("150-200万", 150, 200));
        result.add(new QFInterval("200-250万", 200, 250));
        result.add(new QFInterval("250-300万", 250, 300));
        result.add(new QFInterval("300-500万", 300, 500));
        result.add(new QFInterval("500-800万", 500, 800));
        result.add(new QFInterval("800-1000万", 800, 1000));
        result.add(new QFInterval("1000-1500万", 1000, 1500));
        // The top range is capped at 50000.
        result.add(new QFInterval("1500万以上", 1500, 50000));
        if (showCustom){
            result.add(new QFInterval(FilterUtil.CUSTOM, -1, -1));
        }
        return result;
    }

    public static List<QFInterval> getAllRentPrice(){
        return getAllRentPrice(true);
    }
    public static List<QFInterval> getAllRentPrice(boolean showCustom) {
        List<QFInterval> result = new ArrayList<QFInterval>();
        // Rent bounds follow the same pattern, with an UNLIMIT entry first and shared boundaries
        // between neighbouring ranges.
        result.add(new QFInterval(FilterUtil.UNLIMIT, 0, 0));
        result.add(new QFInterval("500元以下", 0, 500));
        result.add(new QFInterval("500-1000元", 500, 1000));
        result.add(new QFInterval("1000-2000元", 1000, 2000));
        result.add(new QFInterval("2000-3000元", 2000, 3000));
        result.add(new QFInterval("3000-5000元", 3000, 5000));
        result.add(new QFInterval("5000-8000元", 5000, 8000));
        result.add(new QFInterval("8000-10000元", 8000, 10000));
        result.add(new QFInterval("10000-12000元", 10000, 12000));
        result.add(new QFInterval("12000-15000元", 12000, 15000));
        // The top rent range is capped at 1000000.
        result.add(new QFInterval("15000元以上", 15000, 1000000));
        if (showCustom){
            result.add(new QFInterval(FilterUtil.CUSTOM, -1, -1));
        }
        return result;
    }


}
