/*
 * Shows the how-to-play screen: a title and 13 instruction lines in Japanese or English over a
 * live demo where tarako objects can be hit for points. create adds a button and two tarako
 * objects, starts one fixed tarako and clears both effect layers. runf spawns more tarako at
 * random, scores the frame's hits, shows them as an effect and returns to the title on button or
 * back. GV.addpoint and GV.hits are shared with the objects: runf zeroes them before obj.runf and
 * reads them after it, so they only ever hold the current frame.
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
import jp.renlaro.tarako_tataki.object.ObjManager;

//**************************************************
//操作説明
//**************************************************
public class E06_Manual implements GameEvent
{
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap[] bmp = null;
	int ct;					//イベントカウンタ
	ObjManager obj;			//オブジェクトマネージャ

	static final String[] textj = {
			"↑のタラコくんをたたけ！", "",
			"1回たたいて、2匹以上たおすと、", "高得点！", "",
			"落ちていくタラコくんも、", "たたけば点数が入ります。", "",
			"タイムアップになるまでに、", "きめられた数のタラコくんを",
			"たおせばクリア！", "",
			"さあ、どこまでいけるかな？"
	};

	static final String[] texte = {
			"Hit the Mr. Pouty above!", "",
			"Beat more than 2 Pouties at", "a time to get high score!", "",
			"Hitting falling Mr. Pouties", "counts as scores.", "",
			"Beat the decided number of", "Mr. Pouty before the time is up", "to proceed to the next stage.", "",
			"How far can you go?"
	};

	@Override public void create()
	{
		obj = new ObjManager(3);
		//オブジェクトを作る
		GameObject o;
		o = obj.addObject(ObjManager.OB_BUTTONI);
		obj.addObject(ObjManager.OB_TARAKO);
		obj.addObject(ObjManager.OB_TARAKO);
		o.start(-1, 500);
		o.sets(1, GL.s(5));
		o.setv(1, 1);

		//背景を読み込み
		if(bmp==null) {
			bmp = new Bitmap[1];
			bmp[0] = GG.getBitmap(R.drawable.bg0);
		}
		//固定タラコくんを出す
		o = obj.startObject(ObjManager.OB_TARAKO, 1, 2, 62);
		// startObject can return null, in which case setup is skipped; this fixed one gets v10 of
		// 2 and zero for v11 to v16.
		if(o!=null)
		{
			o.setv(10,2);
			o.setv(11,0);
			o.setv(12,0);
			o.setv(13,0);
			o.setv(14,0);
			o.setv(15,0);
			o.setv(16,0);
		}
		//演出用オブジェクトは全初期化する
		GV.oeb.AllStop();
		GV.oef.AllStop();
	}

	@Override public int runf()
	{
		ct++;//イベントカウンタを進める

		//タラコくんを生成
		//落ちてくるタラコくんをランダムで出す
		if(T.rand(20)==0)
		{
			GameObject o;
			// Same setup as the fixed tarako, but started at -200 and given v11 and v12 of 128
			// plus a random offset.
			o = obj.startObject(ObjManager.OB_TARAKO, 1, -200, 62);
			if(o!=null)
			{
				o.setv(10,2);
				o.setv(11,128+T.rand(128));
				o.setv(12,128+T.rand(128));
				o.setv(13,0);
				o.setv(14,0);
				o.setv(15,0);
				o.setv(16,0);
			}
		}
		//右端からもランダムで出す
		if(T.rand(20)==0)
		{
			GameObject o;
			// The right-edge spawn starts at GV.BASE_XSIZE and differs by also setting v16 to
			// 0x08000.
			o = obj.startObject(ObjManager.OB_TARAKO, 2, GV.BASE_XSIZE, 60);
			if(o!=null)
			{
				o.setv(10,2);
				o.setv(11,128+T.rand(128));
				o.setv(12,128+T.rand(128));
				o.setv(13,0);
				o.setv(14,0);
				o.setv(15,0);
				o.setv(16,0x08000);
			}
		}

		// Cleared before obj.runf so that points and hits count only this frame.
		GV.addpoint=0;
		GV.hits=0;

		// After this, a multi-hit frame multiplies its points: 100 points from 3 hits become 300,
		// while a single hit keeps 100.
		obj.runf();

		//コンボ補正
		if(GV.hits>1)
			GV.addpoint *= GV.hits;
		//加算ポイントを表示
		if(GV.addpoint>0)
		{
			// The sound needs at least one hit, not just points.
			if(GV.hits>0)
				GS.playSE(2);
			// The effect appears at GV.tx, GV.ty carrying the points in v11 and the hit count in
			// v12.
			GameObject o = GV.oef.startObject(ObjManager.OB_EFFECT, GV.tx, GV.ty);
			if(o!=null)
			{
				o.setv(10,1);
				o.setv(11,GV.addpoint);
				o.setv(12,GV.hits);
			}
		}

		GV.oef.runf();
		GV.oeb.runf();

		if(GV.buttonnum==1 || GV.backf)
		{
			GV.buttonnum=0;//ボタンをクリア
			// ct of -1 makes drawf dim the last frame.
			ct = -1;
			return GameEventSelector.EV_TITLE;
		}

		GV.oeb.AllStop();
		return 0;
	}

	@Override public void drawf(Canvas c)
	{
		//背景を描画
		c.drawBitmap(bmp[0], 0,0, paint);

		// The title is drawn twice, dark at (182,62) then yellow at (180,60), giving a 2-pixel
		// shadow.
		paint.setTextSize(50f);
		paint.setColor(0xe0000000);
		paint.setTextAlign(Paint.Align.CENTER);
		c.drawText(GL.s(3), 182, 62, paint);
		paint.setColor(0xfffff304);
		c.drawText(GL.s(3), 180, 60, paint);

		//説明文章
		if(GV.language==GL.L_JP)
		{
			paint.setTextSize(19f);
			paint.setTextAlign(Paint.Align.LEFT);
			// Lines are 24 apart from y 170 and empty strings leave gaps, so either 13-line text
			// ends at y 458.
			for(int i=0;i<textj.length;i++) {
				T.drawShadowText(textj[i], 30, 170 + i * 24, 0xffffffff, 0xe0000000, c, paint);
			}
		}
		else
		{
			paint.setTextSize(19f);
			paint.setTextAlign(Paint.Align.LEFT);
			for(int i=0;i<texte.length;i++) {
				T.drawShadowText(texte[i], 30, 170 + i * 24, 0xffffffff, 0xe0000000, c, paint);
			}
		}

		//エフェクトオブジェクトの描画
		GV.oeb.drawf(c);

		//オブジェクトを描画
		obj.drawf(c);

		//フィールドオブジェクトの描画
		GV.oef.drawf(c);

		if(ct<0)
			c.drawColor(0x80000000);	//なめらかに暗転
	}

	@Override public void destroy()
	{
	}
}
