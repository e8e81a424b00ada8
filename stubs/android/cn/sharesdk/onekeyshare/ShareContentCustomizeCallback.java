// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): the app's hook that fills in
// what is shared to the platform the user picked.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
