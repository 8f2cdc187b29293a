/*
 * Builds the title menu, sends tarako objects across it at random, and turns a press into the id
 * of the next event. create sets up the buttons and the level values for play. runf advances the
 * objects and effect pools and returns 0 until a button or back is pressed. drawf layers the
 * background, the pulsing logo, the effects and objects, and the game type label. A negative ct
 * holds the chosen event id and triggers the fade overlay.
 */
package jp.renlaro.tarako_tataki.event;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.renlaro.tarako_tataki.GameEvent;
import jp.renlaro.tarako_tataki.GameObject;
import jp.renlaro.tarako_tataki.R;
import jp.renlaro.tarako_tataki.T;
import jp.renlaro.tarako_tataki.data.GG;
import jp.renlaro.tarako_tataki.data.GL;
import jp.renlaro.tarako_tataki.data.GS;
import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.data.LocalINI;
import jp.renlaro.tarako_tataki.object.O02_ButtonImg;
import jp.renlaro.tarako_tataki.object.ObjManager;

public class E03_Title implements GameEvent
{
	ObjManager obj;
	Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap[] bmp = null;

	public void create()
	{
		GV.backdefault = false;

        obj=new ObjManager(8);

		if(bmp == null) {
			bmp = new Bitmap[6];
			bmp[0] = GG.getBitmap(R.drawable.title);
			bmp[3] = GG.getBitmap(R.drawable.bg0);
			bmp[4] = GG.getBitmap(R.drawable.bt2);
			bmp[5] = GG.getBitmap(R.drawable.bt2p);
		}

		GameObject object;
		O02_ButtonImg obI;

		obI = (O02_ButtonImg)obj.addObject(ObjManager.OB_BUTTONI);
		obI.start(180-bmp[4].getWidth()/2,160);
		obI.sets(1,GL.s(0));
		obI.setv(1,1);
		obI.setv(3,-1);
		obI.setbmp(bmp[4]);
		obI.setbmpp(bmp[5]);

		int y = 160 + bmp[4].getWidth() + 20;
		obI = (O02_ButtonImg)obj.addObject(ObjManager.OB_BUTTONI);
		obI.start(-1,y); y+=50;
		obI.sets(1,GL.s(1));
		obI.setv(1,2);

		obI = (O02_ButtonImg)obj.addObject(ObjManager.OB_BUTTONI);
		obI.start(-1,y); y+=50;
		obI.sets(1,GL.s(2));
		obI.setv(1,3);

		obI = (O02_ButtonImg)obj.addObject(ObjManager.OB_BUTTONI);
		obI.start(-1,y); y+=50;
		obI.sets(1,GL.s(3));
		obI.setv(1,4);

		obI = (O02_ButtonImg)obj.addObject(ObjManager.OB_BUTTONI);
		obI.start(-1,y);
		obI.sets(1,GL.s(4));
		obI.setv(1,5);

		// Button 6 has no label and zeroed colours and covers the area near (357,130) where drawf
		// writes the game type, so tapping that label cycles the type.
		object =obj.addObject(ObjManager.OB_BUTTON);
        object.start(260,100,100,70);
        object.sets(1, "");
        object.setv(2,0);
		object.setv(3,0);
		object.setv(4,0);
        object.setv(1,6);

		//gameobjectを確保しておくのを忘れずに
		obj.addObject((GV.gametype == 1) ? ObjManager.OB_TARAKO : ObjManager.OB_TARAKOA);
		// Three tarako objects of the current type are added here; runf only brings objects of
		// that type on screen with startObject rather than adding new ones.
		obj.addObject((GV.gametype == 1) ? ObjManager.OB_TARAKO : ObjManager.OB_TARAKOA);
		obj.addObject((GV.gametype != 1) ? ObjManager.OB_TARAKOA : ObjManager.OB_TARAKO);

		GV.oeb.AllStop();
		GV.oef.AllStop();

		paint.setColor(0xffffffff);
		paint.setTextSize(100);

		GV.rankin = -1;
		GV.dfskpfg = true;

		// Game type 0 gets 16 levels and every other type 20, and play starts at level 1.
		if(GV.gametype == 0) {
			GV.levelmax = 16;
		}else {
			GV.levelmax = 20;
		}
		GV.level = 1;
	}

	int ct;

