/*
 * A moving target that scores when atari(GV.tx,GV.ty) holds on a GV.tf frame. ptn selects the
 * motion. With 0, xm and ym are added straight to xb and yb. With 1 and 2, each step reads T.arc_x
 * and T.arc_y at index cb, scaled by xm and ym plus xo and yo, and cb advances by zm per frame. A
 * hit switches to ptn -1 or -2, which hold still, then fall and spin, and still pay a point per
 * extra hit. OutOfField ends every frame of runf and counts an escape only for targets that were
 * never hit.
 */
package jp.renlaro.tarako_tataki.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import jp.renlaro.tarako_tataki.GameObject;
import jp.renlaro.tarako_tataki.R;
import jp.renlaro.tarako_tataki.T;
import jp.renlaro.tarako_tataki.data.GG;
import jp.renlaro.tarako_tataki.data.GS;
import jp.renlaro.tarako_tataki.data.GV;

public class O10_Tarako extends GameObject {
	
	/* setv 10:ptn 11:xm 12:ym 13:zm 14:xo 15:yo 16:zo
	 */
	
	Paint paint;
	public int xm, ym, zm;
	public int xo, yo, zo;
	public int ptn = 0;
	/**
	 * ct counts frames since start; a hit sets it to -20 so the falling states pause for 20 frames
	 * first.
	 */
	public int ct = 0;
	/**
	 * cb is an index kept in 0..255 by masking, used for T.arc_x, T.arc_y and T.arc_c.
	 */
	public int cb = 0;
	/**
	 * muki is 0 or 1 and selects the mirrored bitmaps in drawf.
	 */
	public int muki = 0;
	static Bitmap[] trk;
	
	public O10_Tarako() {
		// The constructor reads trk[3] for the size. No trk3 image exists, so slot 2 (a hit
		// straight mover) shows trk2.
		if (trk==null) {
			trk = new Bitmap[9];
			trk[0] = GG.getBitmap(R.drawable.trk1);
			trk[1] = GG.getBitmap(R.drawable.trk2);
			trk[2] = trk[1];
			trk[3] = GG.getBitmap(R.drawable.trk4);
			trk[4] = GG.getBitmap(R.drawable.trk5);
			trk[5] = GG.getBitmap(R.drawable.trk4l);
			trk[6] = GG.getBitmap(R.drawable.trk5l);
			trk[7] = GG.getBitmap(R.drawable.trk6);
			trk[8] = GG.getBitmap(R.drawable.trk6l);
		}
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(100);
		xs = trk[3].getWidth();
		ys = trk[3].getHeight();
	}
	
	public void start(int x, int y) {
		super.start(x, y);
		ct = 0;
		xm = 256;
		ym = 256;
		zm = 256;
		xo = 0;
		yo = 0;
		zo = 0;
		// Each start widens xs and ys by GV.TARAKO_ATARI_OFFSET beyond the trk[3] size that the
		// constructor set.
		xs = trk[3].getWidth()+GV.TARAKO_ATARI_OFFSET;
		ys = trk[3].getHeight()+GV.TARAKO_ATARI_OFFSET;
	}
	
