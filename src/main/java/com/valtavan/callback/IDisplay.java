/*
 * Exposes one string that an implementer offers for display.
 */
package com.valtavan.callback;

public interface IDisplay {
    String getDisplayName();
}
