// Stand-in for xUtils (com.lidroid.xutils): HttpException, the failure of a download.
package com.lidroid.xutils.exception;

/**
 * Unlike xUtils' HttpException, this one carries no exception code.
 */
public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
