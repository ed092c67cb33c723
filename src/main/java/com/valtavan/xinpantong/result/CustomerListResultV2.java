/*
 * Maps a V2 customer-list response: the nested result object holds a list of customer items, and
 * every item field is a plain string.
 */
package com.valtavan.xinpantong.result;

import java.util.List;

public class CustomerListResultV2 extends JsonResultV2 {
    public CustomerListParentV2 result;

    public static class CustomerListParentV2 {
        /**
         * May be null or empty when the server sends no items; ResultCoverter.customerList2V2
         * handles both.
         */
        public List<CustomerListItemV2> items;
    }

    public static class CustomerListItemV2 {
        public String id;
        public String owner;
        public String customerName;
        public String customerId;
        public String phone;
        public String customerNo;
        public String registerDate;
        public String intentionCityName;
        public String source;
        public String intentionAreaName;
        public String intentionCountyName;
    }
}
