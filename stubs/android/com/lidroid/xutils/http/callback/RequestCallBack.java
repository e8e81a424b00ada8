// Stand-in for xUtils (com.lidroid.xutils): RequestCallBack, the progress and outcome of a
// request. All methods run on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * xUtils also has onCancelled() for a cancelled request, and this stub has no such method.
 */
public abstract class RequestCallBack<T> {

    /** Called once, before any other method. */
    public void onStart() {
    }

    /** Called as bytes arrive: total is the announced length (-1 if unknown), current the bytes so far. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
