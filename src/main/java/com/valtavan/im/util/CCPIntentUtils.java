/*
 * Gathers the intent action strings for broadcasting IM connection, disconnection, kick-off and
 * receive events, plus a few other app actions; sender and receiver must use exactly these strings
 * for an action to match.
 */
package com.valtavan.im.util;

public class CCPIntentUtils
{

    public final static String INTENT_IM_CHANAGED = "com.valtavan.agent.INTENT_IM_CHANAGED";

    public final static String INTENT_CONNECT_CCP = "com.valtavan.agent.INTENT_CONNECT_CCP";
    public final static String INTENT_DISCONNECT_CCP = "com.valtavan.agent.INTENT_DISCONNECT_CCP";

    public final static String INTENT_KICKEDOFF = "com.valtavan.agent.INTENT_KICKEDOFF";

    public final static String INTENT_IM_RECIVE = "com.valtavan.agent.INTENT_IM_RECIVE";

    public final static String INTENT_IM_RECIVE_USER = "com.valtavan.agent.INTENT_IM_RECIVE_USER";

    /**
     * These two use a different package prefix than the others, so receivers must register exactly
     * these values.
     */
    public final static String INTENT_RECEIVE_NEWHOUSE_NOTIFY = "com.louxun.brokerNew.newhousenotify";
    public final static String INTENT_RECEIVE_CLOSE_RA_ENTER = "com.louxun.brokerNew.ra_enter";

    public final static String INTETN_ACTION_EXIT_CCP_DEMO = "exit_demo";

}
