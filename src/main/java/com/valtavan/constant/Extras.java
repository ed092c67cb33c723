/*
 * String keys for Intent extras and Bundle arguments passed between screens; each value is its
 * constant name in lower case, so no two keys collide.
 */
package com.valtavan.constant;

/**
 * Intent extra and argument keys shared by the screens. Each key is distinct.
 */
public class Extras {
    /**
     * Generic keys whose meaning depends on the screen; AddComplainActivity, for one, passes a
     * house id under STRING_KEY.
     */
    public static final String OBJECT_KEY = "object_key";
    public static final String STRING_KEY = "string_key";
    public static final String STRING_KEY1 = "string_key1";
    public static final String STRING_KEY2 = "string_key2";
    public static final String LIST_KEY = "list_key";
    public static final String INT_KEY = "int_key";
    public static final String ENUM_KEY = "enum_key";
    public static final String FORM_KEY = "form_key";
    public static final String HOUSE_STATE = "house_state";
    public static final String BOOLEAN_KEY_FROM_JOIN = "boolean_key_from_join";
}
