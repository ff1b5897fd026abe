/*
 * Turns a bitmap into PNG bytes in memory; compress must run before the optional recycle, which
 * frees the pixels it reads.
 */
package com.bratavel.sgame;

import java.io.ByteArrayOutputStream;

import android.graphics.Bitmap;

public class WXUtil {

	// 把图片压成PNG字节, needRecycle时随后回收图片
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
