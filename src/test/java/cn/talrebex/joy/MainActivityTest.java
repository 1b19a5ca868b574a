/*
 * Robolectric tests of the main screen. Setup must publish the screen's width, height and density
 * as statics. Each of the two buttons starts an ACTION_PICK intent. An OK result carrying a file
 * or content URI then sets FunctionActivity.imagePath and starts that button's screen, and a
 * cancelled pick starts nothing. MediaStoreProvider answers the content-URI case with one row
 * holding the path the test gives it.
 */
package cn.talrebex.joy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import dasr.xs.pt.swdx.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void measuresTheScreenAndOpensEachScreenWithAPickedPhoto() throws Exception {
		// Photos.pick also sets FunctionActivity.imagePath, so each loop pass clears it first;
		// otherwise the path check after the result would pass even if the result set nothing.
		String photo = Photos.pick();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, MainActivity.screenWidth);
		assertTrue(MainActivity.screenHeight > 0 && MainActivity.density > 0);
		ShadowActivity shadow = shadowOf(activity);
		int[] buttons = { R.id.btn_canvas, R.id.btn_function };
		Class<?>[] screens = { CanvasActivity.class, FunctionActivity.class };
		// Pass 0 pairs btn_canvas with CanvasActivity and pass 1 pairs btn_function with
		// FunctionActivity.
		for (int i = 0; i < 2; i++) {
			FunctionActivity.imagePath = null;
			activity.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so the next call sees only
			// what the result handler starts afterwards.
			Intent pick = shadow.getNextStartedActivity();
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo))));
			assertEquals(photo, FunctionActivity.imagePath);
			assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** The media store, as a gallery answers for a picked photo. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Static because Robolectric builds the provider instance; the test sets the value before
		 * that, and query reads it on every call.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The URI, selection and order are ignored, so any query gets this one row. The
			// caller's projection must name exactly one column, because MatrixCursor rejects a row
			// of another length.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void aContentUriGivesTheMediaStoresPath() throws Exception {
		MediaStoreProvider.path = Photos.pick();
		Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.btn_function).performClick();
		ShadowActivity shadow = shadowOf(activity);
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		// The path comes from the provider's row, so a content URI is resolved through a query
		// rather than read as a file path.
		assertEquals(MediaStoreProvider.path, FunctionActivity.imagePath);
	}

	@Test
	public void aCancelledPickOpensNothing() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.btn_canvas).performClick();
		ShadowActivity shadow = shadowOf(activity);
		// The cancelled result carries no data intent at all.
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
	}
}
