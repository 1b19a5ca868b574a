package cn.talrebex.joy;

import android.graphics.Bitmap;

import java.util.Random;

/**
 * The image effects, on the pixels of the bitmaps they are handed. Each init or ...ChangeBitmap
 * call keeps the bitmap and a copy of its first pixels; touches change the effect's state; the
 * update call writes the next frame into the same bitmap.
 */
public final class UpJoyJNILib {

	/** The colour of a torn gap and of the puzzle's empty cell. */
	static final int BLANK = 0xFF000000;

	private static int[] pixels(Bitmap b, int w, int h) {
		int[] p = new int[w * h];
		b.getPixels(p, 0, w, 0, 0, w, h);
		return p;
	}

	private static void write(Bitmap b, int[] p, int w, int h) {
		if (b != null && !b.isRecycled()) {
			b.setPixels(p, 0, w, 0, 0, w, h);
		}
	}

	private static int clamp(int v, int lo, int hi) {
		return v < lo ? lo : v > hi ? hi : v;
	}

	private static boolean inside(int x, int y, int w, int h) {
		return x >= 0 && y >= 0 && x < w && y < h;
	}

	/** a blended toward b by alpha (0 keeps a, 255 gives b). */
	private static int blend(int a, int b, int alpha) {
		int r = ((a >> 16 & 0xFF) * (255 - alpha) + (b >> 16 & 0xFF) * alpha) / 255;
		int g = ((a >> 8 & 0xFF) * (255 - alpha) + (b >> 8 & 0xFF) * alpha) / 255;
		int bl = ((a & 0xFF) * (255 - alpha) + (b & 0xFF) * alpha) / 255;
		return 0xFF000000 | r << 16 | g << 8 | bl;
	}

	private static int brightness(int c) {
		return ((c >> 16 & 0xFF) + (c >> 8 & 0xFF) + (c & 0xFF)) / 3;
	}

	// ---- Warp: output pixel p shows the photo at p + (fingerDx, fingerDy)[p].
	private static Bitmap fingerBitmap;
	private static int fingerW, fingerH, fingerLastX, fingerLastY;
	private static int[] fingerSrc;
	private static float[] fingerDx, fingerDy;
	private static boolean fingerDragging, fingerDirty;

	public static void initFinger(Bitmap b, int w, int h) {
		fingerChangeBitmap(b, w, h);
	}

	public static void fingerChangeBitmap(Bitmap b, int w, int h) {
		fingerBitmap = b;
		fingerW = w;
		fingerH = h;
		fingerSrc = pixels(b, w, h);
		fingerDx = new float[w * h];
		fingerDy = new float[w * h];
		fingerDragging = false;
		fingerDirty = true;
	}

	public static void fingerDown(int x, int y) {
		fingerDragging = fingerSrc != null && inside(x, y, fingerW, fingerH);
		fingerLastX = x;
		fingerLastY = y;
	}

	/**
	 * Pushes the picture around the last point toward (x, y): fully at that point, fading to
	 * nothing at the rim of the radius.
	 */
	public static void fingerMove(int x, int y) {
		if (!fingerDragging || !inside(x, y, fingerW, fingerH)) {
			return;
		}
		int w = fingerW, h = fingerH, r = Math.max(4, Math.min(w, h) / 6);
		float mx = x - fingerLastX, my = y - fingerLastY;
		float[] dx = fingerDx.clone(), dy = fingerDy.clone();
		for (int yy = Math.max(0, fingerLastY - r); yy <= Math.min(h - 1, fingerLastY + r); yy++) {
			for (int xx = Math.max(0, fingerLastX - r); xx <= Math.min(w - 1, fingerLastX + r); xx++) {
				float d2 = (float) ((xx - fingerLastX) * (xx - fingerLastX) + (yy - fingerLastY) * (yy - fingerLastY)) / (r * r);
				if (d2 >= 1) {
					continue;
				}
				float weight = (1 - d2) * (1 - d2);
				// What shows at (xx, yy) now is what showed at q before the push.
				int qx = clamp(Math.round(xx - weight * mx), 0, w - 1);
				int qy = clamp(Math.round(yy - weight * my), 0, h - 1);
				int i = yy * w + xx, q = qy * w + qx;
				dx[i] = fingerDx[q] + qx - xx;
				dy[i] = fingerDy[q] + qy - yy;
			}
		}
		fingerDx = dx;
		fingerDy = dy;
		fingerLastX = x;
		fingerLastY = y;
		fingerDirty = true;
	}

