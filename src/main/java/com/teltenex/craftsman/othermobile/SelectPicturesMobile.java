package com.teltenex.craftsman.othermobile;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * A picture picked from the album or the camera: the file it was saved to, the bitmap and the
 * result intent it came in.
 */
public class SelectPicturesMobile {
	/**
	 * All three are stored as given, with no check.
	 */
	String imagePath;
	Bitmap bitmap;
	Intent data;

	public SelectPicturesMobile(String imagePath, Bitmap bitmap, Intent data) {
		this.imagePath = imagePath;
		this.bitmap = bitmap;
		this.data = data;
	}
	public String getImagePath() {
		return imagePath;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}
}
