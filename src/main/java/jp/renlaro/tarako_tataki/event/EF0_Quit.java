/*
 * Shows a quit-confirmation screen with a message and two buttons. Button 1 or the back key
 * returns EV_TITLE. Button 2 stops all of this screen's objects and sets ct to -3, so the next
 * runf returns -1.
 */
package jp.renlaro.tarako_tataki.event;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import jp.renlaro.tarako_tataki.GameEvent;
import jp.renlaro.tarako_tataki.GameObject;
import jp.renlaro.tarako_tataki.T;
import jp.renlaro.tarako_tataki.data.GL;
import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.object.ObjManager;

//終了確認画面
public class EF0_Quit implements GameEvent{

	ObjManager obj;	//オブジェクトマネージャー

	Bitmap[] bmp = null;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	int ct;	//カウンタ

	//----------------------------------------------------------------
	//初期設定
	public void create() {
		obj = new ObjManager(3);	//オブジェクトマネージャーを作成

		//１つ目：選択肢オブジェクト
		GameObject object = obj.addObject(ObjManager.OB_BUTTON);
		// Both buttons are 300 wide from x 30, spanning 30 to 330, so they sit centred on x 180,
		// where the message is centred.
		object.start(30,330,
			300,60);
		object.sets(1,GL.s(5));
		object.setv(1,1);

		object = obj.addObject(ObjManager.OB_BUTTON);
		object.start(30,410,
			300,60);
		object.sets(1,GL.s(11));
		object.setv(1,2);

		//不要な効果、オブジェクトを消去
		GV.oeb.AllStop();
		GV.oef.AllStop();
	}

	//毎フレームの処理
	public int runf() {
		//フェードアウト処理
		if(ct == -3)	return -1;
		ct++;

		//オブジェクトを動作
		obj.runf();
		GV.oef.runf();
		GV.oeb.runf();

		if(GV.buttonnum == 1 || GV.backf){		//ボタン１かバックキーが押された
			GV.buttonnum = 0;
			ct = -1;
			return GameEventSelector.EV_TITLE;		//タイトルへ戻る
		}
		if(GV.buttonnum == 2){					//ボタン２が押された
			GV.buttonnum = 0;
			ct = -3;		//次のフレームで-1を返す
			obj.AllStop();
		}
		return 0;
	}

	//描画処理
	public void drawf(Canvas c){
		//画像準備
		c.drawColor(0xff504020);
		//メッセージ準備
		paint.setTextSize(20);
		paint.setTextAlign(Align.CENTER);
		T.drawShadowText(GL.s(12),
			180,170,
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
