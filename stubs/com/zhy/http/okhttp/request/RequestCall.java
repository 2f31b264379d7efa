/*
 * Stand-in for okhttputils' RequestCall (not served by any registry): execute enqueues on okhttp3;
 * parseNetworkResponse runs on okhttp's thread, onResponse/onError are posted to the main looper.
 * Non-2xx goes to onError; a call cancelled by cancelTag gets no callback.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import java.io.IOException;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final int id = 0;
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override public void onFailure(final Call c, final IOException e) {
                fail(c, e);
            }

            @Override public void onResponse(final Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(c, new IOException("HTTP " + response.code() + " for " + request.url()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    if (c.isCanceled()) return;
                    new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result, id));
                } catch (final Exception e) {
                    fail(c, e);
                } finally {
                    response.close();
                }
            }

            private void fail(final Call c, final Exception e) {
                if (c.isCanceled()) return;
                new Handler(Looper.getMainLooper()).post(() -> callback.onError(c, e, id));
            }
        });
    }
}
