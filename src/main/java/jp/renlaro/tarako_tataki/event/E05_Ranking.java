/*
 * Shows the high-score table for one of two ranking types and, right after a run that placed, the
 * new score with its row blinking. create builds one button, loads the background and title
 * bitmaps once and picks the type from GV.gametype. runf moves the shared effect layers, handles
 * leaving and touch-to-switch, and writes the level cap into GV.levelmax, which drawf then reads
 * to decide when a level prints as ED. GV.rankin drives the screen: at 0 or above it changes the
 * layout, locks the type and marks which row blinks, and leaving resets it to -1.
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

//**************************************************
//ランキング画面
//**************************************************
public class E05_Ranking implements GameEvent
{
	int ct;					//イベントカウンタ
	ObjManager obj;			//オブジェクトマネージャ
	/**
	 * 0 is drawn as TYPE-A with a level cap of 16 and 1 as TYPE-B with a cap of 20; in create a
	 * GV.gametype of 2 or more falls back to 0.
	 */
	int ranking_type = 0;	//ランキングタイプ

	static final int ALIGN = 30;//インデントサイズ
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Index 0 is the background and index 1 the title image shown when no new rank is on screen;
	 * both are loaded only on the first create, then reused.
	 */
	Bitmap[] bmp =null;

	@Override public void create()
	{
		obj = new ObjManager(8);
		//オブジェクトを作る
		GameObject o;
		o = obj.addObject(ObjManager.OB_BUTTONI, 0);
		o.start(-1, 500);
		o.sets(1, GL.s(5));
		o.setv(1, 1);

		//背景を読み込み
		if(bmp==null) {
			bmp = new Bitmap[2];
			bmp[0] = GG.getBitmap(R.drawable.bg0);
			bmp[1] = GG.getBitmap(R.drawable.title);
		}

		//演出用オブジェクトは全初期化する
		GV.oeb.AllStop();

		//ランキングタイプ
		if(GV.gametype>=2)
			ranking_type = 0;
		else
			ranking_type = GV.gametype;
	}

	@Override public int runf()
	{
		ct++;//イベントカウンタを進める

		obj.runf();
		GV.oef.runf();
		GV.oeb.runf();

		// Leaving sets ct to -1 so drawf dims the last frame, and resets GV.rankin so the next
		// visit uses the title layout and allows switching again.
		if(GV.buttonnum==1 || GV.backf)
		{
			GV.buttonnum=0;//ボタンをクリア
			ct = -1;
			GV.rankin = -1;
			return GameEventSelector.EV_TITLE;
		}

		//タッチでランキングタイプ変更
		if(GV.tuf && GV.rankin<0)
		{
			// Switching is locked while a new rank is shown, keeping the table on the type chosen
			// in create; values wrap 0, 1, 0.
			GS.playSE(11);
			ranking_type++;
			if(ranking_type>1)
				ranking_type = 0;
		}

		// Written every frame so the ED test in drawf compares stored levels with the cap of the
		// type on screen.
		if(ranking_type==0)
			GV.levelmax = 16;
		else
			GV.levelmax = 20;
		return 0;
	}

	@Override public void drawf(Canvas c)
	{
		//背景を描画
		c.drawBitmap(bmp[0], 0,0, paint);

		//エフェクトオブジェクトの描画
		GV.oeb.drawf(c);

		//オブジェクトを描画
		obj.drawf(c);

		//フィールドオブジェクトの描画
		GV.oef.drawf(c);

		//ランキングリスト
		int ypos = 160;
		// With a new rank, its score and level go at the bottom (y 450 and 476) and the list
		// starts higher, at 100, under a size-35 header; otherwise the title bitmap fills the top
		// and the list starts at 160.
		if(GV.rankin >=0)
		{
			paint.setColor(0xff0080f0);
			paint.setTextSize(24);
			paint.setTextAlign(Paint.Align.LEFT);

			T.drawShadowText(GL.s(10), ALIGN, 450, 0xff00e0ff,0xe0000000, c, paint);
			paint.setTextAlign(Paint.Align.RIGHT);
			// A level above the cap means the last level was cleared, so ED replaces the number.
			if(GV.level>GV.levelmax)//最後まで到達したか
				T.drawShadowText(String.format("SCORE: %d    LEVEL: ED", GV.score), 330, 450+26, 0xff00e0ff,0xe0000000, c, paint);
			else
				T.drawShadowText(String.format("SCORE: %d    LEVEL: %d", GV.score, GV.level), 330, 450+26, 0xff00e0ff,0xe0000000, c, paint);
			paint.setTextSize(35);
			ypos = 100;
		}
		else
		{
			c.save();
			int w = bmp[1].getWidth();
			int h = bmp[1].getHeight();
			// Translating to the centre point and drawing at minus half the size places the title
			// centred at x 180 with its top edge at y 10.
			c.translate(180, h/2+10);
			c.drawBitmap(bmp[1], -w/2,-h/2, paint);
			c.restore();

			paint.setTextSize(30);
			ypos = 160;
		}

		paint.setFakeBoldText(true);
		paint.setTextAlign(Paint.Align.CENTER);
		T.drawShadowText(GL.s(1)+" (TYPE-"+(ranking_type==0 ? "A":"B")+")", 180, ypos-40, 0xfffff304,0xe0000000, c, paint);

		//ランキングラベル
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setTextSize(24);
		paint.setColor(0xff0070c0);
		T.drawShadowText("SCORE", 140, ypos, 0xffffa324,0xe0000000, c, paint);
		T.drawShadowText("LV", 200, ypos, 0xffffa324,0xe0000000, c, paint);
		T.drawShadowText("DATE", 350, ypos, 0xffffa324,0xe0000000, c, paint);
		ypos += 30;
		paint.setFakeBoldText(false);

		// Rows are 30 apart: in the title layout the labels sit at 160 and rank 1 at 190.
		for(int i=1;i<=LocalINI.RANKING_MAX;i++)
		{
			String rankstr = i + ":";
			// rowColor blinks the new rank's row: (ct & 0x10) is zero for ct 0 to 15 and nonzero
			// for 16 to 31, so cyan and yellow swap every 16 frames.
			int rowColor;

			//ランクインした行は点滅させる
			if(GV.rankin==i && (ct & 0x10)==0)
				rowColor = 0xff00ffff;
			else
				rowColor = 0xfffff304;

			// A level value (third argument 1) above zero marks a filled slot; argument 0 is drawn
			// as the score and 2 as the date.
			paint.setTextSize(24);
			//スコアがあるか
			if(T.getRanking(ranking_type, i, 1)>0)
			{
				//ランク表示
				T.drawShadowText(rankstr, 50, ypos, rowColor,0xe0000000, c, paint);

				//スコア表示
				T.drawShadowText(""+T.getRanking(ranking_type, i, 0), 140, ypos, rowColor,0xe0000000, c, paint);

				//レベル表示
				if(T.getRanking(ranking_type, i, 1)>GV.levelmax)//最後まで到達したか
					T.drawShadowText("ED", 200, ypos, rowColor,0xe0000000, c, paint);
				else
					T.drawShadowText(""+T.getRanking(ranking_type, i, 1), 200, ypos, rowColor,0xe0000000, c, paint);

				//日付表示
				paint.setTextSize(18);
				// The date is one integer with digits YYYYMMDD: /10000 gives the year, /100%100
				// the month and %100 the day.
				T.drawShadowText(String.format("%04d/%02d/%02d", T.getRanking(ranking_type, i, 2)/10000,
																T.getRanking(ranking_type, i, 2)/100%100,
																T.getRanking(ranking_type, i, 2)%100), 350, ypos, rowColor,0xe0000000, c, paint);
			}
			else
			{
				//ランク表示
				T.drawShadowText(rankstr, 50, ypos, rowColor,0xe0000000, c, paint);
				//スコア表示
				T.drawShadowText("----", 140, ypos, rowColor,0xe0000000, c, paint);
				//レベル表示
				T.drawShadowText("--", 200, ypos, rowColor,0xe0000000, c, paint);
				//日付表示
				paint.setTextSize(18);
				T.drawShadowText("----/--/--", 350, ypos, rowColor,0xe0000000, c, paint);
			}

			ypos += 30;
		}

		// ct is -1 only after runf has chosen to leave, so this dims just that final frame.
		if(ct<0)
			c.drawColor(0x80000000);	//なめらかに暗転
	}

	@Override public void destroy()
	{
	}
}
