/*
 * Plays TYPE-A. A tap on a still character scores and lowers the quota, and Back and sleep both
 * pause. Clearing a level gives the time bonus and the next level, and a hit on the last tick
 * still clears. Each character kind draws every pattern, and time-up inserts the score into
 * hi-score table 0.
 */
package jp.renlaro.tarako_tataki.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVibrator;

import jp.renlaro.tarako_tataki.GameObject;
import jp.renlaro.tarako_tataki.T;
import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.object.ObjManager;

public class GameATest extends GameHost {
	@Test
	public void playsHitsPausesAndQuits() {
		E12_GameA game = play(0, E12_GameA.class);
		// A nonzero duration on the vibrator shadow shows that the countdown called T.vibrate
		// while the option was on.
		assertTrue("the countdown vibrates", ((ShadowVibrator)Shadow.extract(GV.vib)).getMilliseconds() > 0);
		await(() -> game.obj.countAlive() > 0, "characters");
		hold();
		int quota = GV.tarako;
		GameObject tarako = still(game.obj, game.tarakonum, 150, 300);
		release();
		tap(tarako);
		await(() -> GV.score > 0, "a score");
		assertTrue(GV.tarako < quota);

		back();
		await(() -> game.mode == 13, "pause");
		tap(180, 300);
		await(() -> game.mode == 10, "play again");
		sleepApp();
		wakeApp();
		await(() -> game.mode == 13, "pause on sleep");
		back();
		back();
		await(E03_Title.class);
	}

	@Test
	public void clearingTheQuotaGivesTheTimeBonusAndTheNextLevel() {
		E12_GameA game = play(0, E12_GameA.class);
		clearLevel(game, 1);
		int time = GV.time;
		int score = GV.score;
		await(() -> game.mode == 3, "the next level");
		assertEquals(2, GV.level);
		// The bonus is 10 points for each started block of 120 ticks left. With time 250,
		// (250+119)/120 = 3, which gives 30 points.
		assertEquals(score + ((time + 119) / 120) * 10, GV.score);
	}

	@Test
	public void theLastHitAsTheTimeRunsOutStillClearsTheLevel() {
		E12_GameA game = play(0, E12_GameA.class);
		hold();
		GV.tarako = 1;
		GV.time = 1;
		GameObject tarako = still(game.obj, game.tarakonum, 150, 300);
		// The press lands on the same tick on which the time reaches 0.
		GV.txa = tarako.x + tarako.xs / 2;
		GV.tya = tarako.y + tarako.ys / 2;
		GV.tfa = true;
		release();
		await(() -> game.mode != 10, "the end of play");
		hold();
		// Mode 40 is the level clear that clearLevel waits for, so the hit counts before the
		// time-up.
		assertEquals(40, game.mode);
	}

	@Test
	public void theCharactersDrawEveryPattern() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(360, 560, Bitmap.Config.ARGB_8888));
		for (int kind : new int[] {20, 10}) {
			// Pattern values 0, 1 and -1 are drawn for both kinds; the test passes if no draw
			// throws.
			for (int ptn : new int[] {0, 1, -1}) {
				GameObject tarako = ObjManager.CreateObject(kind);
				tarako.start(150, 300);
				tarako.setv(10, ptn);
				tarako.drawf(canvas);
			}
		}
	}

	@Test
	public void timeUpPutsTheGameIntoTableAInScoreOrder() {
		for (int rank = 1; rank <= 10; rank++) {
			// Table 0 is filled with 100, 90, …, 10. A score of 55 goes in at rank 6, the 50-to-20
			// rows move down to ranks 7-10, and 10 drops off.
			T.setRanking(0, rank, 110 - rank * 10, 3, 20260101);
		}
		play(0, E12_GameA.class);
		timeUp(55);
		await(E05_Ranking.class);
		assertEquals(6, GV.rankin);
		assertEquals(55, T.getRanking(0, 6, 0));
		assertEquals(50, T.getRanking(0, 7, 0));
		assertEquals(20, T.getRanking(0, 10, 0));
	}
}
