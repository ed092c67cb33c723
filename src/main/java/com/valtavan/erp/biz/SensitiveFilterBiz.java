/*
 * Checks text for sensitive words in two separate ways. verfiySensitive posts the text, plus the
 * session id and city when login data is present, to the given URL. It parses the reply as
 * PortReturnResult<SensitiveResult> and reports either the matched words or an error to a
 * SensitiveListener. setSensitiveHighlight takes a list of words and returns a copy of a string
 * with every occurrence coloured red.
 */
package com.valtavan.erp.biz;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.common.exception.ServerDataExcepton;
import com.valtavan.common.network.QFJsonCallback;
import com.valtavan.common.network.QFOkHttpClient;
import com.valtavan.common.util.MyLogger;
import com.valtavan.port.model.ModelWrapper;
import com.valtavan.port.model.PortReturnResult;
import com.valtavan.port.util.PortUtil;
import com.valtavan.tinker.util.QFTinkerApplicationContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 此类为敏感词检测:把待检测文本传给后端匹配,并可高亮显示命中的敏感词.
 */
public class SensitiveFilterBiz {

    /**
     * 显示高亮
     */
    public static SpannableString setSensitiveHighlight(String fullStr, List<String> sensitvies) {
        // Works in two passes: first it collects the range of every match of every word, then it
        // adds a red span for each range; overlapping words each get their own span.
        SpannableString spanableInfo = new SpannableString(fullStr);
        List<SensitiviePosition> list = new ArrayList<>();
        for (String tmp : sensitvies) {

            // Pattern.quote makes each word match literally, so characters such as "." or "*" are
            // not read as regex; e.g. word "ab" in "abcab" yields ranges 0–2 and 3–5.
            Pattern pattern = Pattern.compile(Pattern.quote(tmp));
            Matcher matcher = pattern.matcher(fullStr);
            //一直查找,直到在fullStr找不到为止
            while (matcher.find()) {
                //得到起始位置,和末尾(不包括末尾位置)
                SensitiviePosition sp = new SensitiviePosition(matcher.start(), matcher.end());
                list.add(sp);
            }
        }

        for (SensitiviePosition position : list) {
            // A new span object is created for each range, because setting the same span object
            // again moves it instead of adding a second one.
            ForegroundColorSpan span = new ForegroundColorSpan(QFTinkerApplicationContext.application.getResources().getColor(R.color.red));
            // The range end is exclusive, matching matcher.end(), and EXCLUSIVE_EXCLUSIVE stops
            // the colour from spreading to text inserted at either edge.
            spanableInfo.setSpan(span, position.start, position.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        return spanableInfo;

    }

    private static class SensitiviePosition {
        int start;
        int end;

        public SensitiviePosition(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * 敏感过滤
     *
     * @param url      服务器地址
     * @param listener 结果回调,错误在onError里返回.
     */
    public static void verfiySensitive(String url, String toVaild, final SensitiveListener listener) {
        MyLogger.getLogger().i("sensitives start" + toVaild);

        Map<String,String> parms = new HashMap<>();
        parms.put("sensitiveText",toVaild);
        // Without login data only the text is posted, with no session id or city.
        ModelWrapper.LoginAllData allData = PortUtil.getLoginAllData();
        if (allData != null) {
            parms.put("appsessionid", PortUtil.getSessionId(PortUtil.getLoginAllData()));
            parms.put("city", allData.city);
        }
        QFOkHttpClient.postRequest(url, parms, new QFJsonCallback<PortReturnResult<SensitiveResult>>() {

            @Override
            public void onResponse(boolean isFromCache, PortReturnResult<SensitiveResult> result, Request request, @Nullable Response response) {
                // A successful reply with no data, null keys or an empty keys list gives
                // onSensitive an empty list, so the listener always receives a non-null list on
                // success.
                if(result != null && result.isSucceed()){
                    boolean hasSensitive = false ;
                    if(result.getData() != null && result.getData().keys != null && result.getData().keys.size() > 0){
                        hasSensitive = true;
                    }
                    if(listener != null){
                        listener.onSensitive(hasSensitive?result.getData().keys:new ArrayList<String>());
                    }
                }else{
                    // A null result or an unsuccessful status is reported as a ServerDataExcepton
                    // and not through onSensitive.
                    if(listener != null){
                        listener.onError(new ServerDataExcepton("服务器返回出错!!!"));
                    }
                }
            }

            @Override
            public Type getParseType() {
                // The anonymous TypeToken subclass keeps the full generic type, so the response
                // can be parsed into a SensitiveResult nested inside PortReturnResult.
                return new TypeToken<PortReturnResult<SensitiveResult>>(){}.getType();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Runs the base class's error handling first, then forwards the exception, which
                // may be null, to the listener.
                super.onError(isFromCache, call, response, e);
                if(listener != null){
                    listener.onError(e);
                }
            }
        });


    }

    public static class SensitiveResult {
        /**
         * Private, yet the enclosing class reads it directly as a nested-class member; it is
         * filled when the response is parsed into this type.
         */
        private List<String> keys;
    }

    public interface SensitiveListener{
        void onSensitive(List<String> keys);

        void onError(Exception e);
    }
}
