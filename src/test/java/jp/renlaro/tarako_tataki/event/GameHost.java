package jp.renlaro.tarako_tataki.event;

import jp.renlaro.tarako_tataki.GameObject;
import jp.renlaro.tarako_tataki.Host;
import jp.renlaro.tarako_tataki.data.GV;

/**
 * Host steps for the games, which read the games' own state.
 */
public abstract class GameHost extends Host {
	/**
	 * Chooses the game type on the title, presses START and waits for play.
	 */
	<E extends E12_GameA> E play(int type, Class<E> game) {
		chooseType(type);
		// START is at (180, 210).
		tap(180, 210);
		E started = await(game);
		await(() -> started.mode == 10, "play");
		return started;
	}

	/**
	 * Plays the given level down to its last character and hits it.
	 */
	void clearLevel(E12_GameA game, int level) {
		hold();
		GV.level = level;
		// A quota of 1 means the single hit below clears the level.
		GV.tarako = 1;
		GameObject tarako = still(game.obj, game.tarakonum, 150, 300);
		release();
		tap(tarako);
		// Mode 40 is the level clear.
		await(() -> game.mode == 40, "level clear");
	}

	/**
	 * Lets the time run out with that score.
	 */
	void timeUp(int score) {
		hold();
		GV.score = score;
		// Time 1 runs out on the next tick.
		GV.time = 1;
		release();
	}
}
