/*
 * Turns a raw response body into callbacks: it parses the JSON, branches on the envelope code,
 * dispatches the data, then calls onFinally. Subclasses override only the hooks they need. By
 * default errors show a toast and data is dropped. onSubscribe and onComplete do nothing, so no
 * disposal is tracked here.
 */
package com.elsazo.luckyomp.network.base;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.modules.account.login.LoginActivity;
import com.elsazo.luckyomp.modules.common.CommonConstants;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.service.ServiceManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Observer of a loader request. Reads the server's envelope {code, msg, data}: on code 2000 the
 * data goes to {@link #onObjectData} or {@link #onArrayData} by its shape; any other code, or a
 * failed request, goes to {@link #showError}; {@link #onFinally} runs after either.
 */
public class ApiObserver implements Observer<ResponseBody> {

    private static final String MSG = "msg";
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        JSONObject body;
        try {
            // Any read or parse failure, or a null parse result, is reported like a network
            // failure with code -1.
            body = JSON.parseObject(responseBody.string());
        } catch (Exception e) {
            body = null;
        }
        if (body == null) {
            showError(-1, NETWORK_ERROR);
        } else if (body.getIntValue(CommonConstants.CODE) == CommonConstants.CODE_SUCCESS) {
            Object data = body.get(CommonConstants.DATA);
            // Success data that is neither an object nor an array, such as null, a string or a
            // number, reaches no data hook; onFinally still runs.
            if (data instanceof JSONObject) {
                onObjectData((JSONObject) data);
            } else if (data instanceof JSONArray) {
                onArrayData((JSONArray) data);
            }
        } else {
            int code = body.getIntValue(CommonConstants.CODE);
            // A login-expired code triggers logout and still falls through to showError with the
            // server's msg.
            if (code == CommonConstants.CODE_LOGIN_EXPIRED) {
                // The login is cleared and the login screen opened, once for a live login. No
                // activity is at hand here, so the screen starts in a new task.
                AccountService accountService = ServiceManager.getService(AccountService.class);
                if (accountService.isLogin()) {
                    accountService.logout(() -> AppContext.application.startActivity(
                            new Intent(AppContext.application, LoginActivity.class)
                                    .putExtra("from", "ApiObserver")
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
                }
            }
            // If msg is absent, getString returns null and showError receives it as is.
            showError(code, body.getString(MSG));
        }
        // Runs once for every onNext, whether the response succeeded, failed or could not be
        // parsed.
        onFinally();
    }

    @Override
    public void onError(Throwable e) {
        // HTTP status errors keep their status code, such as 500, but show the same generic
        // message as other failures. The error response body is not read.
        if (e instanceof HttpException) {
            showError(((HttpException) e).code(), NETWORK_ERROR);
        } else {
            // Any other throwable, such as a connection or IO failure, gets code -1.
            showError(-1, NETWORK_ERROR);
        }
        onFinally();
    }

    @Override
    public void onComplete() {
    }

    /** A failure: the server's code and msg, or -1 when the request itself failed. */
    public void showError(int code, String msg) {
        // Default failure handling shows msg as a toast whatever the code; subclasses replace it
        // to act on specific codes.
        ToastUtils.show(msg);
    }

    public void onObjectData(JSONObject data) {
    }

    public void onArrayData(JSONArray data) {
    }

    /** Runs once after the data or the error has been delivered. */
    public void onFinally() {
    }
}
