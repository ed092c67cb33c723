// Stand-in for the lzy okhttputils library: where the client's cookie jar keeps its cookies.
package com.lzy.okhttputils.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void saveCookies(HttpUrl url, List<Cookie> cookies);

    List<Cookie> loadCookies(HttpUrl uri);

    List<Cookie> getAllCookie();

    boolean removeCookie(HttpUrl uri, Cookie cookie);

    boolean removeCookies(HttpUrl uri);

    boolean removeAllCookie();
}
