/*
 * An OkHttp interceptor that, while its flag is on, reports each exchange to a LogListener. It
 * sends one DEBUG line with the method, URL and small request body before the call. After the call
 * it sends the status, URL, elapsed milliseconds and the start of the response body, at ERROR for
 * failures. While off, it passes the request through untouched.
 */
package com.elsazo.luckyomp.network.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Writes each request and its response (method, url, body, code, time taken) to a
 * {@link LogListener} while enabled.
 */
public class HttpLoggingInterceptor implements Interceptor {

    /** Bodies longer than this are not logged. */
    private static final long MAX_BODY = 64 * 1024;

    /** Receives the log lines; level is an android.util.Log priority. */
    public interface LogListener {
        void log(int level, String message);
    }

    private final LogListener listener;
    /**
     * Protected and volatile so a subclass can switch logging from another thread while requests
     * are in flight; each request reads it once, at the start.
     */
    protected volatile boolean enabled;

    public HttpLoggingInterceptor(LogListener listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!enabled) {
            return chain.proceed(request);
        }
        StringBuilder sent = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (request.body() != null && request.body().contentLength() <= MAX_BODY) {
            Buffer buffer = new Buffer();
            // The body is copied into a separate buffer for the log. The request that proceeds is
            // the original one, and readUtf8 treats the bytes as text.
            request.body().writeTo(buffer);
            sent.append('\n').append(buffer.readUtf8());
        }
        listener.log(Log.DEBUG, sent.toString());
        // The clock starts after the request line is logged, so it times only the rest of the
        // chain and the network.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // Logged at ERROR and rethrown, so the caller still receives the failure.
            listener.log(Log.ERROR, "<-- HTTP FAILED " + request.url() + ": " + e);
            throw e;
        }
        // Nanoseconds to whole milliseconds, truncated: 250,400,000 ns gives 250 ms.
        long tookMs = (System.nanoTime() - start) / 1_000_000;
        // Any non-2xx code is logged at ERROR. peekBody copies at most 64 KiB without consuming
        // the body, so the caller still reads it in full, and a longer response body appears cut
        // to its first 65,536 bytes.
        listener.log(response.isSuccessful() ? Log.DEBUG : Log.ERROR, "<-- " + response.code() + ' '
                + request.url() + " (" + tookMs + "ms)\n" + response.peekBody(MAX_BODY).string());
        return response;
    }
}
