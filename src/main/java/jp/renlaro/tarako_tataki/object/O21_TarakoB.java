/*
 * Moves a two-frame sprite each frame by the pattern in ptn. When GV.tf is set and
 * atari(GV.tx,GV.ty) is true, it adds score, counts the hit, plays an effect, vibration and sound,
 * and switches to a negative ptn. The negative patterns fade the paint alpha over 128 frames and
 * then return 1, which ObjManager.runf turns into alive=false. Stopped objects are restarted
 * rather than recreated, so start restores alpha and the movement fields, and setv values must
 * come after start.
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

public class O21_TarakoB extends GameObject {
	/**
	 * Loaded once by the first constructor and shared; 0 is the moving frame and 1 the hit frame.
	 */
	static Bitmap[] trk;
	
	/**
	 * オブジェクトコントロールパラメータ
	 */
	//移動パラメータ
	public int xm;
	public int xo;
	public int ym;
	public int yo;
	public int zm;
	public int zo;
	//パターン番号
	public int ptn=0;
	//動作制御カウンタ
	public int ct=0;
	//回転角
	public int cb=0;//0-255（0-360）
	//キャラクタ向き
	public int muki=2;
	
	Paint paint;
	
	public O21_TarakoB() {
		if(trk==null) {
			trk=new Bitmap[2];
			trk[0]=GG.getBitmap(R.drawable.trk1);
			trk[1]=GG.getBitmap(R.drawable.trk2);
		}
		paint=new Paint(Paint.ANTI_ALIAS_FLAG);
    	paint.setColor(Color.WHITE);
    	paint.setTextSize(100);
    	xs=trk[0].getWidth();
    	ys=trk[0].getHeight();
	}

	//開始
	@Override
	public void start(int x,int y) {
		super.start(x,y);
		//ベクトル上書き・再計算
		ct=0;
		xm=256;
		ym=256;
		zm=256;
		xo=0;
		yo=0;
		zo=0;
		xs=trk[0].getWidth()+GV.TARAKO_ATARI_OFFSET;
		ys=trk[0].getHeight()+GV.TARAKO_ATARI_OFFSET;
		// A finished fade leaves alpha near zero, and startObject reuses stopped objects, so alpha
		// must be restored here.
		paint.setAlpha(0xff);
	}
	
	//●ロジック
	//毎フレーム実行されるロジック　変数操作しかできない　　１なら抹消
	@Override
	public int runf() {
		ct++;
		//switch文「パターン番号」
		switch (ptn) {
			case 0:
				cb=(ct*2)&0xff;
				xb+=xm;
				yb+=ym;
				updateXY();
				//タラコ選んだ場合
				if(GV.tf) {
					if(atari(GV.tx,GV.ty)) {
						ptn=-1;
						GV.addpoint+=5;
						GV.hits++;
						// ct restarts at 0 so the fade runs its full 128 frames.
						ct=0;
						startEffect();
					}
				}
				break;
			//叩かれた後はフェードアウトして抹消
			case -2:
			case -1:
				// Returning first avoids a negative alpha: ct=127 gives 255-254=1, but ct=128
				// would give -1. Returning 1 also skips OutOfField and super.runf.
				if(ct>=128) {return 1;}
				paint.setAlpha(0xff-ct*2);
				updateXY();
				break;
			case 1://縄
			case 2://空
				// This is (zo+ct*zm)>>8, since + binds tighter than >>, masked into 0..255.
				cb=(zo+ct*zm>>8)&0xff;//枝分かれ向き
				xb+=((T.arc_x[cb]*xm>>8)+xo);//枝分かれ移動距離
				yb+=((T.arc_y[cb]*ym>>8)+yo);
				//1フレーム目に向きを決定
				if(ct==1) {muki=((T.arc_x[cb]*xm>>8)+xo<0? 1:0);}
				updateXY();
				
				//タラコを選んだ場合
				if(GV.tf) {
					if(atari(GV.tx,GV.ty)) {
						if(ptn==1) {ptn=-1;}else {ptn=-2;}
						//とりあえず得点を入れる
						GV.addpoint+=GV.level;
						GV.hits++;
						
						ct=0;
						//タラコは元気に殺されるぜ
						startEffect();
					}
				}
				break;
			//●空中用基本移動処理 
			//yoはジャンプバーストの周期カウンタ　zoがコースの位相定数　xoがずっこってる間のカウンタ（つまり回転角）　1フレームzm足される　
			case 4:
				cb=(xo+zo>>8)&0xff;//枝分かれ向き
				xb+=(T.arc_x[cb]*xm>>8);//枝分かれ移動距離
				yb+=(T.arc_y[cb]*ym>>8);
				xo+=zm;
				//枝分かれの1フレーム目に向きを更新
				if(ct==1) {
					// zm must be nonzero. With zm=256, each unit of T.rand(2)+1 is 65536/256/8 =
					// 32 frames.
					yo=65536/(Math.abs(zm))/8*(T.rand(2)+1);
					muki=((T.arc_x[cb]*xm>>8)>=0? 0:1);
					}
				//yoが正の間はカウントダウン、零になったら再設定してzmを反転し、折り返す
				if(yo>0) {yo--;}
				else {
					yo=65536/(Math.abs(zm))/8*(T.rand(7)+1);
					// Reversing zm swings the heading the other way.
					zm=-zm;
					}
				updateXY();
				
				//タラコを選んだ場合
				if(GV.tf) {
					if(atari(GV.tx,GV.ty)) {
						// ptn is 4 in this case, so the result is always -2.
						if(ptn==1) {ptn=-1;}else {ptn=-2;}
						//とりあえず得点を入れる
						GV.addpoint+=GV.level;
						GV.hits++;
						
						ct=0;
						startEffect();
					}
				}
				break;
		}
	  OutOfField();
	  return super.runf();
	}
	
	@Override
	public void drawf(Canvas canvas) {
		switch(ptn) {
			case -2:
				canvas.translate(x+xs/2,y+ys/2);
				// Size grows by 1% per frame after the hit, doubling at ct=100, while the fading
				// alpha reaches the bitmap through paint.
				canvas.scale(1+ct*0.01f,1+ct*0.01f);
				// A new random angle each frame makes the hit frame shake.
				canvas.rotate(T.rand(360));
				canvas.drawBitmap(trk[1],-xs/2 ,-ys/2, paint);
				break;
			case 0:
			case 1:
				canvas.translate(x+xs/2,y+ys/2);
				canvas.rotate(-T.arc_c[cb]+90);
				canvas.drawBitmap(trk[0],-xs/2 ,-ys/2, paint);
				break;
			case 2:
			case 4:
				canvas.translate(x+xs/2,y+ys/2);
				canvas.rotate(-T.arc_c[cb]+90);
				canvas.drawBitmap(trk[0],-xs/2 ,-ys/2, paint);
				break;
			case -1:
				canvas.translate(x+xs/2,y+ys/2);
				canvas.rotate(T.rand(360));
				canvas.drawBitmap(trk[1],-xs/2 ,-ys/2, paint);
				break;
		}
		super.drawf(canvas);
	}
	
	//画面外なら抹消
	public boolean OutOfField() {
		if(outofDisplay(200)) {
			alive=false;
			// Hit objects, with negative ptn, are not counted as escaped.
			if(ptn>=0) {GV.tarakoesc++;}
			return true;
		}
		return false;
	}
	
	//変数セット
	@Override
	public void setv(int n,int v) {
		switch(n) {
			case 10: ptn=v;break;
			case 11: xm=v;break;
			case 12: ym=v;break;
			case 13: zm=v;break;
			case 14: xo=v;break;
			case 15: yo=v;break;
			case 16: zo=v;break;
			default: super.setv(n, v);break;
		}
	}
	
	//タラコタッチエフェクト開始
	public void startEffect() {
		// Null when no stopped OB_EFFECT exists; the effect is then skipped, but vibration and
		// sound still play.
		GameObject obj=GV.oeb.startObject(
				ObjManager.OB_EFFECT, x+xs/2, y+ys/2);
		if(obj!=null) {
			//プレイモード別エフェクト
			if(GV.gametype==2) {
				obj.setv(10,0);
			}else {
				obj.setv(10,3);
			}
			obj.setv(11,muki);
			obj.setv(12,cb);
		}
		T.vibrate(200);
		GS.playSE(14);
	}
}
