/*
 * Opens each game type's manual from the title and checks its text in both languages. It also
 * checks that a tap on a demo character plays a hit sound, and that TYPE-B's two-character hit
 * scores the multiplied 20 points.
 */
package jp.renlaro.tarako_tataki.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import jp.renlaro.tarako_tataki.GameEvent;
import jp.renlaro.tarako_tataki.GameObject;
import jp.renlaro.tarako_tataki.Host;
import jp.renlaro.tarako_tataki.R;
import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.object.ObjManager;

public class ManualTest extends Host {
	<E extends GameEvent> E open(int type, Class<E> manual) {
		chooseType(type);
		tap(180, 400);
		return await(manual);
	}

	void assertShows(String japanese, String english) {
		assertTrue(texts().contains(japanese));
		// GV.language is switched only for the next frame and then set back to 0, so later screens
		// read Japanese.
		GV.language = 1;
		assertTrue(texts().contains(english));
		GV.language = 0;
	}

	@Test
	public void eachManualShowsItsTextInTheChosenLanguage() {
		open(0, E16_ManualA.class);
		assertShows("ボーナス得点がもらえます。", "to the remaining time.");
		back();
		open(1, E06_Manual.class);
		assertShows("たたけば点数が入ります。", "counts as scores.");
		back();
		open(2, E26_ManualB.class);
		assertShows("制限時間なし！　ノルマなし！", "Non Time limit! Non quota!");
	}

	/**
	 * Reads a non-public int field of a popup by reflection.
	 */
	static int field(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.getInt(object);
	}

	@Test
	public void aTapOnADemoCharacterScores() throws Exception {
		E06_Manual manualB = open(1, E06_Manual.class);
		hold();
		// list[2] is stopped and a second character is put on list[1]'s spot with the same xb and
		// yb, so one tap hits exactly two.
		manualB.obj.list[2].stop();
		GameObject first = manualB.obj.list[1];
		GameObject second = still(manualB.obj, 10, first.x, first.y);
		second.xb = first.xb;
		second.yb = first.yb;
		release();
		tap(first);
		pause(100);
		assertTrue(sounds().wasResourcePlayed(R.raw.s12));
		int points = 0;
		for (GameObject popup : GV.oef.list) {
			// The live popup in GV.oef whose ptn is 1 is taken as the one that shows the points.
			if (popup.alive && field(popup, "ptn") == 1) {
				points = field(popup, "sc");
			}
		}
		assertEquals("two hits of 5, times 2", 20, points);
		back();

		for (int type : new int[] {0, 2}) {
			sounds().clearPlayed();
			// Types 0 and 2 open different manual classes, so each branch reads obj from its own
			// class.
			ObjManager demo = type == 0 ? open(type, E16_ManualA.class).obj : open(type, E26_ManualB.class).obj;
			tap(demo.list[1]);
			pause(100);
			assertTrue(sounds().wasResourcePlayed(R.raw.s11));
			back();
		}
	}
}
