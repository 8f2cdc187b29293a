/*
 * Plays the endless ∞-EASY game and checks that scoring and escapes happen without the game
 * ending, and that only the pause button pauses. It also checks that the three endless types get
 * rising speeds from create().
 */
package jp.renlaro.tarako_tataki.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jp.renlaro.tarako_tataki.GameObject;
import jp.renlaro.tarako_tataki.data.GV;

public class EndlessTest extends GameHost {
	@Test
	public void playsWithoutEndScoresPausesAndReturnsToTheTitle() {
		E22_GameB game = play(2, E22_GameB.class);
		hold();
		// runf refills GV.time on every tick in mode 10, so this 1 never ends play.
		GV.time = 1;
		GameObject tarako = still(game.obj, 21, 150, 300);
		GameObject away = still(game.obj, 21, 0, 300);
		// Unlike the first character, this one is given a value in slot 14, and it is the one
		// awaited as getting away.
		away.setv(14, -10 << 8);
		release();
		tap(tarako);
		await(() -> GV.score > 0, "a score");
		await(() -> GV.tarakoesc > 0, "one that got away");
		pause(500);
		assertEquals(10, game.mode);
		assertTrue("characters keep coming", game.obj.countAlive() > 0);

		// A tap at x 180 misses the pause button, so play stays in mode 10. The tap at x 20 hits
		// the button and pauses.
		tap(180, 40);
		assertEquals(10, game.mode);
		tap(20, 40);
		await(() -> game.mode == 13, "pause");
		back();
		back();
		await(E03_Title.class);
	}

	@Test
	public void eachSpeedHasItsOwnPace() {
		await(E03_Title.class);
		int[] speed = new int[5];
		hold();
		for (int type = 2; type <= 4; type++) {
			// create() reads GV.gametype, so it is set before each game is built. hold() keeps the
			// running loop from touching it meanwhile.
			GV.gametype = type;
			E22_GameB game = new E22_GameB();
			game.create();
			speed[type] = game.tarakospd;
		}
		release();
		// Only the order of the speeds is checked.
		assertTrue(0 < speed[2] && speed[2] < speed[3] && speed[3] < speed[4]);
	}
}
