/*
 * Offers camera, album or cancel, and relays the chosen app's answer back to whoever started this
 * screen.
 */
package com.teltenex.craftsman.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.teltenex.craftsman.R;

/**
 * 选择图片：拍照或从相册选择，把得到的Intent以结果码1交还调用者；取消不返回数据
 */
public class SelectPicPopupWindow extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pic);
        findViewById(R.id.btn_take_photo).setOnClickListener(this);
        findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_take_photo:
                // Request codes 1 (camera) and 2 (album) are not told apart in onActivityResult;
                // both answers pass through the same way.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
                break;
            case R.id.btn_pick_photo:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty answer skips setResult, so the caller gets the default
        // RESULT_CANCELED.
        if (resultCode == RESULT_OK && data != null) {
            setResult(1, data);
        }
        // Closes in every case, so this screen does not stay open after the picking app returns.
        finish();
    }
}
