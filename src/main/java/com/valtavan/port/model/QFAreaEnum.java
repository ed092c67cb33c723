package com.valtavan.port.model;

import java.io.Serializable;

/**
 * The area range chosen in a port filter (QFSelChoise.areaSel).
 */
public class QFAreaEnum implements Serializable {
    private static final long serialVersionUID = 1L;
}
