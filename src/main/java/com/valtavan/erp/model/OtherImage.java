/*
 * Adds no members to CheckImage; it only gives other images their own type, as used by the
 * other-image list in Images2.
 */
package com.valtavan.erp.model;

import java.io.Serializable;

public class OtherImage extends CheckImage implements Serializable{
    
}
