/*
 * Game object that moves a sprite each frame by the pattern held in ptn. When GV.tf is set and
 * atari(GV.tx,GV.ty) is true, it adds score, counts the hit, starts effects and switches ptn to a
 * negative value. The negative value plays a jitter, then a pause, then a fall. runf updates cb,
 * muki and ct, and drawf reads the same fields to choose and rotate a bitmap. start resets every
 * movement field, so values given through setv only hold if they are set after start.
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
import jp.renlaro.tarako_tataki.data.GV;

public class O20_TarakoA extends GameObject {
	/**
	 * Shared by every instance and filled only by the first constructor. Slots 3 and 4 are the
	 * right-facing frames, 5 and 6 the left-facing ones, and 7 and 8 the hit frames for each
	 * facing.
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
	
	public O20_TarakoA() {
		if(trk==null) {
			// No trk3 image exists, so slot 2 (ptn -1) shows trk2.
			trk=new Bitmap[9];
			trk[0]=GG.getBitmap(R.drawable.trk1);
			trk[1]=GG.getBitmap(R.drawable.trk2);
			trk[2]=trk[1];
			trk[3]=GG.getBitmap(R.drawable.trk4);
			trk[4]=GG.getBitmap(R.drawable.trk5);
			trk[5]=GG.getBitmap(R.drawable.trk4l);
			trk[6]=GG.getBitmap(R.drawable.trk5l);
			trk[7]=GG.getBitmap(R.drawable.trk6);
			trk[8]=GG.getBitmap(R.drawable.trk6l);
		}
		paint=new Paint(Paint.ANTI_ALIAS_FLAG);
    	paint.setColor(Color.WHITE);
    	paint.setTextSize(100);
    	// Size comes from trk[3]. start later widens it by GV.TARAKO_ATARI_OFFSET, and drawf
    	// centres every frame on this size.
    	xs=trk[3].getWidth();
    	ys=trk[3].getHeight();
	}

	//開始
	@Override
	public void start(int x,int y) {
		super.start(x,y);
		//ベクトル上書き・再計算
		ct=0;
		// 256 is the unit of the >>8 scaling below, so xm=ym=256 leaves the T.arc_x and T.arc_y
		// values unscaled.
		xm=256;
		ym=256;
		zm=256;
		xo=0;
		yo=0;
		zo=0;
		xs=trk[3].getWidth()+GV.TARAKO_ATARI_OFFSET;
		ys=trk[3].getHeight()+GV.TARAKO_ATARI_OFFSET;
	}
	
	//●ロジック
	//毎フレーム実行されるロジック　変数操作しかできない　　１なら抹消
	@Override
	public int runf() {
		ct++;
		//switch文「パターン番号」
		switch (ptn) {
			//叩かれた後
			case -2:
			case -1:
				// A hit sets ct to -100, so after the increment ct jitters from -99 to -81, holds
				// still from -80 to -1, and falls from 0 on.
				if(ct<0) {
					// The spread -ct-80 shrinks from 19 at ct=-99 to 1 at ct=-81, and half of it
					// is subtracted from the T.rand result. &0xff wraps cb into 0..255.
					if(ct<-80) {
						//●引っ張られるときの回転エフェクト
						cb=(cb+T.rand(-ct-80)-(-ct-80)/2)&0xff;}
				}else {
					//●落とされた
					ym=ct*16;//落とされた後の落下速度
					// Fall speed grows by 16 each frame (16, 32, 48...) until OutOfField stops the
					// object.
					yb+=ym;
					}
				updateXY();
				break;
			//飛びショット移動処理
			case 1:
			case 2:
				// + binds tighter than >>, so this is (zo+ct*zm)>>8. With zo=0 and zm=256 the
				// index rises by 1 each frame, for example 3 at ct=3.
				cb=(zo+ct*zm>>8)&0xff;//枝分かれ向き
				// The direction is scaled by xm/256 and then shifted by the constant xo, and by ym
				// and yo for y.
				xb+=((T.arc_x[cb]*xm>>8)+xo);//枝分かれ移動距離
				yb+=((T.arc_y[cb]*ym>>8)+yo);
				//1フレーム目に向きを決定
				if(ct==1) {muki=((T.arc_x[cb]*xm>>8)+xo<0? 1:0);}
				updateXY();
				
				//タラコを選んだ場合
				if(GV.tf) {
					if(atari(GV.tx,GV.ty)) {
						// -1 draws the upright hit frame and -2 the facing-dependent one; both use
						// the jitter and fall of case -1/-2.
						if(ptn==1) {ptn=-1;}else {ptn=-2;}
						//とりあえず得点を入れる
						GV.addpoint+=GV.level;
						GV.hits++;
						
						ct=-100;
						//タラコは元気に殺されるぜ
						startEffect();
					}
				}
				break;
			//●空中用基本移動処理
			//yoはジャンプバーストの周期カウンタ　zoがコースの位相定数　xoがずっこってる間のカウンタ（つまり回転角）　1フレームzm足される　
			case 4:
				// xo gains zm each frame, so (xo+zo)>>8 advances the index by zm/256 per frame.
				cb=(xo+zo>>8)&0xff;//枝分かれ向き
				xb+=(T.arc_x[cb]*xm>>8);//枝分かれ移動距離
				yb+=(T.arc_y[cb]*ym>>8);
				xo+=zm;
				//枝分かれの1フレーム目に向きを更新
				if(ct==1) {
					// zm must not be 0, as it divides. With zm=256, each unit of T.rand(2)+1 is
					// 65536/256/8 = 32 frames.
					yo=65536/(Math.abs(zm))/8*(T.rand(2)+1);
					muki=((T.arc_x[cb]*xm>>8)>=0? 0:1);
					}
				//yoが正の間はカウントダウン、零になったら再設定してzmを反転し、折り返す
				if(yo>0) {yo--;}
				else {
					yo=65536/(Math.abs(zm))/8*(T.rand(7)+1);
					// Flipping zm reverses the turn, giving a zigzag path.
					zm=-zm;
					}
				updateXY();
				
				//タラコを選んだ場合
				if(GV.tf) {
					if(atari(GV.tx,GV.ty)) {
						// ptn is 4 inside this case, so this always yields -2.
						if(ptn==1) {ptn=-1;}else {ptn=-2;}
						//とりあえず得点を入れる
						GV.addpoint+=GV.level;
						GV.hits++;
						
						ct=-100;
						startEffect();
					}
				}
				break;
			//直線移動処理
			case 0:
				// xm and ym are added unscaled as velocities per frame, while cb only spins the
				// drawn sprite by 2 a frame.
				cb=(ct*2)&0xff;
				xb+=xm;
				yb+=ym;
				updateXY();
				//タラコ選んだ場合
				if(GV.tf) {
					if(atari(GV.tx,GV.ty)) {
						// ct is not reset here, so on the next frame case -1 goes straight to its
						// falling branch. The score is a fixed 5 rather than GV.level.
						ptn=-1;
						GV.addpoint+=5;
						GV.hits++;
						startEffect();
					}
				}
				break;
		}
		
	  //画面外抹消
	  OutOfField();
	  // The code returned here is what ObjManager.runf acts on.
	  return super.runf();
	}
	//描画処理だけする　移動とかは後処理の所で
	//タラコはabsolute座標で描画するぜ オブジェクトのxpやypを反映しないように座標変更すること。
	//座標はabsolute,スケーリングはtranslateを使用する。
	@Override
	public void drawf(Canvas canvas) {
		// ObjManager.drawf wraps this call in save and restore, so the translate and rotate here
		// stay local to this object.
		switch (ptn) {
			case -2:
				if(muki==0) {
					// Translating to the box centre and drawing at -xs/2,-ys/2 makes the rotation
					// pivot on the centre.
					canvas.translate(x+xs/2,y+ys/2);
					canvas.rotate(-T.arc_c[cb]);
					canvas.drawBitmap(trk[7],-xs/2 ,-ys/2, paint);
				}else {
					//向き左なら
					canvas.translate(x+xs/2,y+ys/2);
					canvas.rotate(-T.arc_c[cb]+180);
					canvas.drawBitmap(trk[8],-xs/2 ,-ys/2, paint);
				}
				break;
			case -1:
				canvas.translate(x+xs/2,y+ys/2);
				//向きは上下で
				canvas.rotate(-T.arc_c[cb]+90);
				canvas.drawBitmap(trk[2],-xs/2 ,-ys/2, paint);
				break;
			case 0:
			case 1:
				canvas.translate(x+xs/2,y+ys/2);
				canvas.rotate(-T.arc_c[cb]+90);
				// (ct/8)&1 swaps frames 0 and 1 every 8 frames.
				canvas.drawBitmap(trk[((ct/8)&1)],-xs/2 ,-ys/2, paint);
				break;
			case 2:
			case 4:
				//表示向きの判断
				if(muki==0) {
					canvas.translate(x+xs/2,y+ys/2);
					canvas.rotate(-T.arc_c[cb]);
					// (ct/4)&1 swaps frames 3 and 4 every 4 frames; the left branch uses 5 and 6
					// and adds 180 to the angle.
					canvas.drawBitmap(trk[3+((ct/4)&1)],-xs/2 ,-ys/2, paint);
				}else {
					canvas.translate(x+xs/2,y+ys/2);
					canvas.rotate(-T.arc_c[cb]+180);
					//向き左なら
					canvas.drawBitmap(trk[5+((ct/4)&1)],-xs/2 ,-ys/2, paint);
				}
				break;
		}
		super.drawf(canvas);
	}
	
	//画面外なら抹消
	public boolean OutOfField() {
		if(outofDisplay(200)) {
			alive=false;
			// Only objects never hit (ptn>=0) count as escaped.
			if(ptn>=0) {GV.tarakoesc++;}
			return true;
		}
		return false;
	}
	
	//変数セット
	@Override
	public void setv(int n,int v) {
		// Indices 10 to 16 set this class's fields, and any other index goes to GameObject.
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
		// startObject only reuses a stopped OB_EFFECT, so obj is null when none is free and that
		// effect is skipped.
		GameObject obj=GV.oeb.startObject(
				ObjManager.OB_EFFECT, x+xs/2, y+ys/2);
		if(obj!=null) {
			//プレイモード別エフェクト
			if(GV.gametype>=2) {
				// The variant goes in index 10, the facing in 11 and the angle in 12.
				obj.setv(10,0);
			}else {
				obj.setv(10,3);
			}
			obj.setv(11,muki);
			obj.setv(12,cb);
		}
		//追加エフェクト
		obj=GV.oeb.startObject(
				ObjManager.OB_EFFECT, x+xs/2, y+ys/2);
		if(obj!=null) {
			obj.setv(10,4);
		}
		T.vibrate(30);
	}
}
