/*
 * Runs the settings screen: on/off toggles for music, sound effects and vibration, a language
 * switch, a game type selector and a ranking reset that needs repeated presses. Values live in GV
 * while the screen is open. runf applies each press, then refreshes the button labels from GV.
 * Only on leaving through the back button or key does it write the five values to LocalINI and
 * return the title event.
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
import jp.renlaro.tarako_tataki.object.ObjManager;

public class E04_Setting implements GameEvent
{
	ObjManager obj;
	Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap[] bmp = null;

	public void create()
	{
		GameObject object;

        obj=new ObjManager(8);
        // The second argument of addObject fixes the slot, so runf can reach each button as
        // obj.list[n]; slots differ from screen order, and the vibration toggle in slot 6 sits in
        // the third row.
        object=obj.addObject(ObjManager.OB_BUTTONI,0);
		object.start(-1,500);
        object.setv(1,1);
        object.sets(1,GL.s(5));

		int x,y;
		x = 30+100;
		y = 60+40;

        object=obj.addObject(ObjManager.OB_BUTTON,1);
		// Rows start at y 100 and step by 60, matching the captions drawf places at y 127, 187,
		// 247, 307 and 367.
		object.start(x,y,200,40); y+=60;
		object.setv(1,2);

        object=obj.addObject(ObjManager.OB_BUTTON,2);
		object.start(x,y,200,40); y+=60;
		object.setv(1,3);

        object=obj.addObject(ObjManager.OB_BUTTON,6);
		object.start(x,y,200,40); y+=60;
		object.setv(1,7);

        object=obj.addObject(ObjManager.OB_BUTTON,3);
		object.start(x,y,200,40); y+=60;
		object.setv(1,6);
		object.setv(2,-192);
		object.setv(4,-144);

        object=obj.addObject(ObjManager.OB_BUTTON,4);
		object.start(x,y,200,40); y+=60;
		object.setv(1,5);
		object.setv(2,-192);
		object.setv(4,-144);

        object=obj.addObject(ObjManager.OB_BUTTON,5);
		object.start(30,y,300,40);
        object.sets(1, GL.s(7));
        object.setv(1,4);

		if(bmp == null) {
			bmp = new Bitmap[1];
			bmp[0]=GG.getBitmap(R.drawable.bg0);
		}

		// Sixteen presses of the reset button are needed every time this screen is opened.
		GV.resetct = 16;
	}

	int ct;

	public int runf()
	{
		this.ct++;

		obj.runf();
		GV.oef.runf();
		GV.oeb.runf();

		// A frame with no press also takes this path, because buttonnum 0 matches no case, so the
		// refresh below runs every frame and fills in labels that create does not set.
		if(GV.buttonnum!=1 && !GV.backf) {
			switch(GV.buttonnum) {
				case 2: {
					if (GV.vol_bgm == 0) {
						GV.vol_bgm = 1;
					} else {
						GV.vol_bgm = 0;
					}
					break;
				}
				case 3: {
					if (GV.vol_se == 0) {
						GV.vol_se = 1;
					} else {
						GV.vol_se = 0;
					}
					break;
				}
				case 7: {
					if (GV.vib_se == 0) {
						GV.vib_se = 1;
					} else {
						GV.vib_se = 0;
					}
					break;
				}
				case 6: {
					if (GV.language == GL.L_JP) {
						GV.language = GL.L_EN;
					} else {
						GV.language = GL.L_JP;
					}
					// Slots 0 and 5 are labelled only here and in create, so they are redone at
					// once in the new language.
					obj.list[0].sets(1,GL.s(5));
					obj.list[5].sets(1,GL.s(7));
					break;
				}
				case 4: {
					// Each press counts resetct down from 16; the 16th press plays sound 12 and
					// clears ranking entries 1 to RANKING_MAX of tables 0 and 1, and later presses
					// do nothing while resetct stays 0.
					if(GV.resetct == 0) break;
					GV.resetct--;
					if(GV.resetct != 0) break;

					//reset rankings
					GS.playSE(12);
					int i;
					for(i=1;i<=LocalINI.RANKING_MAX;i++) {
						T.setRanking(0, i, 0, 0, 0);
						T.setRanking(1, i, 0, 0, 0);
					}

					break;
				}
				case 5: {
					if(GV.gametype == 4) {
						GV.gametype = 0;
					}else {
						GV.gametype++;
					}
					break;
				}
			}

			GV.buttonnum=0;

			GameObject ob;
			ob = obj.list[1];
			if(GV.vol_bgm == 0) {
				ob.sets(1,"OFF");
				ob.setv(2, 0xff409040);
				ob.setv(4,0xff3c803c);
			}else {
				ob.sets(1,"ON");
				ob.setv(2, 0xff40ff40);
				ob.setv(4,0xff70ff70);
			}

			ob = obj.list[2];
			if(GV.vol_se == 0) {
				ob.sets(1,"OFF");
				ob.setv(2, 0xff409040);
				ob.setv(4,0xff3c803c);
			}else {
				ob.sets(1,"ON");
				ob.setv(2, 0xff40ff40);
				ob.setv(4,0xff70ff70);
			}

			ob = obj.list[6];
			if(GV.vib_se == 0) {
				ob.sets(1,"OFF");
				ob.setv(2, 0xff409040);
				ob.setv(4,0xff3c803c);
			}else {
				ob.sets(1,"ON");
				ob.setv(2, 0xff40ff40);
				ob.setv(4,0xff70ff70);
			}

			ob = obj.list[3];
			ob.sets(1,GL.s(6));

			ob = obj.list[4];
			ob.sets(1,GL.s(GV.gametype + 18));

			return 0;
		}

		//gototitle
		GV.buttonnum=0;
		// This point is reached only through the back button (1) or GV.backf, and it is the only
		// place the settings are saved.
		this.ct=-1;

		//設定を保存
		LocalINI.d[LocalINI.OFS_SETTING+0]=GV.vol_bgm;
		LocalINI.d[LocalINI.OFS_SETTING+1]=GV.vol_se;
		LocalINI.d[LocalINI.OFS_SETTING+2]=GV.vib_se;
		LocalINI.d[LocalINI.OFS_SETTING+3]=GV.language;
		LocalINI.d[LocalINI.OFS_SETTING+4]=GV.gametype;

		return GameEventSelector.EV_TITLE;
	}

	public void drawf(Canvas canvas)
	{
		//Background
		canvas.drawBitmap(bmp[0],0,0,paint);
		paint.setTextSize(50);
		paint.setColor(0xe0000000);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(GL.s(2),180+2,60+2,paint);
		paint.setColor(0xfffff304);
		canvas.drawText(GL.s(2),180,60,paint);

		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setTextSize(24);
		T.drawShadowText("Music:",30+90,127,0xffffffff,0xe0000000,canvas,paint);
		T.drawShadowText("SE:",30+90,187,0xffffffff,0xe0000000,canvas,paint);
		T.drawShadowText("Vibrate:",30+90,247,0xffffffff,0xe0000000,canvas,paint);
		T.drawShadowText("Lang:",30+90,307,0xffffffff,0xe0000000,canvas,paint);
		T.drawShadowText("GAME:",30+90,367,0xffffffff,0xe0000000,canvas,paint);

		// The reset message appears after the first press: string 8 once resetct reaches 0,
		// otherwise string 9 formatted with the presses left.
		if(GV.resetct < 16) {
			paint.setTextSize(16);
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setColor(0xfffff304);
			if(GV.resetct == 0) {
				canvas.drawText(String.format(GL.s(8)),30,465,paint);
			}else {
				canvas.drawText(String.format(GL.s(9),GV.resetct),30,465,paint);
			}
		}

		GV.oeb.drawf(canvas);
		obj.drawf(canvas);
		GV.oef.drawf(canvas);

		//Fade out
		if(ct < 0) {
			canvas.drawColor(0x80000000);
		}
	}

	public void destroy()
	{	}
}
