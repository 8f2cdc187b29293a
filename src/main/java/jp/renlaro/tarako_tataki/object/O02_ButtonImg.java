/*
 * Draws a bitmap button with shadowed, centred text and uses the same press/release latch as a
 * plain button to write bnum to GV.buttonnum. Its size always comes from the current bitmap, not
 * from the 100x30 set first in the constructor. The default images are loaded once into a static
 * array and shared by every instance until setbmp or setbmpp replaces them. start also accepts -1
 * for x and computes a centred position from the image width.
 */
package jp.renlaro.tarako_tataki.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import jp.renlaro.tarako_tataki.GameObject;
import jp.renlaro.tarako_tataki.R;
import jp.renlaro.tarako_tataki.data.GG;
import jp.renlaro.tarako_tataki.data.GS;
import jp.renlaro.tarako_tataki.data.GV;

public class O02_ButtonImg extends GameObject {
	
	/* setv
	 * 1:bnum 3:tcolor 4:tpcolor 5:tpcolor 10:strsize
	 * sets
	 * 1:str
	 */
	
	boolean pushfg = false;
	
	public int tcolor,tpcolor,tbcolor;
	
	public String str;
	/**
	 * This array is filled on the first construction only, and every later instance reuses the
	 * same two bitmaps.
	 */
	static Bitmap[] imgdefault;
	
	Bitmap img,imgp;
	public int strsize,bnum;
	
	Paint paint;
	
	public O02_ButtonImg() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFakeBoldText(true);
		this.xs = 100;
		this.ys = 30;
		tcolor = 0xFFFFFFFF;
		tpcolor = 0xFFFFF304;
		// The shadow colour is semi-transparent black and has no setv slot.
		tbcolor = 0xE8000000;
		str = "";
		strsize = 20;
		bnum = 1;
		if (imgdefault==null) {
			imgdefault = new Bitmap[2];
			imgdefault[0] = GG.getBitmap(R.drawable.bt1);
			imgdefault[1] = GG.getBitmap(R.drawable.bt1p);
		}
		img = imgdefault[0];
		imgp = imgdefault[1];
		xs = img.getWidth();
		ys = img.getHeight();
	}
	
	public void start(int sx, int sy) {
		// -1 centers the button horizontally
		if (sx==-1) {
			// The centre line is x=180; for a 120-wide image, sx = 180-60 = 120.
			sx = (180-img.getWidth()/2);
		}
		super.start(sx, sy);
	}

	public int runf() {
		if (GV.tf) {
			if (atari(GV.tx,GV.ty)) {
				pushfg = true;
				GS.playSE(0);
			}
		}
		if (GV.tuf) {
			if (pushfg) {
				if (atari(GV.tux,GV.tuy)) {
					GV.buttonnum = bnum;
				}				
			}
			pushfg = false;
		}
		return super.runf();
	}
	
	public void drawf(Canvas canvas) {
		
		// While pressed it draws imgp and shifts the main text 2 px, so the shadow at +3 sits only
		// one pixel off.
		if (pushfg&&GV.th&&atari(GV.tx,GV.ty)) {
			canvas.drawBitmap(imgp, x, y, paint);
			paint.setTextSize(strsize);
			paint.setStyle(Style.FILL);
			paint.setColor(tbcolor);
			// The shadow is drawn before the main text so that the main text covers it.
			canvas.drawText(str, x+xs/2-paint.measureText(str)/2.0f +3, y+ys/2+strsize/2+3- 4, paint);
			paint.setColor(tpcolor);
			canvas.drawText(str, x+xs/2-paint.measureText(str)/2.0f +2 , y+ys/2+strsize/2+2- 4, paint);
		} else {
			canvas.drawBitmap(img, x, y, paint);
			paint.setTextSize(strsize);
			paint.setStyle(Style.FILL);
			paint.setColor(tbcolor);
			canvas.drawText(str, x+xs/2-paint.measureText(str)/2.0f +3, y+ys/2+strsize/2+3- 4, paint);
			paint.setColor(tcolor);
			canvas.drawText(str, x+xs/2-paint.measureText(str)/2.0f , y+ys/2+strsize/2- 4, paint);
		}
		super.drawf(canvas);
	}
	public void setv(int n,int v) {
		switch (n) {
		case 1: bnum = v; break;
		// Slot 2 is accepted and ignored here, so it never reaches GameObject.setv.
		case 2: break;
		case 3: tcolor = v; break;
		case 4: tpcolor = v; break;
		case 5: tpcolor = v; break;
		case 10: strsize = v; break;
		default: super.setv(n, v);
		}
	}
	public void sets(int n,String s) {
		switch (n) {
		case 1: str = s; break;
		default: super.sets(n, s);
		}
	}
	
	/**
	 * xs and ys follow the new image, which moves the text centre and the -1 centring in start.
	 */
	public void setbmp(Bitmap bmp) {
		img = bmp;
		xs = img.getWidth();
		ys = img.getHeight();
	}
	/**
	 * Only the pressed image changes; it is drawn at the same corner, using the size taken from
	 * img.
	 */
	public void setbmpp(Bitmap bmp) {
		imgp = bmp;
	}
}
