/*
 * Shows a fixed notice with a single QUIT button and ends once that button or the back key is
 * pressed. create must run before runf and drawf, which share the object manager and the ct
 * counter; a negative ct stops updates and dims the screen.
 */
package jp.renlaro.tarako_tataki.event;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.renlaro.tarako_tataki.GameEvent;
import jp.renlaro.tarako_tataki.GameObject;
import jp.renlaro.tarako_tataki.T;
import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.object.ObjManager;

public class E00_NotExec implements GameEvent
{
	ObjManager obj;
	Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap[] bmp = null;

	public void create()
	{
        obj=new ObjManager(3);
		GameObject object;
        object=obj.addObject(ObjManager.OB_BUTTON);
        object.start(30+0,330+80,300,60);
        object.sets(1,"QUIT");
        // Button number 2 is the value runf compares GV.buttonnum against.
        object.setv(1,2);

		this.ct = 0;
	}

	int ct;
	public int runf()
	{
		// Once the quit press sets ct to -3, every later call returns -1 before incrementing, so
		// ct stays negative and the dimming overlay keeps being drawn.
		if(this.ct == -3) return -1;
		this.ct++;

		obj.runf();

		if(GV.buttonnum==2 || GV.backf) {
			GV.buttonnum=0;
			this.ct = -3;
			obj.AllStop();
		}
		return 0;
	}

	public void drawf(Canvas canvas)
	{
		canvas.drawColor(0xff504020);
		paint.setTextSize(20);
		paint.setTextAlign(Paint.Align.CENTER);
		T.drawShadowText("This app only works on", 180, 170, 0xFFFFFFFF, 0xE0000000, canvas, paint);
		T.drawShadowText("\"API Level < 9\".", 180, 200, 0xFFFFFFFF, 0xE0000000, canvas, paint);
		T.drawShadowText("ざんねんでした！", 180, 260, 0xFFFFFFFF, 0xE0000000, canvas, paint);

		obj.drawf(canvas);

		//Fade out
		if(ct < 0) {
			canvas.drawColor(0x80000000);
		}
	}

	public void destroy()
	{	}
}
