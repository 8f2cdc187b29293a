/*
 * On the ranking screen opened from the title, a tap switches between tables 0 and 1. After a
 * game, a tap leaves table 0 in place.
 */
package jp.renlaro.tarako_tataki.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jp.renlaro.tarako_tataki.T;
import jp.renlaro.tarako_tataki.data.GL;
import jp.renlaro.tarako_tataki.data.GV;

public class RankingTest extends GameHost {
	@Test
	public void aTapSwitchesTheTableOnlyWhenNoGameHasJustEnded() {
		await(E03_Title.class);
		tap(180, 300);
		E05_Ranking ranking = await(E05_Ranking.class);
		tap(180, 300);
		assertEquals(1, ranking.ranking_type);
		tap(180, 300);
		assertEquals(0, ranking.ranking_type);
		back();

		for (int rank = 1; rank <= 10; rank++) {
			// Every row of table 0 holds 1000, so a score of 5 makes no rank, and rank 10 still
			// holds 1000.
			T.setRanking(0, rank, 1000, 5, 20260101);
		}
		play(0, E12_GameA.class);
		timeUp(5);
		E05_Ranking result = await(E05_Ranking.class);
		assertEquals("a score that makes no rank", 0, GV.rankin);
		assertEquals(1000, T.getRanking(0, 10, 0));
		// After the game, the screen draws GL string 10.
		assertTrue(texts().contains(GL.s(10)));
		tap(180, 300);
		assertEquals(0, result.ranking_type);
	}
}
