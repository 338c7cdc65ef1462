/*
 * Lists server base URLs, each constant carrying its URL string, and offers a helper that prefixes
 * a bare host string with a scheme.
 */
package com.galtara.walker.data;

import androidx.annotation.NonNull;

public enum EndPoint {
    STAGING("https://stg-api.petapp.example/"),
    PROD("https://prod-walker-api.petapp.example/"),
    SERVERS_DEPLOY("https://deploy-api.petapp.example/release/deploy");

    public String url;
    public static final String HTTPS = "https://";
    public static final String HTTP = "http://";

    EndPoint(String url) {
        this.url = url;
    }

    @NonNull
    public static String addTransferProtocol(@NonNull String hack) {
        return HTTPS + hack;
    }
}
