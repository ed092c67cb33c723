/*
 * Holds the "more" filter choices for a compound search: tags, price and area intervals, purpose
 * and sort order. It turns the non-default choices into a single '|'-separated summary for
 * display. The defaults are FilterUtil's unlimited interval, HousePurposeEnum.UNLIMIT and
 * HouseOrderEnum.RECEIVEDESC.
 */
package com.valtavan.erp.model;

import android.text.TextUtils;

import com.valtavan.callback.IDisplay;
import com.valtavan.erp.qenum.HouseOrderEnum;
import com.valtavan.erp.qenum.HousePurposeEnum;
import com.valtavan.erp.qenum.HouseTagEnum;
import com.valtavan.erp.util.FilterUtil;

import java.util.ArrayList;
import java.util.List;

public class GardenMoreV implements IDisplay {
    public List<HouseTagEnum> tagList = new ArrayList<>();
    public QFInterval priceInterval = FilterUtil.UNLIMIT_INTERVAL;
    public QFInterval areaInterVal = FilterUtil.UNLIMIT_INTERVAL;
    public HousePurposeEnum purpose = HousePurposeEnum.UNLIMIT;
    public HouseOrderEnum order = HouseOrderEnum.RECEIVEDESC;


    public GardenMoreV() {
    }

    /**
     * Appends all tag descriptions first, then the price, area, purpose and order texts, in that
     * order. Any part whose text equals "不限" is skipped, and the order is also skipped when its
     * text equals RECEIVEDESC's display name. A '|' is inserted only when the buffer already holds
     * text. For example, tags A and B with price text P give "A|B|P", while all defaults give "".
     */
    @Override
    public String getDisplayName() {
        StringBuilder sb = new StringBuilder();

        if (tagList != null && tagList.size() > 0) {
            List<String> retList = new ArrayList<>();
            for (HouseTagEnum tag : tagList) {
                retList.add(tag.getDesc());
            }
            sb.append(TextUtils.join("|", retList));
        }

        if (priceInterval != null && !TextUtils.equals(priceInterval.desc, "不限")) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append("|");
            }
            sb.append(priceInterval.desc);
        }

        if (areaInterVal != null && !TextUtils.equals(areaInterVal.desc, "不限")) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append("|");
            }
            sb.append(areaInterVal.desc);
        }

        if (purpose != null && !TextUtils.equals(purpose.getDesc(), "不限")) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append("|");
            }
            sb.append(purpose.getDesc());
        }

        if (order != null && !TextUtils.equals(order.getDesc(), HouseOrderEnum.RECEIVEDESC.getDisplayName())) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append("|");
            }
            sb.append(order.getDesc());
        }

        return sb.toString();
    }
}
