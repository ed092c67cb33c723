/*
 * Implements CookieStore by keeping nothing: saved cookies are dropped, every lookup returns an
 * empty list, and every removal returns false because there is never anything to remove.
 */
package com.lzy.okhttputils.cookie.store;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * <p>描述：无cookie的存储器，如果不需要缓存任何cookie，就用这个吧</p>
 */
public class NoCookieStore implements CookieStore {

    @Override public void saveCookies(HttpUrl url, List<Cookie> cookies) {}

    @Override public List<Cookie> loadCookies(HttpUrl uri) { return Collections.emptyList();}

    @Override public List<Cookie> getAllCookie() { return Collections.emptyList();}

    @Override public boolean removeCookie(HttpUrl uri, Cookie cookie) { return false; }

    @Override public boolean removeCookies(HttpUrl uri) { return false; }

    @Override public boolean removeAllCookie() { return false; }
}
