// Stand-in for xUtils (com.lidroid.xutils): ResponseInfo, handed to a finished request's
// onSuccess (the app reads nothing from it).
package com.lidroid.xutils.http;

/**
 * This one is empty, while xUtils' ResponseInfo holds the result and the status code.
 */
public final class ResponseInfo<T> {
}
