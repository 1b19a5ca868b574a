/*
 * Builds the mirror screen: inflates mirror_main, starts its MirrorView on the host
 * CanvasActivity's source bitmap, and wires a ZoomControl, five mirror radio buttons and a music
 * toggle. Zoom changes flow through MirrorZoomHandler into applyZoom, which sets the view's circle
 * size; radio checks set UpJoyJNILib.mirrorType 0 to 4; the music button stores its state and
 * updates the view. saveImage stamps the hit count and a logo onto the view's bitmap before saving
 * it.
 */
package cn.talrebex.joy.mirror;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.talrebex.joy.CanvasActivity;
import cn.talrebex.joy.ImageFragment;
import cn.talrebex.joy.MusicSettings;
import cn.talrebex.joy.PathUtil;
import cn.talrebex.joy.UpJoyJNILib;
import cn.talrebex.joy.ZoomControl;

import dasr.xs.pt.swdx.R;

public final class MirrorFragment extends ImageFragment implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * lastZoom holds the last value forwarded or armed and is reset to -1 by MirrorZoomHandler;
	 * defaultZoom is the control's maximum, 1.4.
	 */
	float baseZoom, defaultZoom, lastZoom;
	/**
	 * zoomState is 0 until a zoom differing from baseZoom arrives, 1 once armed, and 2 after a
	 * value reaches the view or a zoom action other than 0 or 1 ends.
	 */
	int zoomState=0;
	private ZoomControl zoomControl;
	private ImageView cleanButton = null;

	// The first change only arms the zoom; later changes are passed to the mirror view
	void applyZoom(float zoom) {
		// Example with zoomState 0 and baseZoom not 1.0: a call with 1.0 only stores lastZoom=1.0
		// and sets zoomState 1; a call with 1.2 differs, reaches setZoom and moves zoomState to 2;
		// repeating 1.2 does nothing.
		if ((this.lastZoom != zoom) && (this.zoomState != 0)) {
			this.lastZoom = zoom;
			((MirrorView) this.canvasView).setZoom(zoom);
			if (this.zoomState == 1)
				this.zoomState = 2;
		} else if ((this.zoomState == 0) && (this.baseZoom != zoom)) {
			this.lastZoom = zoom;
			this.zoomState = 1;
		}
	}

	@Override
	public final void saveImage() {
		// Draws straight into the bitmap from getBitmap, which Canvas.setBitmap requires to be
		// mutable.
		Canvas canvas = new Canvas();
		Bitmap bitmap = canvasView.getBitmap();
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		canvas.setBitmap(bitmap);
		((MirrorView) canvasView).drawHitCount(canvas);

		Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
		// Puts the logo at the right edge, its bottom half a logo height above the bottom: a
		// 400x600 bitmap with an 80x40 logo gives (320, 540).
		canvas.drawBitmap(logo, w - logo.getWidth(),
				h - (int) (1.5 * logo.getHeight()), null);
		PathUtil.saveBitmap(getActivity(), bitmap);
	}

	@Override
	public final View createCanvasView() {
		// The clean button belongs to the activity's layout, not the inflated mirror_main.
		this.cleanButton = ((ImageView) getActivity().findViewById(R.id.btn_clean));
		// onShow shows it again.
		this.cleanButton.setVisibility(View.GONE);
		RelativeLayout layout = (RelativeLayout) LayoutInflater
				.from(getActivity()).inflate(R.layout.mirror_main, null);

		this.canvasView = ((MirrorView) layout
				.findViewById(R.id.mirror_view));
		this.canvasView.applyBitmap(((CanvasActivity) getActivity()).getSourceBitmap());
		this.zoomControl = (ZoomControl) layout
				.findViewById(R.id.zoom_control);
		// 1.4 is both the zoom control's maximum and the target of MirrorZoomHandler's action 0.
		this.defaultZoom = 1.4F;
		this.zoomControl.setMaxZoom(this.defaultZoom);
		this.zoomControl.setMinZoom(1.0F);
		this.zoomControl.reset();
		this.zoomControl.setZoomListener(new MirrorZoomHandler(this));

		RadioGroup mirrorGroup = (RadioGroup) layout
				.findViewById(R.id.radiogroup);
		// The listener is attached before mirror_1 is clicked, so that click reaches
		// onCheckedChanged and sets mirrorType 0 at start.
		mirrorGroup.setOnCheckedChangeListener(this);
		((RadioButton) layout.findViewById(R.id.mirror_1))
				.performClick();

		ImageView button = (ImageView) layout
				.findViewById(R.id.btn_music);
		// The icon starts in line with the stored music setting.
		button.setImageResource(MusicSettings.isMusicOn(getActivity()) ? R.drawable.music_on
				: R.drawable.music_off);
		button.setOnClickListener(this);
		return layout;
	}

	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the five buttons to mirrorType 0 to 4; any other id leaves the type unchanged.
		switch (checkedId) {
		case R.id.mirror_1:
			UpJoyJNILib.mirrorType(0);
			break;
		case R.id.mirror_2:
			UpJoyJNILib.mirrorType(1);
			break;
		case R.id.mirror_3:
			UpJoyJNILib.mirrorType(2);
			break;
		case R.id.mirror_4:
			UpJoyJNILib.mirrorType(3);
			break;
		case R.id.mirror_5:
			UpJoyJNILib.mirrorType(4);
			break;
		}
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_music:
			// Flips the setting, writes it as music_play in joy.preferences with a synchronous
			// commit, then applies it to the view and swaps the icon.
			boolean play = !MusicSettings.isMusicOn(getActivity());
			SharedPreferences.Editor editor = getActivity()
					.getSharedPreferences("joy.preferences", Context.MODE_PRIVATE).edit();
			editor.putBoolean("music_play", play);
			editor.commit();
			((MirrorView) canvasView).setSoundEnabled(play);
			((ImageView) view.findViewById(R.id.btn_music))
					.setImageResource(play ? R.drawable.music_on
							: R.drawable.music_off);
			break;
		}
	}

	@Override
	public final void onShow() {
		super.onShow();
		// The clean button is hidden in createCanvasView and comes back here.
		this.cleanButton.setVisibility(View.VISIBLE);
	}

}
