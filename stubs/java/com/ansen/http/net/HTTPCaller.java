package com.ansen.http.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ansen.http.entity.HttpConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for com.ansen.http.net.HTTPCaller of the ansen OkHttp wrapper library
 * (okhttpencapsulation, not served by any registry). Posts the params plus HttpConfig's common
 * fields as a form over OkHttp (fields with an empty value are left out), parses the JSON answer
 * into the given class with Gson and hands it to the callback on the main thread; on any failure
 * (I/O error, HTTP status above 299, unparsable answer) the callback gets null. A new post to a
 * URL that still has one in flight cancels the older one, whose callback is then not called.
 */
public class HTTPCaller {
    private static HTTPCaller instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Call> requestHandleMap = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpConfig httpConfig = new HttpConfig();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static synchronized HTTPCaller getInstance() {
        if (instance == null) {
            instance = new HTTPCaller();
        }
        return instance;
    }

    public void setHttpConfig(HttpConfig httpConfig) {
        this.httpConfig = httpConfig;
    }

    public <T> void post(final Class<T> clazz, final String url, Header[] header, List<NameValuePair> params,
                         final RequestDataCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        addFields(form, params);
        addFields(form, httpConfig.getCommonField());

        final String key = url.split("\\?")[0];
        final Call call = client.newCall(new Request.Builder().url(url).post(form.build()).build());
        synchronized (requestHandleMap) {
            Call older = requestHandleMap.put(key, call);
            if (older != null) {
                older.cancel();
            }
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!finish(key, c)) {
                    return;
                }
                log(url + " failed: " + e);
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                T result = null;
                try {
                    if (response.code() <= 299) {
                        String body = response.body().string();
                        log(url + " -> " + body);
                        result = gson.fromJson(body, clazz);
                    } else {
                        log(url + " -> HTTP " + response.code());
                    }
                } catch (Exception e) {
                    log(url + " failed: " + e);
                    result = null;
                } finally {
                    response.close();
                }
                if (!finish(key, c)) {
                    return;
                }
                deliver(callback, result);
            }
        });
    }

    private static void addFields(FormBody.Builder form, List<NameValuePair> fields) {
        if (fields == null) {
            return;
        }
        for (NameValuePair item : fields) {
            if (TextUtils.isEmpty(item.getValue())) {
                continue;
            }
            form.add(item.getName(), item.getValue());
        }
    }

    /** Removes the finished call; false when a newer post to the same URL replaced it. */
    private boolean finish(String key, Call call) {
        synchronized (requestHandleMap) {
            if (requestHandleMap.get(key) != call) {
                return false;
            }
            requestHandleMap.remove(key);
            return true;
        }
    }

    private <T> void deliver(final RequestDataCallback<T> callback, final T result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.dataCallback(result);
            }
        });
    }

    private void log(String msg) {
        if (httpConfig.isDebug()) {
            Log.d(TextUtils.isEmpty(httpConfig.getTagName()) ? "HTTPCaller" : httpConfig.getTagName(), msg);
        }
    }
}
