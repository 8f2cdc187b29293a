/*
 * Runs a test variant of the how-to-play screen with Japanese text only, using OB_TARAKO objects.
 * Its scoring step multiplies points by the hit count and spawns an effect showing them at GV.tx,
 * GV.ty. Otherwise it follows the other manual screens: create sets up objects and clears the
 * shared lists, and runf spawns and runs objects. Button 1 or the back key returns EV_TITLE, with
 * ct set to -1 so drawing is dimmed.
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

//テスト用のマニュアル画面
public class EFF_Test implements GameEvent {

	ObjManager obj;	//オブジェクトマネージャー

	Bitmap[] bmp = null;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	int ct;	//カウンタ

	//マニュアルのメッセージ―日本語
	static final String[] textj = {
		"↑のタラコくんをたたけ！","",
		"1回たたいて、2匹以上たおすと、",
		"高得点！","",
		"落ちていくタラコくんも、",
		"たたけば点数が入ります。","",
		"タイムアップになるまでに、",
		"きめられた数のタラコくんを",
		"たおせばクリア！","",
		"さあ、どこまでいけるかな？"
	};

	//----------------------------------------------------------------
	//初期設定
	public void create() {
		obj = new ObjManager(3);	//オブジェクトマネージャーを作成

		//１つ目：ボタン番号1のオブジェクト
		GameObject object = obj.addObject(ObjManager.OB_BUTTONI);
		obj.addObject(ObjManager.OB_TARAKO);
		obj.addObject(ObjManager.OB_TARAKO);
		object.start(-1,500);
		object.sets(1,GL.s(5));
		object.setv(1,1);

		//画像のロード
		if(bmp == null){
			bmp = new Bitmap[1];
			bmp[0] = GG.getBitmap(R.drawable.bg0);
		}
		//最初のタラコを配置
		object = obj.startObject(ObjManager.OB_TARAKO,1,
			2,62);
		// startObject can return null, so the slots are only set when an object was started.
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
		GV.oef.AllStop();
	}

	//毎フレームの処理
	public int runf() {
		//カウンター更新
		ct++;

		//ランダムに、左から移動してくるタラコを出現させる
		if(T.rand(20)==0){
			// Spawns only on frames where T.rand(20) returns 0, checked once per edge.
			GameObject tarako = obj.startObject(ObjManager.OB_TARAKO,1,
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
			GameObject tarako = obj.startObject(ObjManager.OB_TARAKO,2,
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
		// Cleared before obj.runf so the totals below count only this frame's hits.
		GV.hits = 0;

		//三種類のオブジェクトを動作
		obj.runf();
		// A multi-hit frame scales the points by the hit count: 10 points over 3 hits become 30,
		// while a single hit leaves them unchanged.
		if(GV.hits>1)		GV.addpoint *= GV.hits;
		if(GV.addpoint > 0){
			if(GV.hits > 0)	GS.playSE(2);		//ポイント追加効果音
			// The score effect appears whenever points were added, even with zero hits, but the
			// sound above needs at least one hit.
			GameObject score = GV.oef.startObject(ObjManager.OB_EFFECT,
					GV.tx,GV.ty);
			if(score != null) {
				score.setv(10,1);
				score.setv(11,GV.addpoint);
				score.setv(12,GV.hits);
			}
		}
		GV.oef.runf();
		GV.oeb.runf();

		//ボタンが押されたか、バックキーが押されたらタイトルへ戻る処理へ
		if(GV.buttonnum == 1 || GV.backf){
			GV.buttonnum = 0;
			ct = -1;
			return GameEventSelector.EV_TITLE;	//タイトルへ戻る
		}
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
		paint.setTextSize(19);
		paint.setTextAlign(Align.LEFT);
		// Always draws the Japanese lines, whatever GV.language holds; 13 lines at 24-pixel steps
		// from y 170 end at y 458.
		for(int i=0;i<textj.length;i++)
			T.drawShadowText(textj[i],
				30,170+24*i,
				0xffffffff, 0xE0000000,c,paint);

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
