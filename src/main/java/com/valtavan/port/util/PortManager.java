package com.valtavan.port.util;

import com.valtavan.port.model.PortAgentBaseInfo;

/**
 * Holds the port user (agent) of the running session; cleared on logout.
 */
public class PortManager {

    private static final PortManager INSTANCE = new PortManager();

    private PortAgentBaseInfo portUserInfo;

    private PortManager() {
    }

    public static PortManager getInstance() {
        return INSTANCE;
    }

    public PortAgentBaseInfo getPortUserInfo() {
        return portUserInfo;
    }

    public void setPortUserInfo(PortAgentBaseInfo portUserInfo) {
        this.portUserInfo = portUserInfo;
    }
}
