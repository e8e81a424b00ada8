package com.teltenex.craftsman.tools;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @描述:　安卓手机中储存文件的位置有2个：
 * <p/>
 * 1. SD   card的存储空间,当SD卡没有的时候，无法访问SD卡内部的存储空间。这是外部存储
 * 2. 手机的ROM存储空间。这是内部存储
 * <p/>
 * [1]外部的存储空间
 * 有3块：
 * 1. 私有的文件系统存储区：在 Context.getExternalFilesDir(String type)表示的文件、目录 中。
 * <p/>
 * 当应用程序被删除后，这块存储空间也会被清空。
 * <p/>
 * 2. 公共的目录：在 Environment.getExternalStoragePublicDirectory(String type) 中。
 * <p/>
 * 不依赖应用程序,但是应用程序必须被赋予 写入外部存储的权限。
 * <p/>
 * 可以使用 Environment.getExternalStorageDirectory()得到根目录对象。这是File 类型。
 * <p/>
 * 3.文件缓存区：在 Context.getExternalCacheDir() 中的文件、目录
 * <p/>
 * [2]内部的存储空间
 * 可以使用 上下文对象的 Context.getFilesDir() 得到这个目录，然后使用file对象操作。
 * <p/>
 * 可以使用 流 来操作文件（数据），流程：
 * <p/>
 * 1.创建输出流(对应有： openFileOutput(name, mode) 方法)。
 * fos = openFileOutput(name, mode);
 * 2.创建 ByteArrayOutputStream 对象 baips,然后把文件数据写入 baips
 * 3.把baips中的数据写入到fos中，相当于将数据写入文件中。
 * 4.关闭流
 */
public class SDCardUtil {
  /**
   * @return true：外部储存设备 可用(SD卡可用)
   */
  public static boolean hasSDCard() {
    // Only MEDIA_MOUNTED counts as available, so a read-only mounted card returns false.
    String strState = Environment.getExternalStorageState();
    return Environment.MEDIA_MOUNTED.equals(strState);
  }

  /**
   * 获取SD卡的完整路径。
   */
  public static String getSDCardPath() {
    return  Environment.getExternalStorageDirectory().getPath();
  }

  /**
   * 把bitmap以JPEG保存到SD卡根目录，返回文件路径；文件无法创建时返回 null
   */
  public static String saveBitmap(Bitmap mBitmap){
      // The trailing separator lets the file name be appended directly.
      String strPath = getSDCardPath() + File.separatorChar;
      File path = new File(strPath);
      // The mkdirs result is not checked. If the directory is unusable, the FileOutputStream
      // constructor throws and null is returned.
      path.mkdirs();
      // The name is the current time in milliseconds, so two saves within the same millisecond
      // write to the same file.
      String fileName = strPath + System.currentTimeMillis() + ".jpg";
      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream(fileName);
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
        return null;
      } finally {
        if (fos != null) {
          try {
            fos.flush();
            fos.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
      return fileName;
  }
}
