/*
 * Extends the logging interceptor so its output goes to logcat under the tag Network, and lets the
 * flag be switched at runtime. While on, it also saves each finished exchange as a NetRecord
 * through NetRecordService. The record holds the method, URL, code, a detail text of both bodies,
 * the local save time and the time taken.
 */
package com.elsazo.luckyomp.network.log;

import android.util.Log;

import com.elsazo.luckyomp.modules.test.net.NetRecord;
import com.elsazo.luckyomp.modules.test.net.NetRecordService;
import com.elsazo.service.ServiceManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * The logging interceptor of the app's Retrofit client; the test panel turns it on and off.
 * While on, each exchange is also kept as a NetRecord for the test panel's network log screen.
 */
public class NetworkLogger extends HttpLoggingInterceptor {

    private static final String TAG = "Network";
    private static final long MAX_DETAIL_BODY = 64 * 1024;

    public NetworkLogger(boolean enabled) {
        // Each line goes to logcat at the priority the parent chose, DEBUG or ERROR.
        super((level, message) -> Log.println(level, TAG, message), enabled);
    }

    /**
     * Takes effect from the next request through this instance, which includes clients from
     * RetrofitManager.createWithTimeout, since they carry the same interceptor.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // If the chain throws, the exception leaves here and no record is saved.
        Response response = super.intercept(chain);
        // The flag is read again after the exchange. A request in flight when logging is switched
        // can therefore be logged without a record, or recorded without a log.
        if (enabled) {
            saveRecord(chain.request(), response);
        }
        return response;
    }

    private void saveRecord(Request request, Response response) {
        try {
            StringBuilder detail = new StringBuilder(request.method()).append(' ').append(request.url());
            if (request.body() != null && request.body().contentLength() <= MAX_DETAIL_BODY) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                detail.append('\n').append(buffer.readUtf8());
            }
            // Example detail for a GET answered 200: the method and URL, a blank line, then "200"
            // and the response body, cut to its first 64 KiB.
            detail.append("\n\n").append(response.code()).append('\n').append(response.peekBody(MAX_DETAIL_BODY).string());
            NetRecord record = new NetRecord();
            record.setCode(response.code());
            record.setMethod(request.method());
            record.setUrl(request.url().toString());
            record.setDetail(detail.toString());
            // A new formatter per record, since SimpleDateFormat must not be shared across
            // threads. The stamp is the local time of saving, not of sending.
            record.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
            // Measured from OkHttp's send time to the arrival of the response headers, so it can
            // differ from the elapsed time in the parent's log line.
            record.setTookMs(response.receivedResponseAtMillis() - response.sentRequestAtMillis());
            ServiceManager.getService(NetRecordService.class).saveRecord(record);
        } catch (Exception e) {
            // Every failure while building or saving the record is only logged, so recording never
            // fails the request itself.
            Log.w(TAG, "net record not saved", e);
        }
    }
}
