// Stand-in for xUtils (com.lidroid.xutils): ResponseInfo, the result of a finished request
// (for a download, the file written).
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
