/*
 * Posts a string as the form field "data" to a fixed endpoint through the shared OkHttp client and
 * reports the outcome with a toast. The call is asynchronous, so uploadData returns at once and
 * the toast comes from the callback.
 */
package com.elsazo.luckyomp.modules.test;

import com.elsazo.luckyomp.network.loader.RetrofitManager;
import com.elsazo.mxbase.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class TestDataUploader {

    public static void uploadData(String data) {
        OkHttpClient client = RetrofitManager.getInstance().getClient();
        FormBody requestBody = new FormBody.Builder().add("data", data).build();
        // enqueue runs the request on OkHttp's dispatcher threads. Any HTTP response, including an
        // error status, reaches onResponse and shows the sent toast.
        client.newCall(new Request.Builder().url("http://server.example:10086/copy").post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                ToastUtils.show("已发送");
            }

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // Shows the exception message as the toast text.
                ToastUtils.show(e.getMessage());
            }
        });
    }

}
