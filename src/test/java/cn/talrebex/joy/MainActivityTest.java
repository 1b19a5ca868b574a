package cn.talrebex.joy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
		String photo = Photos.pick();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, MainActivity.screenWidth);
		assertTrue(MainActivity.screenHeight > 0 && MainActivity.density > 0);
		ShadowActivity shadow = shadowOf(activity);
		int[] buttons = { R.id.btn_canvas, R.id.btn_function };
		Class<?>[] screens = { CanvasActivity.class, FunctionActivity.class };
		for (int i = 0; i < 2; i++) {
			FunctionActivity.imagePath = null;
			activity.findViewById(buttons[i]).performClick();
			Intent pick = shadow.getNextStartedActivity();
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo))));
			assertEquals(photo, FunctionActivity.imagePath);
			assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void aCancelledPickOpensNothing() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.btn_canvas).performClick();
		ShadowActivity shadow = shadowOf(activity);
		shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
	}
}
