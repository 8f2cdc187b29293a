package jp.renlaro.tarako_tataki.event;

import jp.renlaro.tarako_tataki.R;
import jp.renlaro.tarako_tataki.data.GG;
import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.object.ObjManager;

/**
 * @brief E02 ゲームイベントクラス（ゲームB）
 * TYPE-B plays as TYPE-A with O10 characters over 20 levels; hitting several with one tap
 * multiplies the points, and the result goes into hi-score table 1.
 */
public class E02_Game extends E12_GameA {

	public E02_Game() {
		tarakonum = ObjManager.OB_TARAKO;
	}

	@Override
	public void create() {
		super.create();
		// Set after super.create() so these values replace the parent's.
		GV.gametype = 1;
		GV.levelmax = 20;
		// The TYPE-B status bar has no Japanese twin.
		strImages[1] = GG.getBitmap(R.drawable.e_status);
	}

	/**
	 * Several hits with one tap multiply the points: two hits of 5 give (5+5)*2 = 20.
	 */
	@Override
	void scorepoint() {
		if (GV.hits > 1) {
			// A single hit keeps addpoint unchanged.
			GV.addpoint *= GV.hits;
		}
		showpoint(2, GV.hits);
	}

	/**
	 * O10 has no pattern 4, so the four-corner starts 20-23 become the multi-form starts 10-13
	 * from the same side.
	 */
	@Override
	public void starttarako(int pattern, int spda, int spdd) {
		// Example: 20 becomes 10 and 23 becomes 13. Patterns below 20 pass through unchanged.
		super.starttarako(pattern >= 20 ? pattern - 10 : pattern, spda, spdd);
	}
}
