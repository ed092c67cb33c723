package com.valtavan.xinpantong.event;

import fastdex.runtime.antilazyload.AntilazyLoad;

/**
 * Carries no data, so its type alone is what receivers get.
 */
public class StartLoginActivityEvent {
   public StartLoginActivityEvent() {
      if (Boolean.FALSE) {
         System.out.println(AntilazyLoad.str);
      }
   }
}
