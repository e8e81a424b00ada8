// Stand-in for okhttputils (com.zhy.http.okhttp): the entry point the app calls, OkHttpUtils.post(),
// handing on to one shared real OkHttp 3 client (default proxy selection, so the JVM's
// http.proxyHost / http.proxyPort properties are honoured).
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient client;

    /** The one client every request of this stand-in goes through. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** Starts a form POST: url(..), addParams(..), addFile(..), then build().execute(callback). */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
