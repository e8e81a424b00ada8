/*
 * Wraps one shared AsyncHttpClient so callers can send POST requests, with or without form
 * parameters, and get results through the handler they pass.
 */
package com.teltenex.craftsman.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 封装网络请求各种接口
 */
public class Request {

	/**
	 * Static and public, so every request made through this class shares this one client and its
	 * settings.
	 */
	public static AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    public static void postParams(String URL,RequestParams params,AsyncHttpResponseHandler responseHandler){
        asyncHttpClient.post(URL,params,responseHandler);
    }
    public static void postNoParams(String URL,AsyncHttpResponseHandler responseHandler){
        asyncHttpClient.post(URL,responseHandler);
    }



}
