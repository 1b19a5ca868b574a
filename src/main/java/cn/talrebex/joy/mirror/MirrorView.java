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

/**
 * Mirror effect that counts taps and plays a hit sound on each one.
 */
public class MirrorView extends TouchCanvasView {

	private boolean soundEnabled = true;
	private int hitCount = 0;
	private Paint textPaint = null;
	private Rect textBounds = new Rect();

	public MirrorView(Context context) {
		this(context, null);
	}

	public MirrorView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.soundEnabled = MusicSettings.isMusicOn(context);

		// 257 is ANTI_ALIAS_FLAG plus DEV_KERN_TEXT_FLAG.
		this.textPaint = new Paint(257);
		this.textPaint.setTextSize(getContext().getResources().getDimension(
				R.dimen.button_text_size));
		this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		this.textPaint.setShadowLayer(3.0F, 1.0F, 1.0F,
				context.getResources().getColor(R.color.white));
		this.textPaint
				.setColor(context.getResources().getColor(R.color.red));

	}

	public final void setZoom(float paramFloat) {
		// The zoom becomes a whole percentage: 1.4 gives 140, and 1.234 is cut to 123.
		int i = (int) (100.0F * paramFloat);
		UpJoyJNILib.mirrorCircle(i);
		this.handler.postDelayed(this.redrawTask, 5L);
	}

	public final void onTouchDown(int paramInt1, int paramInt2) {

		UpJoyJNILib.mirrorDown(paramInt1, paramInt2);
		playSound(true);
		// Grows on every touch down and is shown by drawHitCount.
		this.hitCount += 1;
		this.handler.postDelayed(this.redrawTask, 5L);
	}

	public final void loadBitmap(Bitmap paramBitmap) {
		this.bitmap = paramBitmap;
		int i = this.bitmap.getWidth();
		int j = this.bitmap.getHeight();
		UpJoyJNILib.resetMirror(this.bitmap, i, j);
		this.handler.postDelayed(this.redrawTask, 1L);
	}

	public final void drawHitCount(Canvas canvas) {
		String hitCount = String.format(
				getContext().getString(R.string.hit_counts), this.hitCount);
		this.textPaint.getTextBounds(hitCount, 0, hitCount.length(),
				this.textBounds);

		// Centres the text: a 480-wide bitmap and 100-wide text give x = 190, as the subtraction
		// binds before the shift.
		int n = (this.bitmap.getWidth()
				- this.textBounds.width() >> 1);
		// The baseline sits at twice the text height from the top.
		int dis = this.textBounds.height()<< 1;
		canvas.drawText(hitCount,n, dis,this.textPaint);
	}

	public final void setSoundEnabled(boolean paramBoolean) {
		this.soundEnabled = paramBoolean;
	}

	public final void onTouchMove(int x, int y) {
	}

	public final void applyBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		UpJoyJNILib.initMirror(this.bitmap, this.bitmap.getWidth(),
				this.bitmap.getHeight());
		this.handler.postDelayed(this.redrawTask, 1L);
		// Showing a new bitmap plays the ko sound; taps play hit.
		playSound(false);
	}

	public final void onTouchUp(int x, int y) {
	}

	/**
	 * No redraw is scheduled here; touches, zoom and bitmap changes trigger redraws.
	 */
	protected void onDraw(Canvas paramCanvas) {
		UpJoyJNILib.updateMirror();
		paramCanvas.drawBitmap(this.bitmap, 0.0F, 0.0F, null);
		drawHitCount(paramCanvas);
	}

	private void playSound(boolean paramBoolean) {
		// Nothing plays when sound is off or the music stream volume is 0.
		MediaPlayer localMediaPlayer = null;
		if (this.soundEnabled)
			try {
				AudioManager localAudioManager = (AudioManager) getContext()
						.getSystemService("audio");
				if (localAudioManager.getStreamVolume(3) != 0) {
					localMediaPlayer = new MediaPlayer();
					localMediaPlayer.setAudioStreamType(3);

					int resId = paramBoolean ? R.raw.hit : R.raw.ko;
					AssetFileDescriptor localAssetFileDescriptor = getResources()
							.openRawResourceFd(resId);
					localMediaPlayer.setDataSource(
							localAssetFileDescriptor.getFileDescriptor(),
							localAssetFileDescriptor.getStartOffset(),
							localAssetFileDescriptor.getLength());
					// The descriptor may be closed as soon as setDataSource returns.
					localAssetFileDescriptor.close();
					localMediaPlayer.setLooping(false);
					localMediaPlayer
							.setOnPreparedListener(new MirrorPreparedListener(
									this));
					// Each sound gets its own player, started when prepared and released on
					// completion.
					localMediaPlayer.prepareAsync();

					localMediaPlayer
							.setOnCompletionListener(new MirrorCompletionListener(
									this));
				}
			} catch (IllegalStateException e) {
				localMediaPlayer.release();
				e.printStackTrace();
			} catch (IOException e) {
				// A player that could not be set up is released here, as no completion will come.
				localMediaPlayer.release();
				e.printStackTrace();
			}
	}
}
