/*
 * Checks the title. Each button opens its screen and Back returns. The type label cycles through
 * five types and saves each one, and a press that slides off a button opens nothing.
 */
package jp.renlaro.tarako_tataki.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import jp.renlaro.tarako_tataki.GameEvent;
import jp.renlaro.tarako_tataki.Host;
import jp.renlaro.tarako_tataki.data.GL;
import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.data.LocalINI;

public class TitleTest extends Host {
	@Test
	public void eachButtonOpensItsScreen() {
		// Button heights on the title, in the same order as the screens they open.
		int[] y = {300, 350, 400, 450};
		Class<?>[] screens = {E05_Ranking.class, E04_Setting.class, E16_ManualA.class, E07_Credit.class};
		for (int i = 0; i < y.length; i++) {
			await(E03_Title.class);
			tap(180, y[i]);
			await(screens[i].asSubclass(GameEvent.class));
			back();
		}
		await(E03_Title.class);
	}

	@Test
	public void theGameTypeLabelCyclesThroughTheFiveTypesAndIsSaved() {
		// Each tap on the label rebuilds the title, so a new title object is awaited. The type
		// goes 1, 2, 3, 4 and then wraps to 0.
		for (int type : new int[] {1, 2, 3, 4, 0}) {
			GameEvent title = await(E03_Title.class);
			tap(310, 135);
			await(() -> screen() != title, "title again");
			assertEquals(type, GV.gametype);
			assertEquals(type, LocalINI.d[LocalINI.OFS_SETTING + 4]);
			// The label text is GL string 18 plus the type.
			assertTrue(texts().contains(GL.s(18 + type)));
		}
	}

	@Test
	public void aPressThatSlidesOffAButtonDoesNothing() {
		GameEvent title = await(E03_Title.class);
		touch(MotionEvent.ACTION_DOWN, 180, 350);
		pause(100);
		// The finger moves to y 100 before it lifts, and the title must stay the same object, so
		// no screen opened.
		touch(MotionEvent.ACTION_MOVE, 180, 100);
		pause(100);
		touch(MotionEvent.ACTION_UP, 180, 100);
		pause(500);
		assertSame(title, screen());
	}
}
