package jp.renlaro.tarako_tataki;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.data.LocalINI;

/**
 * Shared helpers: random numbers, the 256-step direction tables, drawing, vibration and the
 * hi-score tables.
 */
public class T {
	/**
	 * One unseeded Random for all callers, so each run plays out differently.
	 */
	static Random random = new Random();

	/**
	 * Direction i of 256 steps around the circle: arc_x is cos*256, arc_y is -sin*256 (screen y
	 * grows downward), so 0 moves right, 64 up, 128 left and 192 down. arc_c is the angle in degrees.
	 */
	public static final int[] arc_x = new int[256];
	public static final int[] arc_y = new int[256];
	public static final float[] arc_c = new float[256];
	static {
		for (int i = 0; i < 256; i++) {
			// Example: i = 32 is 45 degrees, so arc_x is 181 and arc_y is -181 (up and to the
			// right).
			double r = Math.PI * 2 * i / 256;
			arc_x[i] = (int)Math.round(Math.cos(r) * 256);
			arc_y[i] = (int)Math.round(-Math.sin(r) * 256);
			// i = 64 gives 90.0 degrees.
			arc_c[i] = i * 360f / 256f;
		}
	}

	/**
	 * A random int in 0..n-1.
	 */
	public static int rand(int n) {
		// n must be positive, or nextInt throws IllegalArgumentException.
		return random.nextInt(n);
	}

	/**
	 * The text with its shadow 2 px lower right, in the size and alignment set on paint.
	 */
	public static void drawShadowText(String str, float x, float y, int color, int shadowColor, Canvas canvas, Paint paint) {
		paint.setColor(shadowColor);
		// The shadow is drawn first so the text covers it. paint is left with color set.
		canvas.drawText(str, x + 2, y + 2, paint);
		paint.setColor(color);
		canvas.drawText(str, x, y, paint);
	}

	/**
	 * The bitmap centred on (x, y), scaled by sx and sy and rotated by rot degrees.
	 */
	public static void drawBitmap(Bitmap bmp, float x, float y, float sx, float sy, float rot, Canvas canvas, Paint paint) {
		canvas.save();
		canvas.translate(x, y);
		canvas.rotate(rot);
		canvas.scale(sx, sy);
		// Drawing at minus half the size makes the rotation and scale pivot on the bitmap's
		// centre. The halves are integers, so an odd size is off by half a pixel.
		canvas.drawBitmap(bmp, -bmp.getWidth() / 2, -bmp.getHeight() / 2, paint);
		canvas.restore();
	}

	/**
	 * Vibrates for ms when the Vibrate option is on.
	 */
	public static void vibrate(int ms) {
		// When vib_se is 0 or there is no vibrator, nothing happens.
		if (GV.vib_se != 0 && GV.vib != null) {
			GV.vib.vibrate(ms);
		}
	}

	/**
	 * Hi-score tables in LocalINI.d: type 0 is TYPE-A and 1 TYPE-B, rank 1..RANKING_MAX, field 0
	 * the score, 1 the level and 2 the date as yyyymmdd. A row with level 0 is empty.
	 */
	static int rankingIndex(int type, int rank, int field) {
		// Tables are stored one after the other, RANKING_MAX rows each. Example: type 1, rank 1,
		// field 2 is at OFS_RANKING + RANKING_MAX * RANKING_LEN + 2.
		return LocalINI.OFS_RANKING + ((type * LocalINI.RANKING_MAX) + rank - 1) * LocalINI.RANKING_LEN + field;
	}

	public static int getRanking(int type, int rank, int field) {
		return LocalINI.d[rankingIndex(type, rank, field)];
	}

	public static void setRanking(int type, int rank, int score, int level, int date) {
		LocalINI.d[rankingIndex(type, rank, 0)] = score;
		LocalINI.d[rankingIndex(type, rank, 1)] = level;
		LocalINI.d[rankingIndex(type, rank, 2)] = date;
	}

	/**
	 * Puts a finished game into its table above the first empty row or lower score; the rows below
	 * move down and the last drops off. Returns the new row's rank, or 0 when the score makes no rank.
	 */
	public static int insertRanking(int type, int score, int level, int date) {
		for (int rank = 1; rank <= LocalINI.RANKING_MAX; rank++) {
			// Only a strictly higher score takes a filled row, so a tie goes below the earlier
			// game. Emptiness is tested on the level field, not the score.
			if (getRanking(type, rank, 1) == 0 || score > getRanking(type, rank, 0)) {
				// Rows are copied from the bottom up so none is overwritten before it is copied.
				// The old last row is lost.
				for (int i = LocalINI.RANKING_MAX; i > rank; i--) {
					setRanking(type, i, getRanking(type, i - 1, 0), getRanking(type, i - 1, 1), getRanking(type, i - 1, 2));
				}
				setRanking(type, rank, score, level, date);
				return rank;
			}
		}
		return 0;
	}
}
