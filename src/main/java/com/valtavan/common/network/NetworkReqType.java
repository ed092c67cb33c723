/*
 * Integer request-type codes; addSessionParams chooses the session parameter name from them.
 */
package com.valtavan.common.network;

/**
 * 界面请求的网络类型
 */
public interface NetworkReqType {

    public static final int AGENT = 0;//经纪人
    public static final int PORT = 1;//楼讯
    public static final int XFANG = 2;//鼎厦

}
