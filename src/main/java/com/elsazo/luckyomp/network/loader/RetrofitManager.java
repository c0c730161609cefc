/*
 * Builds and hands out the one Retrofit client the loaders create their service interfaces from.
 * Each request passes three interceptors in order: account headers added fresh per call, the
 * server clock updated from the response's Date header, then the network logger. getInstance
 * rebuilds the manager when EnvConfig's base URL changes. Services created before a switch stay
 * bound to the old URL and client. createWithTimeout derives a client that shares everything but
 * two timeouts.
 */
package com.elsazo.luckyomp.network.loader;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.network.EnvConfig;
import com.elsazo.luckyomp.network.ServerTimeSync;
import com.elsazo.luckyomp.network.log.NetworkLogger;
import com.elsazo.mxbase.utils.PreferenceHelper;
import com.elsazo.service.ServiceManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The app's one Retrofit client: base URL from {@link EnvConfig}, RxJava2 call adapter, JSON
 * (fastjson) bodies, the login's Access-Token header (AccountService.addHeaderParam), the server
 * clock from each response, and the network log while the test panel switch is on. A new one is built when the
 * base URL changes (the test panel's environment switch).
 */
public class RetrofitManager {

    /**
     * The saved value is read only when a manager is built. Changing it later does not reach the
     * current client unless the flag is also set on getLogInterceptor(), or until the next
     * rebuild.
     */
    private static final String KEY_NETWORK_LOG = "switch_network_log";
    /**
     * Applies to connect, read and write. createWithTimeout overrides only connect and read, so
     * its write timeout stays 15 seconds.
     */
    private static final int TIMEOUT_SECONDS = 15;

    /**
     * Volatile so a thread that reads a non-null instance outside the lock sees a fully
     * constructed manager.
     */
    private static volatile RetrofitManager instance;

    private final String baseUrl;
    private final NetworkLogger logInterceptor;
    private final OkHttpClient client;
    private final Retrofit retrofit;

    private RetrofitManager(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The map is filled anew on every request, so a token that changes after login
                    // reaches the next call without rebuilding the client.
                    Map<String, String> headers = new HashMap<>();
                    ServiceManager.getService(AccountService.class).addHeaderParam(headers);
                    Request.Builder request = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        // header() replaces any existing value of that name, so the account's
                        // headers win over ones the service method set.
                        request.header(header.getKey(), header.getValue());
                    }
                    return chain.proceed(request.build());
                })
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    // getDate yields null when the header is missing or cannot be parsed; the
                    // server clock is then left as it was.
                    Date date = response.headers().getDate("Date");
                    if (date != null) {
                        ServerTimeSync.update(date.getTime());
                    }
                    return response;
                });
        // Records while the test panel's switch is on, in any build that opens the panel.
        logInterceptor = new NetworkLogger(PreferenceHelper.getInstance().getBoolean(KEY_NETWORK_LOG, false));
        // Added last, it is the innermost of the three. It logs the request with the account
        // headers already on it, and it sees the response before the clock step does.
        builder.addInterceptor(logInterceptor);
        client = builder.build();
        retrofit = newRetrofit(client);
    }

    public static RetrofitManager getInstance() {
        String baseUrl = EnvConfig.getBaseUrl();
        RetrofitManager manager = instance;
        // Example: after a switch from environment A to B, the next call finds A's manager, sees
        // the URLs differ, and builds one for B.
        if (manager == null || !manager.baseUrl.equals(baseUrl)) {
            synchronized (RetrofitManager.class) {
                manager = instance;
                // Checked again under the lock so two threads racing after a switch build only one
                // manager.
                if (manager == null || !manager.baseUrl.equals(baseUrl)) {
                    manager = new RetrofitManager(baseUrl);
                    instance = manager;
                }
            }
        }
        return manager;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** A service whose client has its own connect and read timeouts, in seconds. */
    public <T> T createWithTimeout(Class<T> service, int connectTimeout, int readTimeout) {
        // newBuilder keeps the interceptors, connection pool and dispatcher of the shared client,
        // so the headers, clock update and the same logger flag all still apply.
        OkHttpClient timeoutClient = client.newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .build();
        // A new Retrofit is built on every call and nothing is cached, so callers should keep the
        // returned service.
        return newRetrofit(timeoutClient).create(service);
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** The network log interceptor. */
    public NetworkLogger getLogInterceptor() {
        return logInterceptor;
    }

    /**
     * Both the shared client and the timeout clients use the base URL captured when this manager
     * was built.
     */
    private Retrofit newRetrofit(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new Retrofit2ConverterFactory())
                .build();
    }
}
