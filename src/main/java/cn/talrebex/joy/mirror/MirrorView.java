/*
 * Counts taps on a mirror canvas: applyBitmap starts UpJoyJNILib's mirror and plays the ko clip,
 * loadBitmap resets it for a new image, and each touch down calls mirrorDown, plays the hit clip,
 * adds one to the count and schedules a redraw. onDraw lets updateMirror refresh the bitmap, draws
 * it and overlays the count. Redraws are requested only by setZoom, touch down and bitmap changes,
 * because onDraw does not post redrawTask.
 */
package cn.talrebex.joy.mirror;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import cn.talrebex.joy.MusicSettings;
import cn.talrebex.joy.TouchCanvasView;
import cn.talrebex.joy.UpJoyJNILib;

import dasr.xs.pt.swdx.R;

import java.io.IOException;

public class MirrorView extends TouchCanvasView {

	private boolean soundEnabled = true;
	/**
	 * Counts touch downs since construction; bitmap changes do not reset it.
	 */
	private int hitCount = 0;
	private Paint textPaint = null;
	/**
	 * Reused by drawHitCount to measure the text without a new Rect per draw.
	 */
	private Rect textBounds = new Rect();

	/**
	 * Chains to the two-argument constructor so views built in code and inflated views share the
	 * same setup.
	 */
	public MirrorView(Context context) {
		this(context, null);
	}

	public MirrorView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.soundEnabled = MusicSettings.isMusicOn(context);

		this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
		this.textPaint.setTextSize(getContext().getResources().getDimension(
				R.dimen.button_text_size));
		this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		this.textPaint.setShadowLayer(3.0F, 1.0F, 1.0F,
				context.getResources().getColor(R.color.white));
		this.textPaint
				.setColor(context.getResources().getColor(R.color.red));

	}

	public final void setZoom(float zoom) {
		// Scales the zoom by 100 for mirrorCircle: 1.0 gives 100, 1.4 gives 140, and the cast
		// truncates, so 1.234 gives 123.
		UpJoyJNILib.mirrorCircle((int) (100.0F * zoom));
		this.handler.postDelayed(this.redrawTask, 5L);
	}

	public final void onTouchDown(int x, int y) {

		UpJoyJNILib.mirrorDown(x, y);
		playSound(true);
		this.hitCount += 1;
		this.handler.postDelayed(this.redrawTask, 5L);
	}

	public final void loadBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		UpJoyJNILib.resetMirror(this.bitmap, this.bitmap.getWidth(), this.bitmap.getHeight());
		this.handler.postDelayed(this.redrawTask, 1L);
	}

	public final void drawHitCount(Canvas canvas) {
		String hitCount = String.format(
				getContext().getString(R.string.hit_counts), this.hitCount);
		this.textPaint.getTextBounds(hitCount, 0, hitCount.length(),
				this.textBounds);

		// Centers the text: the shift binds after the subtraction, so a 480 px bitmap with 200 px
		// text gives x=140.
		int x = (this.bitmap.getWidth()
				- this.textBounds.width() >> 1);
		// Puts the baseline at twice the text height, e.g. 60 for 30 px text.
		int y = this.textBounds.height()<< 1;
		canvas.drawText(hitCount,x, y,this.textPaint);
	}

	public final void setSoundEnabled(boolean enabled) {
		this.soundEnabled = enabled;
	}

	public final void onTouchMove(int x, int y) {
	}

	public final void applyBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		UpJoyJNILib.initMirror(this.bitmap, this.bitmap.getWidth(),
				this.bitmap.getHeight());
		this.handler.postDelayed(this.redrawTask, 1L);
		// The ko clip plays once at setup; loadBitmap stays silent.
		playSound(false);
	}

	public final void onTouchUp(int x, int y) {
	}

	protected void onDraw(Canvas canvas) {
		UpJoyJNILib.updateMirror();
		canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, null);
		drawHitCount(canvas);
	}

	private void playSound(boolean hit) {
		MediaPlayer player = null;
		// With sound disabled no player is created at all.
		if (this.soundEnabled)
			try {
				AudioManager audioManager = (AudioManager) getContext()
						.getSystemService(Context.AUDIO_SERVICE);
				// A muted music stream also skips creating a player.
				if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
					player = new MediaPlayer();
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);

					int resId = hit ? R.raw.hit : R.raw.ko;
					AssetFileDescriptor descriptor = getResources()
							.openRawResourceFd(resId);
					player.setDataSource(
							descriptor.getFileDescriptor(),
							descriptor.getStartOffset(),
							descriptor.getLength());
					// The descriptor can be closed once setDataSource has returned, as MediaPlayer
					// keeps its own reference.
					descriptor.close();
					player.setLooping(false);
					player
							.setOnPreparedListener(new MirrorPreparedListener(
									this));
					// prepareAsync returns at once; MirrorPreparedListener starts playback and
					// MirrorCompletionListener releases the player, so each call owns one player
					// for a single play.
					player.prepareAsync();

					player
							.setOnCompletionListener(new MirrorCompletionListener(
									this));
				}
			} catch (IllegalStateException e) {
				player.release();
				e.printStackTrace();
			} catch (IOException e) {
				// A player that could not be set up is released here, as no completion will come.
				player.release();
				e.printStackTrace();
			}
	}
}
