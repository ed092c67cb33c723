package com.valtavan.port.model;

import java.io.Serializable;

/**
 * A picture of the agent shown in the app (AgentInfo2.appPictures).
 */
public class MyPictureItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
