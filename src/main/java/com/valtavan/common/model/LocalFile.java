package com.valtavan.common.model;

/**
 * A file on this device, by its absolute path.
 */
public class LocalFile {
    public String path;
}
