/*
 * Draws a filled, outlined rectangle with centred text and reports bnum through GV.buttonnum. runf
 * sets the pushfg latch on a frame where GV.tf holds and atari(GV.tx,GV.ty) is true. On the next
 * frame where GV.tuf holds, it writes bnum only if atari(GV.tux,GV.tuy) is also true, so both
 * points must fall on the button. drawf reads the same latch together with GV.th to choose the
 * pressed look, and setv/sets pass unknown slots on to GameObject.
 */
package jp.renlaro.tarako_tataki.object;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import jp.renlaro.tarako_tataki.GameObject;
import jp.renlaro.tarako_tataki.data.GS;
import jp.renlaro.tarako_tataki.data.GV;

public class O01_Button extends GameObject {
	
	/* setv
	 * 1:bnum 2:color 3:wcolor 4:pcolor 10:strsize
	 * sets
	 * 1:str
	 */
	
	boolean pushfg = false;
	
	/**
	 * These are ARGB fill, border, pressed-fill and text colours; tcolor has no setv slot.
	 */
	public int color,wcolor,pcolor,tcolor;
	
	public String str;
	public int strsize,bnum;
	
	Paint paint;
	
	public O01_Button() {
		paint = new Paint();
		paint.setAntiAlias(true);
		this.xs = 100;
		this.ys = 30;
		color = 0xFFE0E0C0;
		wcolor = Color.BLACK;
		pcolor = 0xFF6080C0;
		tcolor = Color.BLACK;
		str = "";
		strsize = 25;
		bnum = 1;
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
			// The latch is cleared even when the second point misses, so an earlier press never
			// carries over to a later GV.tuf frame.
			pushfg = false;
		}
		return super.runf();
	}
	
	public void drawf(Canvas canvas) {
		
		// The pressed look draws a 4-wide border instead of 2 and shifts the text 2 px right and
		// down.
		if (pushfg&&GV.th&&atari(GV.tx,GV.ty)) {
 			paint.setColor(pcolor);
 			paint.setStyle(Style.FILL);
 			canvas.drawRect(x,y,(x+xs-1),(y+ys-1),paint);
 			paint.setColor(wcolor);
 			paint.setStyle(Style.STROKE);
 			paint.setStrokeWidth(4);
 			canvas.drawRect(x,y,(x+xs-1),(y+ys-1),paint);
			paint.setTextSize(strsize);
			paint.setStyle(Style.FILL);
			paint.setColor(tcolor);
			canvas.drawText(str, x+xs/2-paint.measureText(str)/2.0f + 2, y+ys/2+strsize/2+2- 4, paint);
		} else {
			paint.setColor(color);
			paint.setStyle(Style.FILL);
			canvas.drawRect(x,y,(x+xs-1),(y+ys-1),paint);
			paint.setColor(wcolor);
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(2);
			canvas.drawRect(x,y,(x+xs-1),(y+ys-1),paint);
			paint.setTextSize(strsize);
			paint.setStyle(Style.FILL);
			paint.setColor(tcolor);
			// The text is centred by half its measured width; with y=0, ys=30 and strsize=25 the
			// baseline is 15+12-4=23 in integer arithmetic.
			canvas.drawText(str, x+xs/2-paint.measureText(str)/2.0f, y+ys/2+strsize/2- 4, paint);
		}
		super.drawf(canvas);
	}
	public void setv(int n,int v) {
		switch (n) {
		case 1: bnum = v; break;
		case 2: color = v; break;
		case 3: wcolor = v; break;
		case 4: pcolor = v; break;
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
}
