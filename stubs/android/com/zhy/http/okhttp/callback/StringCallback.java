// Stand-in for okhttputils (com.zhy.http.okhttp): StringCallback, the answer of a request as a
// string. All three methods run on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Request;

public abstract class StringCallback {

    /** Called just before the request is sent. */
    public void onBefore(Request request) {
    }

    /** An IO failure, or an answer whose HTTP status is not 2xx. */
    public abstract void onError(Request request, Exception e);

    /** The body of a 2xx answer. */
    public abstract void onResponse(String response);
}
