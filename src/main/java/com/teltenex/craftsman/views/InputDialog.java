/*
 * Dialog that shows a caller-supplied view in the given theme style, anchored to the bottom of the
 * screen with no horizontal margin. By default it sizes itself to the full screen width and 80% of
 * the screen height, both in pixels. setGravity later re-applies the window parameters with a new
 * gravity and new screen fractions.
 */
package com.teltenex.craftsman.views;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class InputDialog extends Dialog {
    Context context;
    Window window;
    WindowManager.LayoutParams params;
    DisplayMetrics displayMetrics;
    public InputDialog(Context context, View view, int style) {
        super(context,style);
        setContentView(view);

        window = getWindow();
        //设置窗口的参数
        params = window.getAttributes();
        params.horizontalMargin=0f;
        params.gravity= Gravity.BOTTOM;
        window.setAttributes(params);
        displayMetrics = context.getResources()
                .getDisplayMetrics();
        params.width= displayMetrics.widthPixels;
        params.height = (int) (displayMetrics.heightPixels * 0.8f);
    }

    /**
     * wid and hei are fractions of the screen. On a 1080×1920 display, passing 0.9f and 0.5f gives
     * a window of 972×960 px.
     */
    public void setGravity(int Gravity,float wid,float hei){
        params.gravity=Gravity;
        params.width= (int) (displayMetrics.widthPixels*wid);
        params.height = (int) (displayMetrics.heightPixels * hei);
        window.setAttributes(params);
    }
}
