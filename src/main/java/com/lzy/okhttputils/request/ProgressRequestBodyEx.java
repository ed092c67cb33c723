/*
 * Wraps another RequestBody so that writing it reports upload events to an OnUploadListener.
 * writeTo sends the delegate's bytes through a counting ForwardingSink, which works out percent
 * progress, throttles progress posts and posts finish when the count reaches the length. Each
 * start, progress, finish or error event goes into its own UploadPoster, which is handed to
 * OkHttpUtils' delivery. The sink and writeTo share mErrorPosted so that a failed write is
 * reported only once.
 */
package com.lzy.okhttputils.request;

import android.os.SystemClock;

import com.lzy.okhttputils.OkHttpUtils;
import com.valtavan.callback.OnUploadListener;
import com.valtavan.common.util.MyLogger;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 描述:请求体 -- 扩展
 */
public class ProgressRequestBodyEx extends RequestBody {


    //实际的待包装请求体
    private final RequestBody mDelegate;

    private final OnUploadListener mUploadListener;

    private BufferedSink mBufferedSink;

    /**
     * Set by the sink once it has posted a write failure, so the catch in writeTo does not post
     * the same failure again.
     */
    private boolean mErrorPosted;

    /**
     * Passed unchanged to every listener callback together with obj, so one listener can tell
     * uploads apart.
     */
    private long what;
    private Object obj;

    public ProgressRequestBodyEx(RequestBody requestBody, OnUploadListener listener,
                                 long what, Object obj) {
        this.mDelegate = requestBody;
        this.mUploadListener = listener;
        this.what = what;
        this.obj = obj;
    }

    /**
     * 重写调用实际的响应体的contentType
     */
    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    /**
     * 重写调用实际的响应体的contentLength，获取失败时返回-1
     */
    @Override
    public long contentLength() throws IOException {
        long contentLength = 0;
        try {
            contentLength = mDelegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
            // A length of -1 is treated as unknown: the sink posts no progress, and writeTo posts
            // finish.
            contentLength = -1l;
        }
        return contentLength;
    }

