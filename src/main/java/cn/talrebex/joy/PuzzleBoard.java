package cn.talrebex.joy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The photo at a path, decoded and scaled to the size asked, as a mutable bitmap the effects write
 * into.
 */
public final class PuzzleBoard {

	private Bitmap bitmap;

	public PuzzleBoard(String path, int width, int height) {
		Bitmap decoded = BitmapFactory.decodeFile(path);
		Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
		bitmap = scaled.copy(Bitmap.Config.ARGB_8888, true);
		if (scaled != decoded) {
			scaled.recycle();
		}
		decoded.recycle();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void release() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
