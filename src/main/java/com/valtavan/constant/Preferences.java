package com.valtavan.constant;

/**
 * SharedPreferences keys.
 */
public class Preferences {
    /**
     * int: index of the floor last chosen in the floor list.
     */
    public static final String SELECT_LOU_CENG = "select_lou_ceng";
    /**
     * boolean: the tax calculator is switched on.
     */
    public static final String SWITCH_TAX_XDT = "switch_tax_xdt";
    /**
     * boolean: the loan calculator is switched on.
     */
    public static final String SWITCH_LOAN_XDT = "switch_loan_xdt";
}
