// Stand-in for ShareSDK (cn.sharesdk): ShareSDK.initSDK. No social network is reached, so there
// is nothing to set up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