	public int runf()
	{
		++ct;

		//出現の鍵
		if(ct > 200) {
			// After frame 200, whenever T.rand(300) returns 0, a tarako is started at x -200 and a
			// random height; a null result means nothing was started, and the setup is skipped.
			if(T.rand(300) == 0) {
				int objno = (GV.gametype == 1) ? ObjManager.OB_TARAKO : ObjManager.OB_TARAKOA;
				GameObject object = obj.startObject(objno,-200,T.rand(150));
				if(object != null)
				{
					object.setv(10,2);
					object.setv(11,T.rand(128)+128);
					object.setv(12,T.rand(128)+128);
					object.setv(13,0);
					object.setv(14,0);
					object.setv(15,0);
					// Value 16 is (T.rand(10)-5) shifted left by 8, so a draw of 7 gives 2<<8 =
					// 512 and a draw of 0 gives -1280.
					object.setv(16,(T.rand(10)-5)<<8);
				}
			}
		}

		// These are cleared before obj.runf, so any nonzero addpoint and hits afterwards come from
		// this frame's objects, and the hit sound is then 2 or 13 depending on game type.
		GV.addpoint = 0;
		GV.hits = 0;

		obj.runf();

		if(GV.addpoint > 0 && GV.hits > 0) {
			GS.playSE((GV.gametype == 1) ? 2:13);
		}

		GV.oef.runf();
		GV.oeb.runf();
		if(GV.backf) {
			GV.buttonnum=0;
			ct = -1;
			return GameEventSelector.EV_QUIT;
		}

		// Each case stores the negated event id in ct, which starts the fade in drawf and is
		// negated back as the return value; for example, ranking sets ct to -EV_RANKING and
		// returns EV_RANKING.
		if(GV.buttonnum != 0) { //ボタンがおされた時
			GV.backdefault = false;

			switch(GV.buttonnum) {
				case 1: {
					if(GV.gametype == 0) {
						ct = -GameEventSelector.EV_GAMEA;
					}else if(GV.gametype >= 2) {
						ct = -GameEventSelector.EV_GAMEB;
					}else {
						ct = -GameEventSelector.EV_GAME;
					}
					break;
				}
				case 2: {
					ct=-GameEventSelector.EV_RANKING;
					break;
				}
				case 3: {
					ct = -GameEventSelector.EV_SETTING;
					break;
				}
				case 5: {
					ct = -GameEventSelector.EV_CREDIT;
					break;
				}
				case 4: {
					if(GV.gametype == 0) {
						ct = -GameEventSelector.EV_MANUALA;
					}else if(GV.gametype >= 2) {
						ct = -GameEventSelector.EV_MANUALB;
					}else {
						ct = -GameEventSelector.EV_MANUAL;
					}
					break;
				}
				case 6: {
					// Cycles game type 0 to 4, wrapping 4 back to 0, saves it, and reloads the
					// title so that create rebuilds the tarako objects and levelmax for the new
					// type.
					if(GV.gametype == 4) {
						GV.gametype = 0;
					}else {
						GV.gametype = (GV.gametype+1);
					}
					LocalINI.d[LocalINI.OFS_SETTING + 4] = GV.gametype;
					ct = -GameEventSelector.EV_TITLE;
					break;
				}
			}

			GV.buttonnum=0;
			GV.dfskpfg = true;

			return (0-ct);
		}else {
			// On a frame without a press, the back effect pool is stopped after it has run.
			GV.oeb.AllStop();
		}
		return 0;
	}

	public void drawf(Canvas canvas)
	{
		canvas.save();

		canvas.drawBitmap(bmp[3],0,0,paint);

		int wid = bmp[0].getWidth();
		int hei = bmp[0].getHeight();
		int y;

		// (ct*2)&255 keeps the index within 0 to 255 even while ct is negative during the fade, so
		// the logo scale stays defined and varies with ct around 1.15.
		float scale = 1.15f + T.arc_y[((ct * 2)&255)] / 8192.0f;
		y=50;

		canvas.translate(180,y+hei/2);
		canvas.scale(scale,scale);
		canvas.drawBitmap(bmp[0],-wid/2,-hei/2,paint);

		canvas.restore();

		paint.setTextSize(20);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setFakeBoldText(false);
		T.drawShadowText("©2016 Sample Studio", 180, 321+217, 0xffe0e0e0, 0x80000000, canvas, paint);

		if(GV.language != GL.L_JP) {
			T.drawShadowText("Tarako Tataki", 180, hei/2+hei+y-17, 0xffffff80, 0x80000000, canvas, paint);
		}

		paint.setTextSize(30);

		GV.oeb.drawf(canvas);
		obj.drawf(canvas);
		GV.oef.drawf(canvas);

		//Draw game type
		canvas.save();
		canvas.translate(180+177,130);
		canvas.rotate(340);
		paint.setFakeBoldText(true);
		paint.setTextAlign(Paint.Align.RIGHT);
		// Game types 0 to 4 use GL.s strings 18 to 22, drawn right-aligned and tilted.
		T.drawShadowText(GL.s(GV.gametype + 18), 0,0,0xffffff00,0xff000000,canvas,paint);
		canvas.restore();

		//Fade out
		if(ct < 0) {
			canvas.drawColor(0x80000000);
		}
	}

	public void destroy()
	{	}
}
