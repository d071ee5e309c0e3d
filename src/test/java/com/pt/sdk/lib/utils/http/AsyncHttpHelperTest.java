/*
 * Runs AsyncHttpHelper's get and post against a local JDK HttpServer that echoes the method,
 * User-Agent, X-Token, raw query and body of each request as one string. The handler's callbacks
 * are reached by idling the main looper, so each request is followed by await, which also clears
 * reply for the next call.
 */
package com.pt.sdk.lib.utils.http;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;

import cz.msebera.android.httpclient.Header;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AsyncHttpHelperTest {

    private HttpServer server;
    private String url;
    private String reply;
    /**
     * One handler serves every request. A failure is written to reply as well, so it shows up as a
     * mismatched string rather than a timeout.
     */
    private final AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] body) {
            reply = new String(body, UTF_8);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
            reply = "failed: " + error;
        }
    };

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            // A missing query becomes the text null through string concatenation, and the expected
            // strings rely on that.
            byte[] echo = (exchange.getRequestMethod() + "|" + exchange.getRequestHeaders().getFirst("User-Agent")
                    + "|" + exchange.getRequestHeaders().getFirst("X-Token")
                    + "|" + exchange.getRequestURI().getRawQuery() + "|" + body).getBytes(UTF_8);
            exchange.sendResponseHeaders(200, echo.length);
            exchange.getResponseBody().write(echo);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // This header is set through a static call and goes with each later request, so stopServer
        // resets it to null.
        AsyncHttpHelper.setHeader(Collections.singletonMap("X-Token", "abc"));
    }

    @After
    public void stopServer() {
        AsyncHttpHelper.setHeader(null);
        server.stop(0);
    }

    private String await() throws InterruptedException {
        // Polls for up to ten seconds; on timeout it returns null, which fails the comparison.
        long end = System.currentTimeMillis() + 10000;
        while (reply == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String result = reply;
        reply = null;
        return result;
    }

    @Test
    public void getAndPostSendUserAgentHeaderAndParams() throws InterruptedException {
        String sent = "|sdk.example/Android/" + Build.VERSION.RELEASE + "/" + Build.MODEL + "|abc|";
        RequestParams params = new RequestParams("q", "1");
        AsyncHttpHelper.get(url, handler);
        // GET puts the params in the query. POST sends them as the body and leaves the query null.
        assertEquals("GET" + sent + "null|", await());
        AsyncHttpHelper.get(url, params, handler);
        assertEquals("GET" + sent + "q=1|", await());
        AsyncHttpHelper.post(url, params, handler);
        assertEquals("POST" + sent + "null|q=1", await());
        AsyncHttpHelper.post(url, handler);
        assertEquals("POST" + sent + "null|", await());
    }
}
