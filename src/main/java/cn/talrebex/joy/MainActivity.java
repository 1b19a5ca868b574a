package cn.talrebex.joy;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

import app.facade.ServiceProxy;

import dasr.xs.pt.swdx.R;

/**
 * The start: measures the screen, starts the service client, and opens the tool canvas or the
 * function grid on a picked photo.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	public static float density = 1;
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	// The request code is the screen that the picked photo opens.
	private static final int PICK_FOR_CANVAS = 1;
	private static final int PICK_FOR_FUNCTIONS = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		density = metrics.density;
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		ServiceProxy.init(this, "YOUR_SERVICE_KEY");
		ServiceProxy.start();
		setContentView(R.layout.main);
		findViewById(R.id.btn_canvas).setOnClickListener(this);
		findViewById(R.id.btn_function).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(pick, v.getId() == R.id.btn_canvas ? PICK_FOR_CANVAS : PICK_FOR_FUNCTIONS);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		String path = getPath(data.getData());
		if (path == null) {
			return;
		}
		FunctionActivity.imagePath = path;
		startActivity(new Intent(this, requestCode == PICK_FOR_CANVAS ? CanvasActivity.class : FunctionActivity.class));
	}

	/**
	 * A file: uri's path, or the media store's data column for a content: uri.
	 */
	private String getPath(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
