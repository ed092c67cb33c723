// Stand-in for the lzy okhttputils library: a POST of form fields, multipart once files are added, or of a raw string, JSON or bytes body.
package com.lzy.okhttputils.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private final Map<String, List<File>> fileParams = new LinkedHashMap<>();
    private RequestBody content;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest postString(String string) {
        content = RequestBody.create(MEDIA_TYPE_PLAIN, string);
        return this;
    }

    public PostRequest postJson(String json) {
        content = RequestBody.create(MEDIA_TYPE_JSON, json);
        return this;
    }

    public PostRequest postBytes(byte[] bytes) {
        content = RequestBody.create(MEDIA_TYPE_STREAM, bytes);
        return this;
    }

    public PostRequest params(String key, File file) {
        fileList(key).add(file);
        return this;
    }

    public PostRequest addFileParams(String key, List<File> files) {
        fileList(key).addAll(files);
        return this;
    }

    private List<File> fileList(String key) {
        List<File> files = fileParams.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParams.put(key, files);
        }
        return files;
    }

    /**
     * A raw body takes the params into the query string; otherwise they are the form fields.
     */
    @Override
    protected Request.Builder method(Request.Builder builder) {
        RequestBody body;
        if (content != null) {
            builder.url(urlWithParams());
            body = content;
        } else if (fileParams.isEmpty()) {
            builder.url(url);
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            builder.url(url);
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, List<File>> entry : fileParams.entrySet()) {
                for (File file : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(guessMimeType(file.getName()), file));
                }
            }
            body = multipart.build();
        }
        return builder.post(wrapRequestBody(body));
    }

    private static MediaType guessMimeType(String fileName) {
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(fileName);
        return contentType == null ? MEDIA_TYPE_STREAM : MediaType.parse(contentType);
    }
}
