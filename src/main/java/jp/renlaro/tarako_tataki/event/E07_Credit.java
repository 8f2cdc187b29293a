/*
 * Shows the credits in one of two modes picked in create from GV.rankin. Mode 0, with no new rank,
 * has a back button and reveals the rows one by one; mode 1, after a rank-in, scrolls all rows
 * upward over its own background as an ending. runf steps ct once per frame and drawf turns ct
 * into how many rows show or how far they have scrolled. Mode 0 returns to the title, while mode 1
 * goes to the ranking screen on button or back, or by itself once ct passes 3800.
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
import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.object.ObjManager;

//**************************************************
//クレジット画面
//**************************************************
public class E07_Credit implements GameEvent
{
	int ct;					//イベントカウンタ
	ObjManager obj;			//オブジェクトマネージャ
	int mode = 0;			//スタンドアロン：0、エンディング:1

	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Recreated on every create so the background always matches the mode.
	 */
	Bitmap[] bmp =null;

	/**
	 * Each row is a label and a name; an empty label also tightens the ending scroll.
	 */
	static final String[][] credit = {
			{"制作統括：","やまだたろう"},
			{"企画原案：","すずきはなこ"},
			{"プログラム：","たなかいちろう"},
			{"音響効果：","さとうじろう"},
			{"画像作成：","こばやしみき"},
			{"調理配膳：","いとうけん"},
			{"隣の席：","わたなべゆう"},
			{"前の席：","なかむらあい"},
			{"自由御意見番：","かとうしん"},
			{"大百科協力：","よしだまこと"},
			{"Σ(ﾟДﾟ；)：","やまもとりょう"},
			{"協力：","まつもとけいすけ(黙認)"},
			{"テストプレイ：","エグザンプル社"},
			{"","ボーイズアンドガールズ"},
			{"　",""},
			{"","©2016,2017 Example Ltd."}
	};

	@Override public void create()
	{
		if(GV.rankin>=0)	//ランキングイン後の時
			mode = 1;		//エンディング処理
		else
			mode = 0;		//通常のクレジット処理

		obj = new ObjManager(8);
		//オブジェクトを作る
		GameObject o;
		if(mode==0)
		{
			o = obj.addObject(ObjManager.OB_BUTTONI, 0);
			o.start(-1, 500);
			o.sets(1, GL.s(5));
			o.setv(1, 1);
		}
		//背景を読み込み
		bmp = new Bitmap[1];
		if(mode==0)
			bmp[0] = GG.getBitmap(R.drawable.bg0);
		else if(mode==1)
			bmp[0] = GG.getBitmap(R.drawable.bg11);
	}

	@Override public int runf()
	{
		ct++;//イベントカウンタを進める

		obj.runf();
		GV.oef.runf();
		GV.oeb.runf();

		switch(mode)
		{
		case 0:	//タイトルクレジット
			if(GV.buttonnum==1 || GV.backf)
			{
				GV.buttonnum=0;//ボタンをクリア
				ct = -1;
				return GameEventSelector.EV_TITLE;
			}
			break;
		case 1:	//エンディング
			if(GV.buttonnum==1 || GV.backf)
			{
				GV.buttonnum=0;//ボタンをクリア
				ct = -1;
				return GameEventSelector.EV_RANKING;
			}
			// At one step per frame the scroll ends after 3801 frames; holding touch adds 8 more,
			// making 9 per frame.
			if(ct>3800)
			{
				ct = -1;
				return GameEventSelector.EV_RANKING;
			}
			//タッチ中は早送り
			if(GV.th)
			{
				ct+=8;
			}
			break;
		}

		return 0;
	}

	@Override public void drawf(Canvas c)
	{
		switch(mode)
		{
		case 0:	//タイトルクレジット
			//背景を描画
			c.drawBitmap(bmp[0], 0,0, paint);

			//エフェクトオブジェクトの描画
			GV.oeb.drawf(c);

			//オブジェクトを描画
			obj.drawf(c);

			//フィールドオブジェクトの描画
			GV.oef.drawf(c);

			paint.setTextSize(50f);
			paint.setColor(0xe0000000);
			paint.setTextAlign(Paint.Align.CENTER);
			c.drawText(GL.s(4), 182, 62, paint);
			paint.setColor(0xfffff304);
			c.drawText(GL.s(4), 180, 60, paint);

			//クレジット
			paint.setTextSize(18f);
			// One row appears every 12 frames: ct 36 shows 3 rows and all 16 show by ct 192; at ct
			// -1 the limit is 0, so none draw. Labels right-align and names left-align at x 144,
			// meeting at one column.
			for(int i=0;i<ct/12&&i<credit.length;i++) {
				paint.setTextAlign(Paint.Align.RIGHT);
				T.drawShadowText(credit[i][0], 144, 100 + i * 25, 0xffa0f3a4, 0xe0000000, c, paint);
				paint.setTextAlign(Paint.Align.LEFT);
				T.drawShadowText(credit[i][1], 144, 100 + i * 25, 0xff22f3ff, 0xe0000000, c, paint);
			}
			if(ct<0)
				c.drawColor(0x80000000);	//なめらかに暗転

			//バージョンを小さく表示
			paint.setTextSize(17);
			paint.setTextAlign(Paint.Align.LEFT);
			T.drawShadowText(GV.VERSION_NUM, 2, 556, 0xffffffff, 0xe0000000, c, paint);
			break;
		case 1:	//エンディング
			//背景を描画
			c.drawBitmap(bmp[0], 0,0, paint);
			// Starts 200 below GV.BASE_YSIZE and rises one pixel per ct step, nine while touched.
			int ypos = GV.BASE_YSIZE-ct+200;
			//エフェクトオブジェクトの描画
			GV.oeb.drawf(c);

			//オブジェクトを描画
			obj.drawf(c);

			//フィールドオブジェクトの描画
			GV.oef.drawf(c);

			paint.setTextSize(28f);
			//クレジット
			for(int i=0;i<credit.length;i++) {
				// Compared by reference to the literal; matching rows move up 160, so they sit 40
				// below the previous row instead of 200.
				if(credit[i][0]=="")
					ypos-=160;
				paint.setTextAlign(Paint.Align.LEFT);
				T.drawShadowText(credit[i][0], 36, ypos, 0xff00ff00, 0xe0000000, c, paint);
				paint.setTextAlign(Paint.Align.CENTER);
				// The name is centred at x 180, 40 below its label.
				T.drawShadowText(credit[i][1], 180, ypos+40, 0xff00eeff, 0xe0000000, c, paint);
				ypos+=200;

			}
			break;
		}
	}

	@Override public void destroy()
	{
	}
}
