/*
 * Commission settlement record that only exposes getters. Two of them turn a stored enum constant
 * name into its Chinese label through the nested enums; the other getters return the raw strings.
 */
package com.valtavan.erp.model;

import android.text.TextUtils;

public class AofModel {
    private String orgName;
    private String settlementAmount;
    private String performanceDateStr;
    private String settlementDateStr;
    private String tenementDetail;
    private String settlementFollowType;
    private String commissionSettlementStatus;

    public AofModel() {
    }

    /**
     * A null or empty status is returned unchanged. Otherwise valueOf looks the string up by
     * constant name, so "FINANCE_AUDIT" gives "财务已审核", and a string that is no constant name
     * throws IllegalArgumentException.
     */
    public String getCommissionSettlementStatus() {
        return TextUtils.isEmpty(commissionSettlementStatus) ? commissionSettlementStatus :
                CommissionSettlementStatusEnum.valueOf(commissionSettlementStatus).getName();
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPerformanceDateStr() {
        return performanceDateStr;
    }

    public String getSettlementAmount() {
        return settlementAmount;
    }

    public String getSettlementDateStr() {
        return settlementDateStr;
    }

    /**
     * Same lookup by constant name, so "PAUSE" gives "已暂停". The numeric value plays no part, so
     * "8" would throw instead of matching PAUSE.
     */
    public String getSettlementFollowType() {
        return TextUtils.isEmpty(settlementFollowType) ? settlementFollowType :
                SettlementFollowTypeEnum.valueOf(settlementFollowType).getName();
    }

    public String getTenementDetail() {
        return tenementDetail;
    }

    /**
     * Only the label is stored; lookups go through the constant name.
     */
    enum CommissionSettlementStatusEnum {
        BUSINESS_AUDIT("申请结算"),  //    业务已审核
        FINANCE_AUDIT("财务已审核"),  //    财务已审核
        PERFORMANCE_CALCULATE("已业绩计提"),//业绩计提
        DIVIDEND_CALCULATE("已分红计提");   //分红计提
        private String name;

        public String getName() {
            return name;
        }

        CommissionSettlementStatusEnum(String name) {
            this.name = name;
        }
    }

    /**
     * The numeric codes do not follow declaration order; PAUSE carries 8 and sits before
     * FINANCE_PAUSE, which carries 3.
     */
    enum SettlementFollowTypeEnum {
        NORMAL("正常", 1), //正常
        FINANCE_REMIND("财务提醒", 2), //财务提醒
        PAUSE("已暂停", 8),
        FINANCE_PAUSE("财务暂停", 3),
        LEGAL_PAUSE("法务暂停", 4),
        BUSINESS_PAUSE("业务暂停", 5),
        AUDIT_REMIND("暂停申请中", 6), //暂停申请中
        ON_REMIND("取消暂停中", 7), //取消暂停中
        BUSINESS_REMIND("暂停业务已审核", 9),
        BUSINESS_AUDIT("取消暂停业务已审核", 10);

        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        SettlementFollowTypeEnum(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }
}
