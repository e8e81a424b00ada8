// Stand-in for the Getui push SDK (com.igexin.sdk): PushManager.initialize hands the app its
// client id the way the service does, by a broadcast to the app's own receiver (action ACTION,
// extras int "action" = GET_CLIENTID and String "clientid"). No push service is reached: the
// client id is a UUID made once per install and kept in the SharedPreferences PREFS.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    /** Intent action of the broadcast; the manifest declares it for the app's receiver. */
    public static final String ACTION = "com.igexin.sdk.action.craftsman";
    /** Value of the "action" extra that carries the client id. */
    private static final int GET_CLIENTID = 10002;
    private static final String PREFS = "getui_stand_in";
    private static final String KEY_CLIENT_ID = "clientid";

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Sends the app this install's client id. */
    public void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clientId = prefs.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(app.getPackageName());
        intent.putExtra("action", GET_CLIENTID);
        intent.putExtra("clientid", clientId);
        app.sendBroadcast(intent);
    }
}
