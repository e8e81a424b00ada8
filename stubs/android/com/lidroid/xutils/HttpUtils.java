// Stand-in for xUtils (com.lidroid.xutils): HttpUtils.download, a real GET of a URL into a file
// through OkHttp 3 (default proxy selection, so http.proxyHost / http.proxyPort are honoured),
// off the main thread, with the callbacks posted to the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** Least time between two onLoading calls, in ms (the last one always comes). */
    private static final long PROGRESS_INTERVAL = 100;

    /**
     * Downloads url into the file target. autoResume and autoRename are accepted but not used: the
     * download always starts from the first byte and the file is always written at target.
     */
    public void download(String url, final String target, boolean autoResume, boolean autoRename,
                         final RequestCallBack<File> callback) {
        // This download returns nothing, so a started download cannot be cancelled. xUtils returns
        // an HttpHandler for that.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            fail(mainHandler, callback, new HttpException("bad url: " + url, e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(mainHandler, callback, new HttpException(String.valueOf(e.getMessage()), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(mainHandler, callback, new HttpException(response.code() + " " + response.message()));
                        return;
                    }
                    final File file = new File(target);
                    File dir = file.getParentFile();
                    if (dir != null) {
                        dir.mkdirs();
                    }
                    final long total = response.body().contentLength();
                    long current = 0;
                    long lastReport = Long.MIN_VALUE / 2;
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            long now = System.nanoTime() / 1000000;
                            if (now - lastReport >= PROGRESS_INTERVAL) {
                                lastReport = now;
                                loading(mainHandler, callback, total, current);
                            }
                        }
                    } finally {
                        out.close();
                    }
                    loading(mainHandler, callback, total, current);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The ResponseInfo is built with no arguments, so onSuccess gets
                            // nothing of this download. In xUtils its result is the downloaded
                            // File.
                            callback.onSuccess(new ResponseInfo<File>());
                        }
                    });
                } catch (IOException e) {
                    fail(mainHandler, callback, new HttpException(String.valueOf(e.getMessage()), e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void loading(Handler mainHandler, final RequestCallBack<File> callback,
                                final long total, final long current) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoading(total, current, false);
            }
        });
    }

    private static void fail(Handler mainHandler, final RequestCallBack<File> callback, final HttpException e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e, e.getMessage());
            }
        });
    }
}
