package com.velnevio.mydefaultpname.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Prepares images for upload.
 */
public final class BitmapCompressor {

	/**
	 * Scales the bitmap down so that neither side exceeds maxSize pixels and
	 * encodes it as JPEG.
	 */
	public static byte[] compress(Bitmap bitmap, int maxSize) {
		int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
		// Images that already fit are encoded at their own size.
		if (longest > maxSize) {
			// Scales by the longest side. For example, 3000x2000 with maxSize 1000 gives 1000x667.
			float scale = (float) maxSize / longest;
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
