/*
 * Copies the cookies held by the default java.net CookieHandler into the WebView CookieManager,
 * then flushes them. Afterwards, pages loaded in a WebView carry the same cookies as the app's own
 * HTTP requests. All cookies are set against the single URL UrlConstant.DOMAIN.
 */
package com.valtavan.xinpantong.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.valtavan.xinpantong.constant.UrlConstant;

import java.net.CookieHandler;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.List;

public class WebViewUtil {

  public WebViewUtil() {
  }

  /**
   * 同步cookie到WebView
   *
   * @param context
   */
  @SuppressLint("NewApi")
  public static void synCookies(Context context) {
    try {
      // CookieSyncManager为单例模式生成对象
      CookieSyncManager.createInstance(context.getApplicationContext());
      // 获取CookieManager的单例用来操作cookie.
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);
      // Session cookies already in the WebView are cleared first. The ones still in the java.net
      // store are added back by the loop below.
      cookieManager.removeSessionCookie();

      // The cast needs the default handler to be a java.net.CookieManager. If it is unset or of
      // another type, the exception is caught below and no cookies are copied.
      java.net.CookieManager manager = (java.net.CookieManager) java.net.CookieHandler.getDefault();
      CookieStore cookieStore = manager.getCookieStore();
      List<HttpCookie> cookies = cookieStore.getCookies();
      for (HttpCookie httpCookie : cookies) {
        String cookieString = httpCookie.toString();
        // For a version-0 cookie, toString gives "name=value". The result is then like "sid=x;
        // domain=d; path=/".
        String cookieStr = new StringBuilder(cookieString)
            .append("; domain=")
            .append(httpCookie.getDomain())
            .append("; path=")
            .append(httpCookie.getPath())
            .toString();
        cookieManager.setCookie(UrlConstant.DOMAIN, cookieStr);
      }
      //Cookie改变后执行同步
      CookieSyncManager.getInstance().sync();
    } catch (Exception e) {
    }
  }
}
