/*
 * Marker event with no fields; only its type carries information.
 */
package com.valtavan.xinpantong.event;

public class StartLoginActivityEvent {
   public StartLoginActivityEvent() {
   }
}
