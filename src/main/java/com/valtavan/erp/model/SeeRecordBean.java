/*
 * Models a viewing record returned through the port layer. It holds a record id, a time, companion
 * names and an appraisal flag, plus lists of the houses shown and the remarks made. HouseListBean
 * turns its raw numeric fields into display strings, and its area and price formatters return an
 * empty string when the value is not positive. The four enums each map a constant to a Chinese
 * label, which IDisplay exposes through getDisplayName.
 */
package com.valtavan.erp.model;

import com.valtavan.callback.IDisplay;
import com.valtavan.port.model.PortReturnResult;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class SeeRecordBean extends PortReturnResult {

    public String id;
    public String time;
    public String accompNames;
    public String isAppraise;
    public List<HouseListBean> houseList;
    public List<RegardListBean> regardList;


    public static class HouseListBean {

        public String HOUSEID;
        public String ITEMID;
        public String YEAR5;
        public String ROOMNUM;
        public String PATTERNSTR;
        public double PRICE;
        public double RENT;
        public String TOWARDNAME;
        public String BUILDINGNAME;
        public String GARDENNAME;
        public String PROPERTYSTATUS;
        public String BEDROOM;
        public int BATHROOM;
        public int LIVINGROOM;
        public double BUILDAREA;

        /**
         * Joins the bedroom and living-room counts with their unit characters, e.g. BEDROOM "3"
         * and LIVINGROOM 2 give "3室2厅"; BATHROOM is not part of the result.
         */
        public String getFormatHouse1() {
            StringBuffer sb = new StringBuffer();
            sb.append(BEDROOM).append("室");
            sb.append(LIVINGROOM).append("厅");
            return sb.toString();
        }

        /**
         * The "#.##" pattern keeps at most two decimals and drops trailing zeros, e.g. 89.456
         * gives "89.46平米" and 90.0 gives "90平米"; zero or a negative area leaves the result empty.
         */
        public String getFormatArea() {
            StringBuffer sb = new StringBuffer();
            if (BUILDAREA > 0)
                sb.append(new DecimalFormat("#.##").format(BUILDAREA)).append("平米");
            return sb.toString();
        }

        /**
         * Math.round rounds half up to a whole number before formatting, e.g. PRICE 125.5 gives
         * "126万元"; a price of zero or below returns an empty string.
         */
        public String getFormatSalePrice() {
            StringBuffer sb = new StringBuffer();
            DecimalFormat sf = new DecimalFormat("#");
            if (PRICE > 0)
                sb.append(sf.format(Math.round(PRICE))).append("万元");
            return sb.toString();
        }

        /**
         * Uses the same rounding as the sale price, e.g. RENT 2499.6 gives "2500元/月"; rent of zero
         * or below returns an empty string.
         */
        public String getFormatRentPrice() {
            StringBuffer sb = new StringBuffer();
            DecimalFormat sf = new DecimalFormat("#");
            if (RENT > 0)
                sb.append(sf.format(Math.round(RENT))).append("元/月");
            return sb.toString();
        }
    }

    public static class RegardListBean {

        public String CONTENT;
        public String ID;
        public int REGARDTYPE;
        public String CREATETIME;
        public String PERSONNAME;
        public String PERSONID;
    }

    public enum HousestateEnum implements IDisplay, Serializable {
        RENT("租"), SALE("售"), RENT_SALE("租售"), NEW_HOUSE("新房");

        private String desc;

        HousestateEnum(String desc) {
            this.desc = desc;
        }

        @Override
        public String getDisplayName() {
            return desc;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Each enum constant is a single shared instance, so this changes the label, and thus
         * getDisplayName, for every holder of the constant.
         */
        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Intention levels for a house; getDisplayName and getDesc return the same desc.
     */
    public enum IntentionEnum implements IDisplay, Serializable {
        HAS_INTENTION("有意向"), NOT_INTENTION("无意向"), CONSIDER_AGAIN("再考虑");

        private String desc;

        IntentionEnum(String desc) {
            this.desc = desc;
        }

        @Override
        public String getDisplayName() {
            return desc;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Eight evaluation labels, each carrying the text that getDisplayName returns.
     */
    public enum EvaluationLabelsEnum implements IDisplay, Serializable {
        WELL_PREPARED("准备充分"), ON_TIME_APPOINT("准时赴约"), REASONABLE_ITINERARY("行程合理"), ANSWER_PROFESSIONAL("解答专业")
        , COMPLEX_ALMIGHTY("综合全能"), PATIENT_METICULOUS("耐心细致"), GOOD_LOOKING("颜值担当"), SINCERE_ATTITUDE("态度真诚");

        private String desc;

        EvaluationLabelsEnum(String desc) {
            this.desc = desc;
        }

        @Override
        public String getDisplayName() {
            return desc;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Check states of a viewing, each labelled for display through getDisplayName.
     */
    public enum StateEnum implements IDisplay, Serializable {
        AWAIT_CHECK("待核查"), AWAIT_AGAIN_CHECK("待再核"), VALID_LEAD("有效带看"), INVALID_LEAD("无效带看");

        private String desc;

        StateEnum(String desc) {
            this.desc = desc;
        }

        @Override
        public String getDisplayName() {
            return desc;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

}
