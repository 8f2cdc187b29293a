/*
 * Wraps platform calls that differ by API level: it creates a SoundPool, and it keeps canvases and
 * bitmaps at raw pixel size by turning off density scaling.
 */
package jp.renlaro.tarako_tataki;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.SoundPool;

public class API4MoreOnly {
	public static SoundPool SoundPoolBoot(int maxStreams)
	{
		if (android.os.Build.VERSION.SDK_INT >= 21)
		{
			// API 21 and up take the pool from API23SoundPool.boot, and older releases use the
			// legacy constructor on the music stream.
			return API23SoundPool.boot(maxStreams);
		}
		return new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
	}
	//	Disable density scaling (DENSITY_NONE)

	public static void setDPI(Canvas canvas) {
		canvas.setDensity(Bitmap.DENSITY_NONE);
	}
	public static void setDPI(Bitmap image) {
		image.setDensity(Bitmap.DENSITY_NONE);
	}
	public static Bitmap decodeResourceBMP(Resources res,int resid)
	{
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// With inScaled set to false, the decoded bitmap keeps the resource's pixel size and is
		// not scaled to screen density.
		opts.inScaled = false;
		return BitmapFactory.decodeResource(res, resid, opts);
	}
}
