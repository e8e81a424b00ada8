/*
 * Turns a picture-picker result Intent into a SelectPicturesMobile holding a saved file path, the
 * decoded Bitmap and the Intent itself. When the Intent carries a URI, the image is read through
 * the content resolver; otherwise a Bitmap extra under the key "data" is used. In both cases the
 * Bitmap is written to external storage by SDCardUtil.saveBitmap. Null is returned when there is
 * no Intent or no image can be obtained.
 */
package com.teltenex.craftsman.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.teltenex.craftsman.othermobile.SelectPicturesMobile;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PicturePathUtil {

    public static SelectPicturesMobile getPicturePath(Context context, Intent data){
        if (data != null) {
            Uri imgNameuri = data.getData();
            if ( imgNameuri != null) {//如果使用的是相册
                try {
                    // If decoding from the resolver throws, the exception is caught below and
                    // logged, so the method returns null instead of throwing.
                    Bitmap mBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imgNameuri);
                    if (mBitmap != null) {
                        // saveBitmap returns null when the file cannot be created, and that null
                        // path is still passed into the result alongside the Bitmap.
                        String nameImg = SDCardUtil.saveBitmap(mBitmap);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                        SelectPicturesMobile mobile = new SelectPicturesMobile(nameImg, mBitmap, data);
                        return mobile;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else { //如果使用的是相机
                Bundle bundle = data.getExtras();
                // The extra is checked before it is read, so an Intent with neither a URI nor a
                // "data" Bitmap gives null.
                if (bundle != null && bundle.getParcelable("data") != null) {
                    Bitmap mBitmap = bundle.getParcelable("data");
                    String nameImg = SDCardUtil.saveBitmap(mBitmap);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
                    SelectPicturesMobile mobile = new SelectPicturesMobile(nameImg, mBitmap, data);
                    return mobile;
                }
            }
        }
        return  null;
    }
}
