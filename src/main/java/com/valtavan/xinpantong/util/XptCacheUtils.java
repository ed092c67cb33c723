/*
 * Cache helpers: getCacheSize always returns 0 and clearCache has an empty body.
 */
package com.valtavan.xinpantong.util;

public class XptCacheUtils {

  public XptCacheUtils() {
  }

  /**
   * 获取缓存大小，当前固定返回0
   *
   * @return
   */
  public static long getCacheSize() {
    long size = 0;
    return size;
  }

  public static void clearCache() {
  }
}