	public static void fingerUp(int x, int y) {
		fingerDragging = false;
	}

	public static void fingerUpdate() {
		if (!fingerDirty) {
			return;
		}
		int w = fingerW, h = fingerH;
		int[] out = new int[w * h];
		for (int y = 0, i = 0; y < h; y++) {
			for (int x = 0; x < w; x++, i++) {
				int sx = clamp(Math.round(x + fingerDx[i]), 0, w - 1);
				int sy = clamp(Math.round(y + fingerDy[i]), 0, h - 1);
				out[i] = fingerSrc[sy * w + sx];
			}
		}
		write(fingerBitmap, out, w, h);
		fingerDirty = false;
	}

	// ---- Ripple: a height field; each pixel shows the photo shifted by the surface's slope.
	private static final int WAVE_DROP = 256;
	private static Bitmap waveBitmap;
	private static int waveW, waveH;
	private static int[] waveSrc, waveNow, waveBefore;
	private static boolean waveTouching, waveCalm;

	public static void initWave(Bitmap b, int w, int h) {
		waveChangeBitmap(b, w, h);
	}

	public static void waveChangeBitmap(Bitmap b, int w, int h) {
		waveBitmap = b;
		waveW = w;
		waveH = h;
		waveSrc = pixels(b, w, h);
		waveNow = new int[w * h];
		waveBefore = new int[w * h];
		waveTouching = false;
		waveCalm = false;
	}

	private static void waveDrop(int x, int y) {
		for (int yy = Math.max(1, y - 3); yy <= Math.min(waveH - 2, y + 3); yy++) {
			for (int xx = Math.max(1, x - 3); xx <= Math.min(waveW - 2, x + 3); xx++) {
				waveNow[yy * waveW + xx] = -WAVE_DROP;
			}
		}
	}

	public static void waveDown(int x, int y) {
		waveTouching = waveSrc != null && inside(x, y, waveW, waveH);
		if (waveTouching) {
			waveDrop(x, y);
		}
	}

	public static void waveMove(int x, int y) {
		if (waveTouching && inside(x, y, waveW, waveH)) {
			waveDrop(x, y);
		}
	}

	public static void waveUp(int x, int y) {
		waveTouching = false;
	}

	/**
	 * One step of the water: each height becomes half its neighbours' sum less its height a step
	 * before, damped; then the photo is written as seen through it.
	 */
	public static void waveUpdate() {
		int w = waveW, h = waveH;
		int[] next = waveBefore;
		boolean moving = false;
		for (int y = 1; y < h - 1; y++) {
			for (int x = 1, i = y * w + 1; x < w - 1; x++, i++) {
				int v = (waveNow[i - 1] + waveNow[i + 1] + waveNow[i - w] + waveNow[i + w]) / 2 - next[i];
				next[i] = v * 31 / 32;
				moving |= next[i] != 0;
			}
		}
		waveBefore = waveNow;
		waveNow = next;
		if (!moving && waveCalm) {
			return;
		}
		waveCalm = !moving;
		int[] out = waveSrc.clone();
		for (int y = 1; y < h - 1; y++) {
			for (int x = 1, i = y * w + 1; x < w - 1; x++, i++) {
				int sx = clamp(x + ((next[i - 1] - next[i + 1]) >> 3), 0, w - 1);
				int sy = clamp(y + ((next[i - w] - next[i + w]) >> 3), 0, h - 1);
				out[i] = waveSrc[sy * w + sx];
			}
		}
		write(waveBitmap, out, w, h);
	}

