/*
 * Two constant markers, FromNotification and FromOther, that tell an entry source apart.
 */
package com.valtavan.erp.qenum;

/**
 * 来自哪里
 */

public enum WhatToMainEnum {
    FromNotification, FromOther

}
