/*
 * Receives push-service broadcasts and branches on the integer extra "action". Action 10001 stores
 * the client id and reads an optional byte payload. Action 10002 stores the client id, copies it
 * to Param.phoneKey and posts it with MyApplication.userId to the server, so the account can be
 * linked to this device. All other actions are ignored.
 */
package com.teltenex.craftsman.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.app.Param;
import com.teltenex.craftsman.othermobile.ReturnsMobile;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Set;

import okhttp3.Request;

public class PushReceiver extends BroadcastReceiver {
    /**
     * Public and static, so the latest client id can still be read after this receiver instance is
     * gone.
     */
    public static String string;
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.e("------------------------", "------__________--------_________-----------_____" + bundle.getInt("action"));
        Set<String> keySet = bundle.keySet();
        for (String key : keySet) {
        }
        // getInt returns 0 when "action" is missing, which falls through to the default branch.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                Log.e("", "+++++++++++++++++++++++++++++++++++++++");
                string = bundle.getString("clientid");
                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    // The payload bytes are decoded with the platform default charset.
                    String data = new String(payload);
                    Log.d("GetuiSdkDemo", "Got Payload:" + data);
                    if ("1".equals(data)) {
                    }
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                // 将CID上传到服务器，并且将当前用户帐号和CID进行关联
                Log.e("----------222--------------", "" + bundle.getString("clientid"));
                string = bundle.getString("clientid");

                // The upload happens only when a client id is present. userId is read at the
                // moment the broadcast arrives.
                if (string != null) {
                    Param.phoneKey = string;
                    OkHttpUtils
                            .post()
                            .url("http://203.0.113.26:8080/hzdd-craftsman/pushLogMobileController/saveUserPash.do")
                            .addParams("userId", MyApplication.userId)
                            .addParams("phoneKey", string)
                            .addParams("phoneType", "001002")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {

                                }

                                @Override
                                public void onResponse(String response) {
                                    String s = new String(response);
                                    Gson gson = new Gson();
                                    // The response body is parsed as a ReturnsMobile JSON object,
                                    // and its success flag is then tested.
                                    ReturnsMobile mobile = gson.fromJson(s, ReturnsMobile.class);
                                    if (mobile.isSuccess()) {

                                    }
                                }
                            });
                }
                break;

            default:
                break;
        }
    }

}
