/*
 * Universal Image Loader downloader that puts caller-supplied request headers on each connection
 * and captures a session cookie for one image path. The loader's extra object is read as a header
 * map and applied after the base class opens the connection. For URLs containing the certificate
 * picture path, the response headers are logged and the JSESSIONID name=value pair is saved to the
 * app's shared preferences under szpgzx_Cookie.
 */
package com.valtavan.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.valtavan.app.ValtaVanTinkerApplicationLike;
import com.valtavan.tinker.util.TinkerManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class SZPGZXImageDownaloder extends BaseImageDownloader {
    public SZPGZXImageDownaloder(Context context) {
        super(context);
    }

    public SZPGZXImageDownaloder(Context context, int connectTimeout, int readTimeout) {
        super(context, connectTimeout, readTimeout);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection conn = super.createConnection(url, extra);
        // This is an unchecked cast: extra must be null or a Map, or a ClassCastException is
        // thrown.
        Map<String, String> requestHeaders = (Map<String, String>) extra;
        if (requestHeaders != null) {
            for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }

        if (url.contains("jgcx/login/CertPicture.jpg")) {
            // getHeaderFields sends the request, so every request property has to be set before
            // this point.
            Map<String, List<String>> map = conn.getHeaderFields();
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                // session cookies are not written to the log
                String value = "Set-Cookie".equalsIgnoreCase(entry.getKey()) ? "***" : String.valueOf(entry.getValue());
                MyLogger.getLogger().d("Key : " + entry.getKey()
                        + " , Value : " + value);
            }
            if (map.containsKey("Set-Cookie")) {
                List<String> cookieList = map.get("Set-Cookie");
                String JSESSIONID = null;
                if (cookieList != null && cookieList.size() > 0) {
                    for (String back : cookieList) {
                        if (back.startsWith("JSESSIONID")) {
                            // Keeps only the part before the first ';', so "JSESSIONID=abc;
                            // Path=/" becomes "JSESSIONID=abc". The first cookie that starts with
                            // JSESSIONID wins.
                            int index = back.indexOf(";");
                            if (index == -1) {
                                JSESSIONID = back;
                            } else {
                                JSESSIONID = back.substring(0, index);
                            }
                            break;
                        }
                    }
                }
                // commit writes synchronously. When no JSESSIONID is found, nothing is written, so
                // any value stored earlier stays.
                if ((!TextUtils.isEmpty(JSESSIONID))) {
                    ((ValtaVanTinkerApplicationLike) TinkerManager.getTinkerApplicationLike()).getSpCache().edit().putString("szpgzx_Cookie", JSESSIONID).commit();
                }
            }

        }
        return conn;
    }
}
