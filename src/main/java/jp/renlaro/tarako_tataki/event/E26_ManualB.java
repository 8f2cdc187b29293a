/*
 * Runs the second how-to-play screen, whose text covers the untimed mode, with the same live
 * Tarako objects drifting across while it is shown. create sets up button 1 and two Tarako entries
 * and clears the shared lists. runf spawns Tarako at random from both edges, runs this screen's
 * objects before the shared lists, and leaves for EV_TITLE on button 1 or the back key. drawf
 * layers the background, shadowed title, instruction text, shared lists and objects, and halves
 * the brightness once ct is negative.
 */
package jp.renlaro.tarako_tataki.event;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import jp.renlaro.tarako_tataki.GameEvent;
import jp.renlaro.tarako_tataki.GameObject;
import jp.renlaro.tarako_tataki.R;
import jp.renlaro.tarako_tataki.T;
import jp.renlaro.tarako_tataki.data.GG;
import jp.renlaro.tarako_tataki.data.GL;
import jp.renlaro.tarako_tataki.data.GS;
import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.object.ObjManager;

//マニュアル画面B（メッセージのみ、タイトルに戻る）
public class E26_ManualB implements GameEvent {

	ObjManager obj;	//オブジェクトマネージャー

	/**
	 * Filled only when still null, so a repeated create reuses the loaded background.
	 */
	Bitmap[] bmp = null;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	int ct;	//カウンタ

	//マニュアルのメッセージ―日本語
	static final String[] textj = {
		"↑のタラコくんをたたけ！","",
		"思う存分、タラコくんを",
		"ひたすらたたけ！",
		"制限時間なし！　ノルマなし！","",
		"ゲームをやめるときは、",
		"左上のポーズボタンから戻ってね。","",
		"タラコくんの速さは、",
		"3種類から選べます。","（EASY,NORMAL,HARD）","",
		"さあ、どこまでいけるかな？"
	};
	//マニュアルのメッセージ－英語
	static final String[] texte = {
		"Hit the Mr. Pouty above!","",
		"Hit the Mr. Pouty","all the way!",
		"Non Time limit! Non quota!",
		"","If you want to end the game,","press button on the upper left.","",
		"Mr. Pouty's speed can be","selected from 3 types.","(EASY,NORMAL,HARD)",
		"","How far can you go?"
	};

	//----------------------------------------------------------------
	//初期設定
	public void create() {
		obj = new ObjManager(3);	//オブジェクトマネージャーを作成

		//１つ目：ボタン番号1のオブジェクト
		GameObject object = obj.addObject(ObjManager.OB_BUTTONI);
		obj.addObject(ObjManager.OB_TARAKOA);
		obj.addObject(ObjManager.OB_TARAKOA);
		object.start(-1,500);
		object.sets(1,GL.s(5));
		// Value 1 is the button number runf compares with GV.buttonnum to leave the screen.
		object.setv(1,1);

		//画像のロード
		if(bmp == null){
			bmp = new Bitmap[1];
			bmp[0] = GG.getBitmap(R.drawable.bg0);
		}
		//最初のタラコを配置
		object = obj.startObject(ObjManager.OB_TARAKOA,1,
		2,62);
		// Only applied when startObject actually returned an object.
		if(object != null){
			object.setv(10,2);
			object.setv(11,0);
			object.setv(12,0);
			object.setv(13,0);
			object.setv(14,0);
			object.setv(15,0);
			object.setv(16,0);
		}
		//不要な効果、オブジェクトを消去
		GV.oeb.AllStop();
		// Both shared lists are emptied so nothing left in them shows on this screen.
		GV.oef.AllStop();
	}

	//毎フレームの処理
	public int runf() {
		//カウンター更新
		ct++;

		//ランダムに、左から移動してくるタラコを出現させる
		if(T.rand(20)==0){
			// A new Tarako appears only on frames where T.rand(20) returns 0, one check per edge.
			GameObject tarako = obj.startObject(ObjManager.OB_TARAKOA,1,
				-200,62);
			if(tarako != null){
				tarako.setv(10,2);
				tarako.setv(11,T.rand(128) + 128);
				tarako.setv(12,T.rand(128) + 128);
				tarako.setv(13,0);
				tarako.setv(14,0);
				tarako.setv(15,0);
				tarako.setv(16,0);
			}
		}
		//ランダムに、右からもう１つタラコが出現する
		if(T.rand(20)==0){
			GameObject tarako = obj.startObject(ObjManager.OB_TARAKOA,2,
				GV.BASE_XSIZE,60);
			if(tarako != null){
				tarako.setv(10,2);
				tarako.setv(11,T.rand(128) + 128);
				tarako.setv(12,T.rand(128) + 128);
				tarako.setv(13,0);
				tarako.setv(14,0);
				tarako.setv(15,0);
				tarako.setv(16,0x8000);
			}
		}

		//加算点、ヒット数のリセット
		GV.addpoint = 0;
		// Reset before obj.runf so the sound below plays only for points and hits gained this
		// frame.
		GV.hits = 0;

		//三種類のオブジェクトを動作
		obj.runf();
		if(GV.addpoint>0 && GV.hits>0){
			GS.playSE(13);		//ポイント追加効果音
		}
		GV.oef.runf();
		GV.oeb.runf();

		//ボタンが押されたか、バックキーが押されたらタイトルへ戻る処理へ
		if(GV.buttonnum == 1 || GV.backf){
			GV.buttonnum = 0;
			ct = -1;
			return GameEventSelector.EV_TITLE;	//タイトルへ戻る
		}
		// oeb is emptied on every frame that stays on this screen, after it has run.
		GV.oeb.AllStop();
		return 0;
	}

	//描画処理
	public void drawf(Canvas c){
		//背景画像描画
		c.drawBitmap(bmp[0],0,0,paint);
		//タイトル文字列描画
		paint.setTextSize(50);
		paint.setColor(0xe0000000);
		paint.setTextAlign(Align.CENTER);
		c.drawText(GL.s(3),
			182,20+42,paint);
		paint.setColor(0xfffff304);
		c.drawText(GL.s(3),
			180,20+40,paint);

		//メッセージ準備
		if(GV.language != GL.L_JP){	//英語の場合
			// Fourteen lines at 24-pixel steps from y 170 put the last line at 170 + 24*13 = 482.
			paint.setTextSize(19);
			paint.setTextAlign(Align.LEFT);
			for(int i=0;i<texte.length;i++)
				T.drawShadowText(texte[i],
					30,170+24*i,
					0xffffffff, 0xE0000000,c,paint);
		}
		else{	//日本語の場合
			paint.setTextSize(19);
			paint.setTextAlign(Align.LEFT);
			for(int i=0;i<textj.length;i++)
				T.drawShadowText(textj[i],
					30,170+24*i,
					0xffffffff, 0xE0000000,c,paint);
		}

		//時限系オブジェクト描画
		GV.oeb.drawf(c);
		//メニュー系オブジェクト描画
		obj.drawf(c);
		//時限系オブジェクト描画(２)
		GV.oef.drawf(c);

		//フェード処理
		if(ct<0)	c.drawColor(0x80000000);
	}

	public void destroy(){}
}
