/*
 * Toggles each row of the settings screen, then checks that the five values are saved in
 * LocalINI.d and read back from data.db. With the sound effects and vibration turned off, a TYPE-B
 * start plays no listed SE and no vibration. It also checks that the hi-score reset waits for the
 * 16th press and then empties both tables.
 */
package jp.renlaro.tarako_tataki.event;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;

import jp.renlaro.tarako_tataki.R;
import jp.renlaro.tarako_tataki.T;
import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.data.LocalINI;
import jp.renlaro.tarako_tataki.object.O01_Button;
import jp.renlaro.tarako_tataki.object.O02_ButtonImg;

public class SettingTest extends GameHost {
	/**
	 * Every SE resource that must stay silent once the options are off.
	 */
	static final int[] SE = {R.raw.s27, R.raw.s29, R.raw.s12, R.raw.s16, R.raw.s17, R.raw.s14, R.raw.s21,
			R.raw.s22, R.raw.s23, R.raw.s24, R.raw.s25, R.raw.s30, R.raw.s31, R.raw.s11, R.raw.s32};

	int[] settings() {
		// The five settings slots of LocalINI.d; TitleTest shows that the fifth holds the game
		// type.
		return Arrays.copyOfRange(LocalINI.d, LocalINI.OFS_SETTING, LocalINI.OFS_SETTING + 5);
	}

	@Test
	public void eachRowTogglesAndTheChoicesAreSavedAndObeyed() throws Exception {
		await(E03_Title.class);
		tap(180, 350);
		E04_Setting setting = await(E04_Setting.class);
		// The first row's tap plays SE 0 while the sound effects are still on; then each of the
		// other four rows is tapped once.
		tap(230, 120);
		pause(100);
		assertTrue("a button plays SE 0", sounds().wasResourcePlayed(R.raw.s27));
		tap(230, 180);
		tap(230, 240);
		tap(230, 300);
		tap(230, 360);
		pause(100);
		// list[0] is BACK, list[5] is the hi-score reset, and list[2] is a toggled row that reads
		// OFF after its tap.
		assertEquals("BACK", ((O02_ButtonImg)setting.obj.list[0]).str);
		assertEquals("Reset HI-SCORE", ((O01_Button)setting.obj.list[5]).str);
		assertEquals("OFF", ((O01_Button)setting.obj.list[2]).str);
		tap(180, 520);
		await(E03_Title.class);
		// These are the values found in LocalINI.d after BACK.
		int[] saved = {0, 0, 0, 1, 1};
		assertArrayEquals(saved, settings());

		// The activity is paused, LocalINI's handles are dropped and its array is zeroed, so the
		// new LocalINI can get the values only from data.db.
		sleepApp();
		forgetLocalINI();
		Arrays.fill(LocalINI.d, 0);
		new LocalINI(activity);
		assertArrayEquals(saved, settings());
		wakeApp();

		// The played list is cleared so that only sounds from the TYPE-B start are checked;
		// GameATest shows that the countdown vibrates when the option is on.
		ShadowSoundPool sounds = sounds();
		sounds.clearPlayed();
		ShadowVibrator.reset();
		play(1, E02_Game.class);
		for (int se : SE) {
			assertFalse(sounds.wasResourcePlayed(se));
		}
		assertEquals(0, ((ShadowVibrator)Shadow.extract(GV.vib)).getMilliseconds());
	}

	@Test
	public void theHiScoreResetComesOnThe16thPress() {
		// One row in each table shows that the reset reaches both tables.
		T.setRanking(0, 1, 100, 2, 20260101);
		T.setRanking(1, 10, 100, 2, 20260101);
		await(E03_Title.class);
		tap(180, 350);
		await(E04_Setting.class);
		for (int press = 1; press <= 15; press++) {
			tap(180, 420);
		}
		pause(100);
		// resetct counts down and reads 1 after 15 presses, while the scores still stand; the 16th
		// press clears them.
		assertEquals(1, GV.resetct);
		assertEquals(100, T.getRanking(0, 1, 0));
		tap(180, 420);
		await(() -> GV.resetct == 0, "the reset");
		// A cleared row has level 0, which marks an empty row in T's hi-score tables.
		for (int rank = 1; rank <= LocalINI.RANKING_MAX; rank++) {
			assertEquals(0, T.getRanking(0, rank, 1));
			assertEquals(0, T.getRanking(1, rank, 1));
		}
		back();
		await(E03_Title.class);
		tap(180, 300);
		await(E05_Ranking.class);
		// Each row draws "----" and its shadow.
		assertEquals(2 * LocalINI.RANKING_MAX, Collections.frequency(texts(), "----"));
	}
}
