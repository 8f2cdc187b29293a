/*
 * Drives the credit screen in two ways. From the title, a tap at y 450 opens it, and a tap near
 * the bottom returns once the last line is drawn. After a cleared TYPE-A game, Back on the final
 * screen starts the ending roll.
 */
package jp.renlaro.tarako_tataki.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;


public class CreditTest extends GameHost {
	@Test
	public void fromTheTitleTheLinesAppearAndBackReturns() {
		await(E03_Title.class);
		tap(180, 450);
		await(E07_Credit.class);
		await(() -> texts().contains("©2016,2017 Example Ltd."), "the last line");
		tap(180, 520);
		await(E03_Title.class);
	}

	@Test
	public void afterAClearedGameTheEndingRollsFasterWhileTouched() {
		E12_GameA game = play(0, E12_GameA.class);
		clearLevel(game, 16);
		await(() -> game.mode == 30, "the final screen");
		back();
		E07_Credit ending = await(E07_Credit.class);
		assertEquals(1, ending.mode);
		touch(MotionEvent.ACTION_DOWN, 180, 300);
		pause(1000);
		// A held press speeds the roll, so ct passes 400 within 1 s.
		assertTrue("the roll at " + ending.ct + " after 1 s", ending.ct > 400);
		await(E05_Ranking.class);
		// The finger is lifted only after the roll has reached the ranking screen, so it stays
		// down the whole time.
		touch(MotionEvent.ACTION_UP, 180, 300);
	}
}
