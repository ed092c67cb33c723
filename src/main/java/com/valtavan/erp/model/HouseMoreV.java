/*
 * Holds "more" filter choices for a listing search: tags, a city area or sub-area, purpose,
 * fitment and sort order. It produces a '|'-separated summary of the non-default choices.
 */
package com.valtavan.erp.model;

import android.text.TextUtils;

import com.valtavan.callback.IDisplay;
import com.valtavan.erp.qenum.HouseFitmentEnum;
import com.valtavan.erp.qenum.HouseOrderEnum;
import com.valtavan.erp.qenum.HousePurposeEnum;
import com.valtavan.erp.qenum.HouseTagEnum;

import java.util.ArrayList;
import java.util.List;

public class HouseMoreV implements IDisplay {
    public List<HouseTagEnum> tagList = new ArrayList<>();
    public String cityAreaId;
    public String cityName;
    public String subAreaId;
    public String subName;
    public HousePurposeEnum purpose = HousePurposeEnum.UNLIMIT;
    public HouseFitmentEnum fitment = HouseFitmentEnum.UNLIMIT;
    public HouseOrderEnum order = HouseOrderEnum.RECEIVEDESC;

    public HouseMoreV() {
    }

    /**
     * Prefers the sub-area. When subAreaId is non-empty it returns subName; otherwise, when
     * cityAreaId is non-empty, it returns cityName; otherwise it returns the given default. The
     * returned name can be null even when its id is set.
     */
    public String getAreaName(String defualtStr) {

        if (!TextUtils.isEmpty(subAreaId)) {
            defualtStr = subName;
        } else if (!TextUtils.isEmpty(cityAreaId)) {
            defualtStr = cityName;
        }
        return defualtStr;
    }

    /**
     * Appends the tags first, then the area name, purpose and order, adding '|' only when text
     * already precedes each part. Purpose "不限" and an order whose text equals RECEIVEDESC's
     * display name are skipped. Fitment is not included. For example, one tag T and sub-area S
     * with defaults elsewhere give "T|S".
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


        // Passing "" as the default drops the area part when no area id is set.
        String nameStr = getAreaName("");
        if (!TextUtils.isEmpty(nameStr)) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append("|");
            }
            sb.append(nameStr);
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
