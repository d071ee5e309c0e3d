/*
 * Builds a new AsyncHttpClient for every request. Each client gets a fixed user agent, 10-second
 * connect and response timeouts, three retries one second apart, and any extra headers registered
 * through setHeader. The get and post helpers log the request line and send the request through
 * that client. Because the header map is read on each build, a setHeader call affects later
 * requests only.
 */
package com.pt.sdk.lib.utils.http;

import android.os.Build;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.Map;

public class AsyncHttpHelper {

    /**
     * Shared by every client built afterwards; when it is null or empty, only the user agent
     * header is added.
     */
    private static Map<String,String> httpHeader;

    public static void setHeader(Map<String, String> header) {
        httpHeader = header;
    }
    /**
     * In milliseconds, passed to setTimeout and setResponseTimeout.
     */
    public static final int TIMEOUT_CONNECTION = 10 * 1000;
    public static final int TIMEOUT_SOCKET = 10 * 1000;

    public static AsyncHttpClient getHttpClient() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.addHeader("User-Agent", getUserAgent());
        client.setTimeout(TIMEOUT_CONNECTION);
        client.setResponseTimeout(TIMEOUT_SOCKET);
        client.setMaxRetriesAndTimeout(3,1000);
        if (httpHeader != null && httpHeader.size() > 0) {
            for (String key : httpHeader.keySet()) {
                client.addHeader(key, httpHeader.get(key));
            }
        }
        return client;
    }

    public static RequestHandle get(String urlString, AsyncHttpResponseHandler res) {
        log("GET " + urlString);
        return getHttpClient().get(urlString, res);
    }

    public static RequestHandle get(String url, RequestParams params, AsyncHttpResponseHandler res) {
        // The log line joins url and params with ? using RequestParams' string form; the client
        // does its own query encoding.
        log("GET " + url + "?" + params);
        return getHttpClient().get(url, params, res);
    }

    public static RequestHandle post(String url, RequestParams params, AsyncHttpResponseHandler res) {
        log("POST " + url + "?" + params);
        return getHttpClient().post(url, params, res);
    }

    public static RequestHandle post(String urlString, AsyncHttpResponseHandler res) {
        log("POST " + urlString + "?");
        return getHttpClient().post(urlString, res);
    }

    /**
     * Example: release 9 on model X gives sdk.example/Android/9/X.
     */
    private static String getUserAgent() {
        String release = "/" + Build.VERSION.RELEASE;
        String model = "/" + Build.MODEL;
        return "sdk.example" + "/Android" + release + model;
    }

    private static void log(String log) {
        Log.d("http", log);
    }

}
