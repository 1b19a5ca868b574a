package cn.talrebex.joy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.talrebex.joy.finger.FingerFragment;
import cn.talrebex.joy.mirror.MirrorFragment;

import dasr.xs.pt.swdx.R;

@RunWith(RobolectricTestRunner.class)
public class CanvasActivityTest {

	private CanvasActivity activity;

	@Before
	public void open() throws Exception {
		Photos.pick();
		activity = Robolectric.buildActivity(CanvasActivity.class).setup().get();
		Photos.idle(Duration.ofMillis(10));
	}

	@Test
	public void opensOnHitWithThePhotoScaledToTheContent() {
		assertTrue(activity.imageFragment instanceof MirrorFragment);
		assertEquals(activity.getString(R.string.hit), ((android.widget.TextView) activity.findViewById(R.id.canvas_title)).getText().toString());
		assertEquals(activity.contentView.getWidth(), activity.imageFragment.getCanvasView().getBitmap().getWidth());
		assertEquals(activity.contentView.getHeight(), activity.imageFragment.getCanvasView().getBitmap().getHeight());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_clean).getVisibility());
	}

	@Test
	public void aTapInTheStripSwitchesTool() {
		HorizontalListView strip = (HorizontalListView) activity.findViewById(R.id.tool_list);
		Photos.tap(strip.getChildAt(1));
		assertTrue(activity.imageFragment instanceof FingerFragment);
		assertEquals(1, activity.currentIndex);
	}
}