	// ---- Steam: the steam picture over the photo, isteamFog[i] (0..255) of it at pixel i.
	private static Bitmap isteamBitmap;
	private static int isteamW, isteamH, isteamLastX, isteamLastY;
	private static int[] isteamPhoto, isteamSteam, isteamFog;
	private static boolean isteamWiping, isteamDirty;

	public static void initIsteam(Bitmap photo, Bitmap steam, int w, int h) {
		isteamW = Math.min(w, Math.min(photo.getWidth(), steam.getWidth()));
		isteamH = Math.min(h, Math.min(photo.getHeight(), steam.getHeight()));
		isteamBitmap = photo;
		isteamPhoto = pixels(photo, isteamW, isteamH);
		isteamSteam = pixels(steam, isteamW, isteamH);
		isteamFog = new int[isteamW * isteamH];
		java.util.Arrays.fill(isteamFog, 255);
		isteamWiping = false;
		isteamDirty = true;
	}

	/** Clears round patches along the segment from (x0, y0) to (x1, y1). */
	private static void isteamWipe(int x0, int y0, int x1, int y1) {
		int r = Math.max(4, Math.min(isteamW, isteamH) / 10);
		int steps = Math.max(1, (int) (Math.hypot(x1 - x0, y1 - y0) * 2 / r));
		for (int s = 0; s <= steps; s++) {
			int cx = x0 + (x1 - x0) * s / steps, cy = y0 + (y1 - y0) * s / steps;
			for (int y = Math.max(0, cy - r); y <= Math.min(isteamH - 1, cy + r); y++) {
				for (int x = Math.max(0, cx - r); x <= Math.min(isteamW - 1, cx + r); x++) {
					if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r) {
						isteamFog[y * isteamW + x] = 0;
					}
				}
			}
		}
		isteamDirty = true;
	}

	public static void isteamDown(int x, int y) {
		isteamWiping = isteamFog != null && inside(x, y, isteamW, isteamH);
		if (isteamWiping) {
			isteamWipe(x, y, x, y);
			isteamLastX = x;
			isteamLastY = y;
		}
	}

	public static void isteamMove(int x, int y) {
		if (isteamWiping && inside(x, y, isteamW, isteamH)) {
			isteamWipe(isteamLastX, isteamLastY, x, y);
			isteamLastX = x;
			isteamLastY = y;
		}
	}

	public static void isteamUp(int x, int y) {
		isteamWiping = false;
	}

	/** The steam comes back one step over the wiped patches; the frame is written when it changed. */
	public static void isteamUpdate() {
		for (int i = 0; i < isteamFog.length; i++) {
			if (isteamFog[i] < 255) {
				isteamFog[i]++;
				isteamDirty = true;
			}
		}
		if (!isteamDirty) {
			return;
		}
		int[] out = new int[isteamFog.length];
		for (int i = 0; i < out.length; i++) {
			out[i] = blend(isteamPhoto[i], isteamSteam[i], isteamFog[i]);
		}
		write(isteamBitmap, out, isteamW, isteamH);
		isteamDirty = false;
	}

	// ---- Hit: a fun-fair mirror that bends the picture around each tap.
	private static Bitmap mirrorBitmap;
	private static int mirrorW, mirrorH, mirrorKind = 0, mirrorPercent = 100;
	private static int[] mirrorPx;
	private static boolean mirrorDirty;

	public static void initMirror(Bitmap b, int w, int h) {
		resetMirror(b, w, h);
	}

	public static void resetMirror(Bitmap b, int w, int h) {
		mirrorBitmap = b;
		mirrorW = w;
		mirrorH = h;
		mirrorPx = pixels(b, w, h);
		mirrorDirty = true;
	}

	/** 0 bulge, 1 pinch, 2 swirl, 3 stretch across, 4 stretch down. */
	public static void mirrorType(int type) {
		mirrorKind = type;
	}

	/** The bent area's radius, in percent of the base radius (a sixth of the shorter side). */
	public static void mirrorCircle(int percent) {
		mirrorPercent = percent;
	}

	public static void mirrorDown(int x, int y) {
		if (mirrorPx == null || !inside(x, y, mirrorW, mirrorH)) {
			return;
		}
		int w = mirrorW, h = mirrorH;
		int r = Math.max(4, Math.min(w, h) / 6 * mirrorPercent / 100);
		int[] old = mirrorPx.clone();
		for (int yy = Math.max(0, y - r); yy <= Math.min(h - 1, y + r); yy++) {
			for (int xx = Math.max(0, x - r); xx <= Math.min(w - 1, x + r); xx++) {
				int dx = xx - x, dy = yy - y;
				double d = Math.sqrt(dx * dx + dy * dy) / r;
				if (d >= 1) {
					continue;
				}
				double sx = xx, sy = yy;
				switch (mirrorKind) {
				case 0:
					sx = x + dx * d;
					sy = y + dy * d;
					break;
				case 1:
					sx = d == 0 ? x : x + dx / Math.sqrt(d);
					sy = d == 0 ? y : y + dy / Math.sqrt(d);
					break;
				case 2:
					double a = (1 - d) * (1 - d) * Math.PI / 1.5;
					sx = x + dx * Math.cos(a) - dy * Math.sin(a);
					sy = y + dx * Math.sin(a) + dy * Math.cos(a);
					break;
				case 3:
					sx = x + dx * d;
					break;
				case 4:
					sy = y + dy * d;
					break;
				}
				mirrorPx[yy * w + xx] = old[clamp((int) Math.round(sy), 0, h - 1) * w + clamp((int) Math.round(sx), 0, w - 1)];
			}
		}
		mirrorDirty = true;
	}

	public static void updateMirror() {
		if (mirrorDirty) {
			write(mirrorBitmap, mirrorPx, mirrorW, mirrorH);
			mirrorDirty = false;
		}
	}

	// ---- Tear: a ragged gap along the finger's path, the two sides drawn apart.
	private static final int TEAR_REACH = 14;
	private static Bitmap tearBitmap;
	private static int tearW, tearH, tearLastX, tearLastY;
	private static int[] tearPx;
	private static float tearLength;
	private static boolean tearing;

	public static void initTear(Bitmap b, int w, int h) {
		tearChangeBitmap(b, w, h);
	}

	public static void tearChangeBitmap(Bitmap b, int w, int h) {
		tearBitmap = b;
		tearW = w;
		tearH = h;
		tearPx = pixels(b, w, h);
		tearing = false;
	}

	public static void tearDown(int x, int y) {
		tearing = tearPx != null && inside(x, y, tearW, tearH);
		tearLastX = x;
		tearLastY = y;
	}

	public static void tearMove(int x, int y) {
		double len = Math.hypot(x - tearLastX, y - tearLastY);
		if (!tearing || !inside(x, y, tearW, tearH) || len < 1) {
			return;
		}
		int w = tearW, h = tearH;
		double ux = (x - tearLastX) / len, uy = (y - tearLastY) / len;
		int[] old = tearPx.clone();
		for (int yy = Math.max(0, Math.min(y, tearLastY) - TEAR_REACH); yy <= Math.min(h - 1, Math.max(y, tearLastY) + TEAR_REACH); yy++) {
			for (int xx = Math.max(0, Math.min(x, tearLastX) - TEAR_REACH); xx <= Math.min(w - 1, Math.max(x, tearLastX) + TEAR_REACH); xx++) {
				double vx = xx - tearLastX, vy = yy - tearLastY;
				double along = vx * ux + vy * uy, side = vy * ux - vx * uy;
				if (along < 0 || along > len || Math.abs(side) >= TEAR_REACH) {
					continue;
				}
				// The gap's half width, 2 to 6 pixels, changes every 4 pixels along the tear.
				int gap = 2 + (int) ((tearLength + along) / 4) * 7919 % 5;
				if (Math.abs(side) < gap) {
					tearPx[yy * w + xx] = BLANK;
					continue;
				}
				double shift = Math.signum(side) * gap * (TEAR_REACH - Math.abs(side)) / (TEAR_REACH - gap);
				int sx = clamp((int) Math.round(xx + shift * uy), 0, w - 1);
				int sy = clamp((int) Math.round(yy - shift * ux), 0, h - 1);
				tearPx[yy * w + xx] = old[sy * w + sx];
			}
		}
		tearLength += len;
		tearLastX = x;
		tearLastY = y;
		write(tearBitmap, tearPx, w, h);
	}

	public static void tearUp(int x, int y) {
		tearing = false;
	}

	public static void freeTear() {
		tearBitmap = null;
		tearPx = null;
		tearing = false;
	}

	// ---- Sliding puzzle: gameCells[cell] is the tile shown there; tile n * n - 1 is the gap.
	private static Bitmap gameBitmap;
	private static int gameW, gameH, gameN, gameEmpty;
	private static int[] gameSrc, gameCells;
	private static boolean gameDirty;
	private static final Random random = new Random();

	public static void initGame(Bitmap b, int difficulty, int w, int h) {
		gameChangeBitmap(b, difficulty, w, h);
	}

	/** Cuts the picture into n x n tiles, n = 3 + difficulty, and shuffles with legal moves only. */
	public static void gameChangeBitmap(Bitmap b, int difficulty, int w, int h) {
		gameBitmap = b;
		gameW = w;
		gameH = h;
		gameSrc = pixels(b, w, h);
		gameN = 3 + difficulty;
		gameCells = new int[gameN * gameN];
		for (int i = 0; i < gameCells.length; i++) {
			gameCells[i] = i;
		}
		gameEmpty = gameCells.length - 1;
		int previous = -1;
		for (int k = 0; k < gameCells.length * 20 || isSolved(); k++) {
			int[] around = { gameEmpty - gameN, gameEmpty + gameN, gameEmpty % gameN > 0 ? gameEmpty - 1 : -1,
					gameEmpty % gameN < gameN - 1 ? gameEmpty + 1 : -1 };
			int next = around[random.nextInt(4)];
			if (next >= 0 && next < gameCells.length && next != previous) {
				previous = gameEmpty;
				slide(next);
			}
		}
		gameDirty = true;
	}

	private static boolean isSolved() {
		for (int i = 0; i < gameCells.length; i++) {
			if (gameCells[i] != i) {
				return false;
			}
		}
		return true;
	}

	private static void slide(int cell) {
		gameCells[gameEmpty] = gameCells[cell];
		gameCells[cell] = gameCells.length - 1;
		gameEmpty = cell;
	}

	/** A tile next to the gap slides into it; any other tap does nothing. */
	public static void gameDown(int x, int y) {
		if (gameCells == null || !inside(x, y, gameW / gameN * gameN, gameH / gameN * gameN)) {
			return;
		}
		int col = x / (gameW / gameN), row = y / (gameH / gameN);
		if (Math.abs(col - gameEmpty % gameN) + Math.abs(row - gameEmpty / gameN) == 1) {
			slide(row * gameN + col);
			gameDirty = true;
		}
	}

	public static void updateGame() {
		if (!gameDirty) {
			return;
		}
		int w = gameW, tw = gameW / gameN, th = gameH / gameN;
		int[] out = gameSrc.clone();
		for (int cell = 0; cell < gameCells.length; cell++) {
			int tile = gameCells[cell];
			int cx = cell % gameN * tw, cy = cell / gameN * th, tx = tile % gameN * tw, ty = tile / gameN * th;
			for (int y = 0; y < th; y++) {
				for (int x = 0; x < tw; x++) {
					out[(cy + y) * w + cx + x] = tile == gameCells.length - 1 ? BLANK : gameSrc[(ty + y) * w + tx + x];
				}
			}
		}
		write(gameBitmap, out, gameW, gameH);
		gameDirty = false;
	}

	public static void freeGame() {
		gameBitmap = null;
		gameSrc = null;
		gameCells = null;
	}

	// ---- Face swap: two marks, each a mask-sized area centred on a touch.
	private static Bitmap faceBitmap;
	private static int faceW, faceH, maskW, maskH, hiliteW, hiliteH, faceNext, faceDragged = -1;
	private static int[] facePx, faceMask, faceHilite;
	private static final int[] markX = new int[2], markY = new int[2];
	private static final boolean[] marked = new boolean[2];
	private static boolean faceDirty;

	public static void initFace(Bitmap photo, Bitmap mask, Bitmap hilite) {
		maskW = mask.getWidth();
		maskH = mask.getHeight();
		faceMask = pixels(mask, maskW, maskH);
		hiliteW = hilite.getWidth();
		hiliteH = hilite.getHeight();
		faceHilite = pixels(hilite, hiliteW, hiliteH);
		faceChangeBitmap(photo, photo.getWidth(), photo.getHeight());
	}

	public static void faceChangeBitmap(Bitmap b, int w, int h) {
		faceBitmap = b;
		faceW = w;
		faceH = h;
		facePx = pixels(b, w, h);
		clearMarks();
	}

	private static void clearMarks() {
		marked[0] = marked[1] = false;
		faceNext = 0;
		faceDragged = -1;
		faceDirty = true;
	}

	/** The first touch marks face A, the next face B, then A again. */
	public static void faceDown(int x, int y) {
		if (facePx == null || !inside(x, y, faceW, faceH)) {
			return;
		}
		faceDragged = faceNext;
		faceNext = 1 - faceNext;
		faceMove(x, y);
	}

	public static void faceMove(int x, int y) {
		if (faceDragged < 0 || !inside(x, y, faceW, faceH)) {
			return;
		}
		markX[faceDragged] = x;
		markY[faceDragged] = y;
		marked[faceDragged] = true;
		faceDirty = true;
	}

	public static void faceUp(int x, int y) {
		faceDragged = -1;
	}

	/** The photo with each mark lit through the highlight mask. */
	public static void faceUpdate() {
		if (!faceDirty) {
			return;
		}
		int[] out = facePx.clone();
		for (int m = 0; m < 2; m++) {
			if (!marked[m]) {
				continue;
			}
			for (int y = 0; y < hiliteH; y++) {
				for (int x = 0; x < hiliteW; x++) {
					int px = markX[m] - hiliteW / 2 + x, py = markY[m] - hiliteH / 2 + y;
					if (inside(px, py, faceW, faceH)) {
						int light = faceHilite[y * hiliteW + x];
						out[py * faceW + px] = blend(out[py * faceW + px], light, brightness(light) / 2);
					}
				}
			}
		}
		write(faceBitmap, out, faceW, faceH);
		faceDirty = false;
	}

	/** Swaps the two marked areas, each blended in through the face mask; needs both marks. */
	public static void saveFace() {
		if (!marked[0] || !marked[1]) {
			return;
		}
		int[] old = facePx.clone();
		for (int y = 0; y < maskH; y++) {
			for (int x = 0; x < maskW; x++) {
				int ax = markX[0] - maskW / 2 + x, ay = markY[0] - maskH / 2 + y;
				int bx = markX[1] - maskW / 2 + x, by = markY[1] - maskH / 2 + y;
				int alpha = brightness(faceMask[y * maskW + x]);
				if (alpha > 0 && inside(ax, ay, faceW, faceH) && inside(bx, by, faceW, faceH)) {
					int a = ay * faceW + ax, b = by * faceW + bx;
					facePx[a] = blend(old[a], old[b], alpha);
					facePx[b] = blend(old[b], old[a], alpha);
				}
			}
		}
		clearMarks();
	}

	/** Drops the marks and writes the photo without their highlight. */
	public static void cleanFace() {
		if (facePx != null) {
			clearMarks();
			write(faceBitmap, facePx, faceW, faceH);
		}
	}
}
