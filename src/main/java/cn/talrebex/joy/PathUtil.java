package cn.talrebex.joy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files in the app's picture folder on external storage.
 */
public final class PathUtil {

	/** The file that saveBitmap wrote last, or null. */
	public static String lastSaved = null;

	/**
	 * name starts with "/", e.g. "/screen_shot_to_share.jpg"; the folder is made when missing.
	 */
	public static String getFilePath(String name) {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "joy");
		dir.mkdirs();
		return dir.getPath() + name;
	}

	/**
	 * Writes the bitmap as a new JPEG file and returns its path, or null when it could not be written.
	 */
	public static String saveBitmap(Context context, Bitmap bitmap) {
		String path = getFilePath("/joy_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		lastSaved = path;
		return path;
	}
}
