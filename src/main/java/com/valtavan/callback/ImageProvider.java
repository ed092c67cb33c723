/*
 * Exposes one image URL string from an implementer.
 */
package com.valtavan.callback;

public interface ImageProvider {
    String getImgUrl();
}
