/*
 * Models a newer form of the viewing record returned through the port layer. It holds the record
 * id, time, leader and companion names, and one nested object each for the check result, regard,
 * comment and evaluation, plus a list of houses. Unlike SeeRecordBean, prices arrive as plain
 * strings and there are no formatting methods. The three enums repeat the older record's state,
 * house-state and label sets, but expose desc as a public field.
 */
package com.valtavan.erp.model;

import com.valtavan.callback.IDisplay;
import com.valtavan.port.model.PortReturnResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SeeRecordBeanV4 extends PortReturnResult {

    public String id;
    public String leadTime;
    public String leadPersonName;
    public LeadCheck leadCheck;
    public LeadRegardBean leadRegard;
    public String leadAccompanyNames;
    public LeadCommentBean leadComment;
    public LeadEvaluationBean leadEvaluation;
    public List<LeadItemsBean> leadItems;


    /**
     * Result of checking the viewing; state and stateDesc are separate strings, and nothing here
     * derives one from the other.
     */
    public static class LeadCheck {

        public String id;
        public String content;
        public String time;
        public String showState;
        public String state;
        public String stateDesc;
    }

    /**
     * The two label lists are declared as concrete ArrayList fields rather than List.
     */
    public static class LeadEvaluationBean {

        public ArrayList<String> evaluationLabels;
        public int level;//星级评价
        public int totalLevel;
        public String time;//点评时间
        public String content;
        public ArrayList<String> lable;
    }

    public static class LeadCommentBean {

        public String content;
        public String time;
        public String personName;
    }

    public static class LeadRegardBean {
        public String content;
        public String time;
        public String personName;
        public String type;
    }

    /**
     * One house in the viewing; houseArea is an int, so a fractional area cannot be held there,
     * while the new-house area and all prices are strings.
     */
    public static class LeadItemsBean {

        public String housePrice;
        public String houseState;
        public String address;
        public String houseStateDesc;
        public String intention;
        public String intentionDesc;
        public int houseArea;
        public String housePatternStr;
        public String id;
        public String houseId;
        public String buildingName;
        public String roomNum;
        public String roomPattern;
        public String gardenName;
        public String newHouseCity;
        public String newHouse;
        public String newHouseArea;
        public String newHousePrice;
        public String newHouseId;
        public String remark;
        public String rentPrice;
        public String salePrice;
    }

    public enum StateEnum implements IDisplay, Serializable {
        AWAIT_CHECK("待核查"), AWAIT_AGAIN_CHECK("待再核"), VALID_LEAD("有效带看"), INVALID_LEAD("无效带看");

        /**
         * desc is public, so it can be reassigned directly as well as through setDesc; either way
         * the change reaches every holder of this single enum instance.
         */
        public String desc;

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

    public enum HousestateEnum implements IDisplay, Serializable {
        RENT("租"), SALE("售"), RENT_SALE("租售"), NEW_HOUSE("新房");

        /**
         * Public and mutable like the state label, so changing it affects this constant
         * everywhere.
         */
        public String desc;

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

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    public enum EvaluationLabelsEnum implements IDisplay, Serializable {
        WELL_PREPARED("准备充分"), ON_TIME_APPOINT("准时赴约"), REASONABLE_ITINERARY("行程合理"), ANSWER_PROFESSIONAL("解答专业"),
        COMPLEX_ALMIGHTY("综合全能"), PATIENT_METICULOUS("耐心细致"), GOOD_LOOKING("颜值担当"), SINCERE_ATTITUDE("态度真诚");

        /**
         * Public and mutable; writing it changes what getDisplayName returns for this constant
         * everywhere.
         */
        public String desc;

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
}
