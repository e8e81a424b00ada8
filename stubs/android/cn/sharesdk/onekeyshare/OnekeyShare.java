// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare): the share screen. show() lets the
// user pick QQ, QZone, Wechat or WechatMoments, runs the app's callback with that platform and
// fresh ShareParams, then shows what would be shared ("<platform>\n<title>\n<link>") in a second
// dialog; no social network is reached.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {

    private ShareContentCustomizeCallback customizeCallback;

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(final Context context) {
        final Platform[] platforms = {new QQ(), new QZone(), new Wechat(), new WechatMoments()};
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].getName();
        }
        new AlertDialog.Builder(context)
                .setTitle("分享")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Platform platform = platforms[which];
                        Platform.ShareParams params = new Platform.ShareParams();
                        if (customizeCallback != null) {
                            customizeCallback.onShare(platform, params);
                        }
                        String link = params.getUrl() != null ? params.getUrl() : params.getTitleUrl();
                        new AlertDialog.Builder(context)
                                .setMessage(platform.getName() + "\n" + nonNull(params.getTitle()) + "\n" + nonNull(link))
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    }
                })
                .show();
    }

    private static String nonNull(String s) {
        return s != null ? s : "";
    }
}
