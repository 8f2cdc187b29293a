package jp.renlaro.tarako_tataki.event;

import android.graphics.Canvas;

import jp.renlaro.tarako_tataki.R;
import jp.renlaro.tarako_tataki.data.GG;
import jp.renlaro.tarako_tataki.data.GV;

/**
 * @brief E22 ゲームイベントクラス（ゲームB：∞）
 * Endless game for GV.gametype 2-4 (∞-EASY, NORMAL, HARD): O21 characters keep coming at the
 * chosen speed with no time limit and no quota. The pause button at the upper left pauses as Back
 * does, and Back from the pause returns to the title. No hi-score is kept.
 */
public class E22_GameB extends E12_GameA {

	/**
	 * Upper-left corner of the pause button, below the status bar.
	 */
	static final int PAUSE_X = 4, PAUSE_Y = 32;

	public E22_GameB() {
		tarakonum = 21;
		// No level countdown: the game opens with START.
		mode = 9;
	}

	@Override
	public void create() {
		// super.create() may overwrite GV.gametype, so the chosen endless type is saved here and
		// put back afterwards.
		int type = GV.gametype;
		super.create();
		GV.gametype = type;
		GV.tarakoesc = 0;
		// EASY 300, NORMAL 600, HARD 900: the speeds of TYPE-A's levels 1, 3 and 5.
		tarakospd = (type - 1) * 300;
		strImages[1] = GG.getBitmap(R.drawable.e_status_c);
	}

	@Override
	public int runf() {
		if (mode == 10) {
			// No time limit and no quota: both stay full while playing.
			GV.time = 120 * 20;
			GV.tarako = 120 * 20;
			// The hit box runs from the screen corner to the button's far edges, so a tap left of
			// or above the button also pauses. backf is set before super.runf() so the parent
			// handles it as a Back press.
			if (GV.tf && GV.tx < PAUSE_X + strImages[4].getWidth()
					&& GV.ty < PAUSE_Y + strImages[4].getHeight()) {
				GV.backf = true;
			}
		}
		return super.runf();
	}

	/**
	 * The status bar shows the score and the characters that got away, with the pause button
	 * below it.
	 */
	@Override
	void drawstatus(Canvas canvas) {
		canvas.drawBitmap(strImages[1], 0, 0, paint);
		drawNumber(55, 0, GV.score, canvas, paint);
		// The escape count is drawn 256 px to the right of the score.
		drawNumber(55 + 256, 0, GV.tarakoesc, canvas, paint);
		canvas.drawBitmap(strImages[4], PAUSE_X, PAUSE_Y, paint);
	}
}
