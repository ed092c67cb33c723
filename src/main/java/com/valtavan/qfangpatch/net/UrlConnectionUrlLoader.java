/*
 * Fetches a patch address with HttpURLConnection GET requests. Each loader owns one single-thread
 * executor shared by every fetcher it builds, so loads run one at a time in submission order. A
 * fetcher opens the connection, passes the open stream to the callback on that worker thread, and
 * keeps both so cleanup can close them afterwards.
 */
package com.valtavan.qfangpatch.net;

import com.valtavan.qfangpatch.bean.TinkerClientUrl;
import com.valtavan.qfangpatch.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 用 HttpURLConnection 在后台线程 GET 一个地址
 */
public class UrlConnectionUrlLoader {
    /**
     * 15 000 ms, applied separately to connecting and to each read.
     */
    private static final int TIMEOUT = 15 * 1000;

    private final Executor executor = Executors.newSingleThreadExecutor();

    public DataFetcher<InputStream> buildLoadData(TinkerClientUrl url) {
        return new UrlConnectionFetcher(executor, url);
    }

    static class UrlConnectionFetcher implements DataFetcher<InputStream> {
        private final Executor executor;
        private final TinkerClientUrl url;
        private HttpURLConnection connection;
        private InputStream stream;

        UrlConnectionFetcher(Executor executor, TinkerClientUrl url) {
            this.executor = executor;
            this.url = url;
        }

        @Override
        public void loadData(final DataCallback<? super InputStream> callback) {
            // Both callbacks run on the executor thread, not the caller's thread.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        connection = (HttpURLConnection) new URL(url.getUrl()).openConnection();
                        connection.setConnectTimeout(TIMEOUT);
                        connection.setReadTimeout(TIMEOUT);
                        connection.setRequestMethod("GET");
                        int code = connection.getResponseCode();
                        // Any status other than 200, including redirects, is treated as a failure.
                        if (code != HttpURLConnection.HTTP_OK) {
                            throw new IOException("Unexpected response code: " + code + " for " + url.getUrl());
                        }
                        stream = connection.getInputStream();
                    } catch (Exception e) {
                        // Failures end here, so onDataReady is called only with a stream that
                        // opened.
                        callback.onLoadFailed(e);
                        return;
                    }
                    // Called outside the try, so an exception thrown by the callback is not turned
                    // into onLoadFailed.
                    callback.onDataReady(stream);
                }
            });
        }

        @Override
        public void cleanup() {
            // The stream is still open after onDataReady; the caller must call cleanup once
            // reading is done. Null fields are skipped.
            IOUtils.closeQuietly(stream);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
