/*
 * Runs a short visual effect chosen by ptn (setv 10). runf counts frames in ct and returns 1 when
 * the effect is finished instead of calling super.runf. ptn 0 and 4 fade a bitmap out, 1 and 2
 * draw rising text over a paint2 shadow, and 3 has no end condition of its own. start resets ct,
 * xx and sc but not ptn, so slots 11 and 12 take effect only if set after start.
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

public class O11_Effect extends GameObject {
	
	/* setv
	 * 10:ptn 11:sc 12:xx
	 */
	
	int sc;
	/**
	 * In ptn 1, xx is the multiplier; in ptn 0 and 3 it indexes T.arc_c for rotation, and a
	 * nonzero sc selects the mirrored bmp[2].
	 */
	int ptn, xx ;
	
	Paint paint;
	Paint paint2;
	static Bitmap[] bmp;
	String str;
	int strsize;
	int ct;
	int col;
	int ctmax;

	public O11_Effect() {
		if (bmp==null) {
			bmp = new Bitmap[4];
			bmp[0] = GG.getBitmap(R.drawable.ef1);
			bmp[1] = GG.getBitmap(R.drawable.ef2);
			bmp[2] = GG.getBitmap(R.drawable.ef2l);
			bmp[3] = GG.getBitmap(R.drawable.ef3);
		}
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(100);
		paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint2.setColor(0x80000000);
	}
	
	public void start(int sx, int sy) {
		super.start(sx, sy);
		ct = 0;
		xx = 1;
		sc = 0;
	}
	
	public int runf() {
		ct++;
		switch (ptn) {
		case 0:
			// Alpha falls from 255 at ct=1 by one per frame, and the effect ends on frame 256.
			paint.setAlpha(256-ct);
			if (ct> 0xFF ) {
				return 1;
			}
			break;
		case 3:
			// Nothing here returns 1, so ptn 3 stays until something outside runf ends it.
			paint.setAlpha(0xFF);
			break;
		case	4:
			// The end check comes before setAlpha because ct=64 would give 255-256=-1.
			if ( ct >= 64 ) {
				return 1;
			}
			paint.setAlpha(255 - ct * 4);
			break;
		case 1:			// score popup
			// Text, colour, size and lifetime are set up on the first frame only; for example xx=3
			// and sc=50 give "x3 +50", size 34, 90 frames and GS.playSE(7), while any xx above 4
			// uses the default case.
			if ( ct == 1 ) {
				paint.setAlpha(255);
				paint2.setAlpha(255);
				paint2.setColor(0x80000000);
				if ( this.xx <= 1 ) {
					str = String.format("+%d", this.sc);
					col = 0xFF3070C0;
					ctmax = 70;
					strsize = 24;
				} else {
					str = String.format("x%d +%d", this.xx, this.sc);
					switch (this.xx) {
					case	2:
						col = 0xFF30C0A0;
						strsize = 30;
						ctmax = 80;
						GS.playSE(6);
						break;
					case	3:
						col = 0xFF90C030;
						strsize = 34;
						ctmax = 90;
						GS.playSE(7);
						break;
					case	4:
						col = 0xFFC09000;
						strsize = 38;
						ctmax = 100;
						GS.playSE(8);
						break;
					default:
						col = 0xFFE03000;
						strsize = 45;
						ctmax = 120;
						GS.playSE(9);
						break;
					}
				}
				paint.setColor(col);
				paint.setTextSize(strsize);
				paint2.setTextSize(strsize);
			}
			if ( this.ct > ctmax ) {
				return 1;
			}
			break;
		case 2:			// level up text
			if ( ct == 1 ) {
				paint.setAlpha(255);
				paint2.setAlpha(255);
				paint2.setColor(0x80000000);
				str = "LEVEL UP!";
				strsize = 30;
				ctmax = 170;
				paint.setTextSize(strsize);
				paint2.setTextSize(strsize);
			}
			// The colour changes every 16 frames, with bit 0x10 alternating: ct=1 gives orange and
			// ct=17 gives yellow.
			if ( ( this.ct & 0x0F ) == 1 ) {
				if ( ( this.ct & 0x10 ) == 0 ) {
					col = 0xFFF08030;
					paint.setColor(0xFFF08030);
				} else {
					col = 0xFFF0F030;
					paint.setColor(0xFFF0F030);
				}
			}
			if ( this.ct > ctmax ) {
				return 1;
			}
			break;
		}
		return super.runf();
	}
	
	public void drawf(Canvas canvas) {
		int bx,by;
		float mag;
		switch (ptn) {
		case 1:
		case 2:
			// The text rises one pixel every 3 frames from 40 above y; the shadow is offset 1 px
			// right and 2 px down.
			canvas.drawText(str, x-strsize+1, y-this.ct/3+2-40, paint2);
			canvas.drawText(str, x-strsize, y-this.ct/3-40, paint);
			super.drawf(canvas);
			return ;
		case 3:
		case 0:
			// The scale grows from (1+10)/20=0.55 at ct=1 to 1.0 at ct=10 and then holds.
			mag = (ct+10)/20.f;
			if (ct>=10) mag = 1.0f;
			if (sc==0) {
				bx = bmp[1].getWidth();
				by = bmp[1].getHeight();
				canvas.translate(x,y);
				canvas.scale(mag,mag);
				canvas.rotate(-T.arc_c[xx]);
				canvas.drawBitmap(bmp[1], -bx/2, -by/2, paint);
			} else {
				bx = bmp[2].getWidth();
				by = bmp[2].getHeight();
				canvas.translate(x,y);
				canvas.scale(mag,mag);
				canvas.rotate(-T.arc_c[xx]+180);
				canvas.drawBitmap(bmp[2], -bx/2, -by/2, paint);
			}
			super.drawf(canvas);
			return ;
		case 4:
			bx = bmp[0].getWidth();
			by = bmp[0].getHeight();
			// The burst scales by 0.15 per frame up to 1.5; save/restore keeps that scale off
			// bmp[3], which is drawn unscaled 70 px higher.
			mag = ct*0.15f;
			if (ct>=10) mag = 1.5f;
			canvas.save();
			canvas.translate(x,y);
			canvas.scale(mag,mag);
			canvas.drawBitmap(bmp[0], -bx/2, -by/2, paint);
			canvas.restore();
			canvas.save();
			canvas.translate(x,y);
			canvas.drawBitmap(bmp[3], -bx/2, -by/2-70, paint);
			canvas.restore();
			super.drawf(canvas);
			return ;
		}
		super.drawf(canvas);
	}
	
	public void setv(int n,int v) {
		switch (n) {
		case 10: ptn = v; break;
		case 11: sc = v; break;
		case 12: xx = v; break;
		}
		// Every slot, including 10 to 12, is also passed on to GameObject.setv.
		super.setv(n, v);
	}
}
