package com.valtavan.port.model;

import com.valtavan.callback.IDisplay;

/**
 * A building chosen in the house search, identified by id and name.
 */
public interface IBuildSearch extends IDisplay {

    String getBuildId();

    String getBuildName();

    boolean equalsBuild(IBuildSearch item);
}