    /**
     * 重写进行写入
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        //包装
        mBufferedSink = Okio.buffer(sink(sink));
        // A new counting sink is built on each call, so a repeated writeTo starts its byte count
        // from zero and clears this flag again.
        mErrorPosted = false;

        if (mUploadListener != null) {
            postStart();
        }

        //写入
        try {
            mDelegate.writeTo(mBufferedSink);
            // Flushing pushes the bytes left in the buffer through the counting sink, so the last
            // chunk is counted before writeTo returns.
            mBufferedSink.flush();
            // With an unknown length the byte count never matches the total inside the sink, so
            // completion is reported here instead.
            if (mUploadListener != null && contentLength() < 0) {
                postFinish();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is rethrown after posting, so the caller still sees the upload fail.
            if (mUploadListener != null && !mErrorPosted) {
                postError(e);
            }
            throw e;
        }

    }

    /**
     * 写入，回调进度接口
     */
    private static final int DEFAULT_REFRESH_TIME = 30;//30毫秒刷新一次界面
    private Sink sink(Sink sink) {

        return new ForwardingSink(sink) {


            //当前写入字节数
            long bytesWritten = 0L;

            //总字节长度，避免多次调用contentLength()方法
            long contentLength = 0L;

            //最后刷新时间
            long lastRefreshTime = 0L;

            int oldProgress = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                try {
                    super.write(source, byteCount);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (mUploadListener != null) {
                        postError(e);
                        mErrorPosted = true;
                    }
                    throw e;
                }

                // A positive length or -1 is kept after the first chunk, so contentLength() is not
                // called again; a result of zero is fetched again on the next chunk.
                if (contentLength == 0) {
                    //获得contentLength的值，后续不再调用
                    contentLength = contentLength();
                }
                //增加当前写入的字节数
                bytesWritten += byteCount;

                //回调
                int progress = contentLength > 0 ? (int) (bytesWritten * 100 / contentLength) : 0;
                // The percent is computed in long before narrowing to int: 512 of 2048 bytes gives
                // 512*100/2048 = 25.
                MyLogger.getLogger().d("bytesWritten: " + bytesWritten);
                // Progress is posted only when the whole percent has changed and either 30 ms have
                // passed since the last post or the last byte has arrived. For 2048 bytes written
                // in 100-byte chunks within 30 ms, the first chunk posts 4 because lastRefreshTime
                // starts at 0, and only the final 48-byte chunk posts 100.
                if (contentLength > 0 && mUploadListener != null) {
                    long curTime = SystemClock.elapsedRealtime();
                    //每30毫秒刷新一次数据
                    //如果进度已经完成，则直接刷新 || bytesWritten == contentLength
                    if (bytesWritten == contentLength ||
                            (curTime - lastRefreshTime >= DEFAULT_REFRESH_TIME)) {
                        if (oldProgress != progress) {
                            oldProgress = progress;
                            postProgress(oldProgress);
                            lastRefreshTime = curTime;
                        }
                    }
                }

                // No listener check here, because UploadPoster.run does nothing when the listener
                // is null.
                if (bytesWritten == contentLength || progress >= 100) {
                    //finish
                    postFinish();
                }
            }
        };
    }

    // region post

    /**
     * 发送 doInUI Start任务类
     * 运行时，实际内容在UI线程
     */
    protected void postStart() {
        // Each event gets its own UploadPoster, so a queued progress value cannot be overwritten
        // by a later event.
        UploadPoster start = new UploadPoster(mUploadListener, what, obj);
        start.start();
        OkHttpUtils.getInstance().getDelivery().post(start);
    }



    /**
     * 发送 doInUI Progress任务类
     * 运行时，实际内容在UI线程
     */
    protected void postProgress(int progress) {
        UploadPoster proregress = new UploadPoster(mUploadListener, what, obj);
        proregress.progress(progress);
        OkHttpUtils.getInstance().getDelivery().post(proregress);
    }

    /**
     * 发送 doInUI Error任务类
     * 运行时，实际内容在UI线程
     */
    protected void postError(Exception e) {
        UploadPoster error = new UploadPoster(mUploadListener, what, obj);
        error.error(e);
        OkHttpUtils.getInstance().getDelivery().post(error);
    }



    /**
     * 发送 doInUI Finish任务类
     * 运行时，实际内容在UI线程
     */
    protected void postFinish() {
        UploadPoster finish = new UploadPoster(mUploadListener, what, obj);
        finish.finish();
        OkHttpUtils.getInstance().getDelivery().post(finish);
    }

    /**
     * 上传接口
     */
    private class UploadPoster implements Runnable{

        private final OnUploadListener mOnUploadListener;
        private final long what;
        private final Object obj;
        /**
         * Stays ON_START (0) unless one of the setters below chooses another event; run dispatches
         * on it.
         */
        private int command;
        private int progress;
        private Exception exception;

        static final int ON_START = 0;
        static final int ON_PROGRESS = 2;
        static final int ON_FINISH = 3;
        static final int ON_ERROR = 4;

        public UploadPoster(OnUploadListener onUploadListener, long what, Object obj) {
            this.mOnUploadListener = onUploadListener;
            this.what = what;
            this.obj = obj;
        }

        public void start() {
            command = ON_START;
        }

        public void progress( int progress) {
            command = ON_PROGRESS;
            this.progress = progress;

        }

        public void finish() {
            command = ON_FINISH;
        }

        public void error(Exception e) {
            command = ON_ERROR;
            this.exception = e;
        }

        @Override
        public void run() {
            if (mOnUploadListener != null) {
                if (command == ON_START) {
                    mOnUploadListener.onStart(what, obj);
                } else if (command == ON_FINISH) {
                    mOnUploadListener.onFinish(what, obj);
                } else if (command == ON_PROGRESS) {
                    mOnUploadListener.onProgress(progress, what, obj);
                } else if (command == ON_ERROR) {
                    mOnUploadListener.onError(exception, what, obj);
                }
            }
        }
    }

    // endregion
}