	public int runf() {
		ct++;
		switch(ptn) {
		case 0:
			// cb here only drives rotation; at ct=130 it is 260&255=4, so the spin wraps every 128
			// frames.
			cb = ( ct * 2 ) & 0xFF;
			xb += xm;
			yb += ym;
			updateXY();
			if (GV.tf) {
				if (atari(GV.tx,GV.ty)) {
					ptn = -1;
					GV.addpoint+=5;
					GV.hits++;
					startEffect();
				}
			}
			break;
		case 1:
		case 2:
			// With the default zm=256 this reduces to ct&0xFF, while zm=128 walks the table at
			// half speed and zo shifts the start index.
			cb = ( ( ct * zm + zo ) >> 8 ) & 0xFF;
			// With xm=256 the table value passes through unscaled, and xo adds a constant drift.
			xb += ((T.arc_x[cb] * xm ) >> 8) + xo;
			yb += ((T.arc_y[cb] * ym ) >> 8) + yo;
			// Facing is decided on the first frame only, from the sign of that frame's x step.
			if ( ct == 1 ) {
				if ( ( ( T.arc_x[cb] * xm ) >> 8 ) + xo < 0 ) {
					muki = 1;
				} else {
					muki = 0;
				}
			}			
			updateXY();
			if (GV.tf) {
				if (atari(GV.tx,GV.ty)) {
					// Hit ptn 1 becomes -1 and hit ptn 2 becomes -2, so drawf keeps the same
					// bitmap family.
					if (ptn==1) {
						ptn = -1;
					} else {
						ptn = -2;
					}
					GV.addpoint+=5;
					GV.hits++;
					ct = -20;
					startEffect();
				}
			}
			break;
		case -1:
			if (ct<0) {
				cb = 0;
			} else {
				// Once ct reaches 0 the object drops 1024 in yb units each frame and spins 5 table
				// steps per frame.
				this.yb += 1024;
				cb = ( ct * 5 ) & 0xFF;
			}
			updateXY();
			if (GV.tf) {
				if (atari(GV.tx,GV.ty)) {
					// Each extra hit while falling adds one point and calls GS.playSE(10) without
					// changing state, so repeated hits keep scoring.
					GV.addpoint++;
					GS.playSE(10);
				}
			}
			break;
		case -2:
			if (ct<0) {
				cb = 0;
			} else {
				this.yb += 1024;
				cb = ( ct * 5 ) & 0xFF;
			}
			updateXY();
			if (GV.tf) {
				if (atari(GV.tx,GV.ty)) {
					GV.addpoint++;
					GS.playSE(10);
				}
			}
			break;		
		}
		OutOfField();
		return super.runf();
	}
	
	public void drawf(Canvas canvas) {
		switch(ptn) {
		case 0:
		case 1:
			canvas.translate(x+xs/2,y+ys/2);
			canvas.rotate(-T.arc_c[cb]+90);
			// ct/8 alternates trk[0] and trk[1] every 8 frames, rotated by T.arc_c[cb]+90.
			canvas.drawBitmap(trk[1&(ct/8)], -xs/2, -ys/2, paint);
			break;
		case 2:
			if (muki==0) {
				canvas.translate(x+xs/2,y+ys/2);
				canvas.rotate(-T.arc_c[cb]);
				// trk[3]/trk[4] alternate every 4 frames; the muki 1 branch uses trk[5]/trk[6]
				// with an extra 180 degrees.
				canvas.drawBitmap(trk[3+(1&(ct/4))], -xs/2, -ys/2, paint);
			} else {
				canvas.translate(x+xs/2,y+ys/2);
				canvas.rotate(-T.arc_c[cb]+180);
				canvas.drawBitmap(trk[5+(1&(ct/4))], -xs/2, -ys/2, paint);
			}
			break;
		case -2:
			if (muki==0) {
				canvas.translate(x+xs/2,y+ys/2);
				canvas.rotate(-T.arc_c[cb]);
				canvas.drawBitmap(trk[7], -xs/2, -ys/2, paint);
			} else {
				canvas.translate(x+xs/2,y+ys/2);
				canvas.rotate(-T.arc_c[cb]+180);
				canvas.drawBitmap(trk[8], -xs/2, -ys/2, paint);
			}
			break;
		case -1:
			canvas.translate(x+xs/2,y+ys/2);
			canvas.rotate(-T.arc_c[cb]);
			canvas.drawBitmap(trk[2], -xs/2, -ys/2, paint);
			break;
		}
		super.drawf(canvas);
	}
	
	public boolean OutOfField() {
		// ptn>=0 means the target was never hit, so only those count toward GV.tarakoesc.
		if (outofDisplay(200)) {
			alive = false;
			if (ptn>=0) {
				GV.tarakoesc++;
			}
			return true;
		}
		return false;
	}
	
	public void setv(int n,int v) {
		switch (n) {
		case 10: ptn = v; break;
		case 11: xm = v; break;
		case 12: ym = v; break;
		case 13: zm = v; break;
		case 14: xo = v; break;
		case 15: yo = v; break;
		case 16: zo = v; break;
		default: super.setv(n, v);
		}
	}
	
	public void startEffect() {
		GameObject o;
		// Two effects start at the centre, one with ptn 0 and one with ptn 4; each is configured
		// only if startObject returned an object.
		o = GV.oeb.startObject(ObjManager.OB_EFFECT, x+xs/2, y+ys/2);
		if (o!=null) o.setv(10, 0);
		o = GV.oeb.startObject(ObjManager.OB_EFFECT, x+xs/2, y+ys/2);
		if (o!=null) o.setv(10, 4);

		T.vibrate(30);
	}
}
