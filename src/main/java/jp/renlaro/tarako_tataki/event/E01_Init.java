/*
 * Shows the startup logo for about 200 frames while it loads saved settings, sound effects and the
 * shared effect pools, then hands over to the title event. create copies the settings and loads
 * the logo, runf does the remaining loading on fixed frames and returns the next event id, and
 * drawf only centres the logo.
 */
package jp.renlaro.tarako_tataki.event;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.renlaro.tarako_tataki.GameEvent;
import jp.renlaro.tarako_tataki.R;
import jp.renlaro.tarako_tataki.data.GG;
import jp.renlaro.tarako_tataki.data.GS;
import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.data.LocalINI;
import jp.renlaro.tarako_tataki.object.ObjManager;

public class E01_Init implements GameEvent
{
	Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);

	int ct;

	/**
	 * Static, so the logo is loaded once and reused if this event is created again.
	 */
	static Bitmap bmp;

	public void create()
	{
		GV.backdefault = true;
		paint.setColor(0xffffffff);
		paint.setTextSize(100);

		ct = 0;

		//Settings
		GV.dfskpfg = true;
		// These five settings slots are the same ones E04_Setting writes back when it exits.
		GV.vol_bgm = LocalINI.d[LocalINI.OFS_SETTING + 0];
		GV.vol_se = LocalINI.d[LocalINI.OFS_SETTING + 1];
		GV.vib_se = LocalINI.d[LocalINI.OFS_SETTING + 2];
		GV.language = LocalINI.d[LocalINI.OFS_SETTING + 3];
		GV.gametype = LocalINI.d[LocalINI.OFS_SETTING + 4];

		if(bmp == null) {
			bmp = GG.getBitmap(R.drawable.logo);
		}
	}

	public int runf()
	{
		this.ct++;

		if(this.ct < 30) GV.dfskpfg = true;

		// Sound slots 0 to 6 are registered on frame 20 and slots 7 to 14 on frame 21, so the
		// loading is split across two frames.
		if(this.ct == 20) {
			GS.addSE(0,R.raw.s27);
			GS.addSE(1,R.raw.s29);
			GS.addSE(2,R.raw.s12);
			GS.addSE(3,R.raw.s16);
			GS.addSE(4,R.raw.s17);
			GS.addSE(5,R.raw.s14);
			GS.addSE(6,R.raw.s21);
		}

		if(this.ct == 21) {
			GS.addSE(7,R.raw.s22);
			GS.addSE(8,R.raw.s23);
			GS.addSE(9,R.raw.s24);
			GS.addSE(10,R.raw.s25);
			GS.addSE(11,R.raw.s30);
			GS.addSE(12,R.raw.s31);
			GS.addSE(13,R.raw.s11);
			GS.addSE(14,R.raw.s32);
		}

		if(this.ct == 25) {
			// GV.oeb and GV.oef each get 23 effect objects; the title and settings screens run
			// them and draw oeb behind their own objects and oef in front.
			GV.oef = new ObjManager(23);
			GV.oeb = new ObjManager(23);
			for (int i = 0; i < 23; ++i) {
				GV.oef.addObject(ObjManager.OB_EFFECT);
				GV.oeb.addObject(ObjManager.OB_EFFECT);
			}
		}

		if(this.ct > 200) {
			return GameEventSelector.EV_TITLE;
		}

		return 0;
	}

	public void drawf(Canvas canvas)
	{
		canvas.drawColor(0xff000000);
		int wid = bmp.getWidth();
		int hei = bmp.getHeight();
		canvas.translate(180,280);
		canvas.drawBitmap(bmp,-wid/2,-hei/2,paint);
	}

	public void destroy()
	{	}
}
