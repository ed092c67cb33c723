/*
 * An immutable patch request address, built only through Builder.
 */
package com.valtavan.qfangpatch.bean;

/**
 * 补丁下载请求的地址
 */
public class TinkerClientUrl {
    private final String url;

    private TinkerClientUrl(Builder builder) {
        this.url = builder.url;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private String url;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public TinkerClientUrl build() {
            // Rejects null and "" alike, so every built instance has a non-empty url.
            if (url == null || url.length() == 0) {
                throw new IllegalArgumentException("url can't be empty");
            }
            // The Builder stays reusable after build, because the instance copies its url.
            return new TinkerClientUrl(this);
        }
    }
}
