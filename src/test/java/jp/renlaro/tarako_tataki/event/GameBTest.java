/*
 * Plays TYPE-B. One tap on two stacked O10 characters scores more than two single hits, a falling
 * character still scores, and the result lands in table 1. The four-corner starts are remapped,
 * and level 16 leads to 17.
 */
package jp.renlaro.tarako_tataki.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jp.renlaro.tarako_tataki.GameObject;
import jp.renlaro.tarako_tataki.T;
import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.object.O10_Tarako;

public class GameBTest extends GameHost {
	@Test
	public void multiHitsScoreMoreAndTheResultGoesToTableB() {
		E02_Game game = play(1, E02_Game.class);
		hold();
		GameObject one = still(game.obj, 10, 150, 300);
		still(game.obj, 10, 150, 300);
		release();
		tap(one);
		await(() -> GV.score > 0, "a score");
		// Two separate hits would give at most 2 * 5, so a higher score shows the multiplier.
		assertTrue("two hits with one tap score " + GV.score, GV.score > 2 * 5);

		hold();
		int score = GV.score;
		((O10_Tarako)one).ct = -20;
		release();
		tap(one);
		await(() -> GV.score > score, "a score for a falling character");

		timeUp(GV.score);
		E05_Ranking ranking = await(E05_Ranking.class);
		assertEquals(1, ranking.ranking_type);
		assertEquals(1, GV.rankin);
		assertEquals(GV.score, T.getRanking(1, 1, 0));
		// Table 0's first row keeps level 0, so this TYPE-B result stays out of TYPE-A's table.
		assertEquals(0, T.getRanking(0, 1, 1));
	}

	@Test
	public void theFourCornerStartsUseTheMultiFormPattern() {
		E02_Game game = play(1, E02_Game.class);
		hold();
		game.obj.AllStop();
		for (int mode = 20; mode <= 23; mode++) {
			// E02_Game turns starts 20-23 into 10-13, so each live character has ptn 2.
			game.starttarako(mode, 300, 100);
		}
		for (GameObject object : game.obj.list) {
			if (object.alive) {
				assertEquals(2, ((O10_Tarako)object).ptn);
			}
		}
		assertEquals(4, game.obj.countAlive());
		release();
	}

	@Test
	public void clearingLevel16GoesOnToLevel17() {
		E02_Game game = play(1, E02_Game.class);
		clearLevel(game, 16);
		await(() -> game.mode == 3, "the next level");
		// TYPE-B's levelmax is 20, so level 16 is not its last.
		assertEquals(17, GV.level);
	}
}
