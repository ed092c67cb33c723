/*
 * Event payload carrying one public int position, set by its constructor.
 */
package com.valtavan.xinpantong.event;

public class PhotosGroupEvent {
   public int position;

   public PhotosGroupEvent(int position) {
      this.position = position;
   }
}
