/*
 * Bitmap file helpers for sharing. One renders a view's drawing cache to a JPEG file, and the
 * other decodes a file and shrinks it to 15% for a thumbnail. I/O errors are absorbed and reported
 * as null or false.
 */
package cn.talrebex.joy.share.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ShareImageUtil {

	private static Context appContext;

	public static Bitmap loadScaledBitmap(String filePath) {
		Bitmap srcBitmap = decodeBitmap(filePath);
		Bitmap dstBitmap = null;
		if (srcBitmap != null) {
			Matrix matrix = new Matrix();
			// Scale 0.15 on both axes; for example, 720x1280 becomes 108x192.
			matrix.postScale(0.15f, 0.15f);
			// Filtering is on to smooth the downscale.
			dstBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
			// The source is recycled because only the scaled copy is returned.
			srcBitmap.recycle();
			srcBitmap = null;
		}
		return dstBitmap;
	}

	/**
	 * Returns false for a null or empty path without touching the view, and when the image could
	 * not be written.
	 */
	public static boolean saveViewAsImage(Context context, String path, View view) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		appContext = context.getApplicationContext();
		// The drawing cache must be enabled and built before getDrawingCache returns the view's
		// pixels; it is destroyed afterwards to free memory.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap scrShot = view.getDrawingCache();
		// saveBitmap recycles the bitmap it is given, here the cache bitmap.
		boolean saved = saveBitmap(scrShot, path);
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(false);
		return saved;
	}

	private static boolean saveBitmap(Bitmap srcBitmap, String filePath) {
		if (srcBitmap != null) {
			try {
				File bitmapFile = new File(filePath);
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(bitmapFile);
				} catch (FileNotFoundException e) {
					// FileNotFoundException to ignore
				}
				// A 16 KB buffer sits between the encoder and the file.
				BufferedOutputStream bos = new BufferedOutputStream(fos, 16 * 1024);
				// JPEG at quality 80; this result is returned only if closing succeeds.
				boolean compressed = srcBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
				try {
					bos.flush();
					bos.close();
					fos.close();
				} catch (IOException ioe) {
					// The file is incomplete; the stream is closed all the same.
					try {
						fos.close();
					} catch (IOException e) {
						// IOException to ignore
					}
					// A failed flush or close returns false even if compress succeeded.
					return false;
				}
				return compressed;
			} catch (Exception e) {
				// Exception to ignore
			}finally{
				// The bitmap is recycled on every path through the try, so callers must not use it
				// afterwards.
				if(srcBitmap!=null && !srcBitmap.isRecycled()){
					srcBitmap.recycle();
					srcBitmap = null;
				}
			}
		}
		return false;
	}

	private static Bitmap decodeBitmap(String filePath) {
		Bitmap decodedBitmap = null;
		try {
			File bitmapFile = new File(filePath);
			FileInputStream in = new FileInputStream(bitmapFile);
			decodedBitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException ioe) {
			// IOException to ignore
		}
		// null when the file cannot be opened or decoded.
		return decodedBitmap;
	}

}
