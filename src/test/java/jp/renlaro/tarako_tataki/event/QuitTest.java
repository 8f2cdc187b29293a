/*
 * Back on the title opens the quit screen. A tap at y 360 or another Back returns to the title,
 * and a tap at y 440 finishes the app.
 */
package jp.renlaro.tarako_tataki.event;

import org.junit.Test;

import jp.renlaro.tarako_tataki.Host;

public class QuitTest extends Host {
	@Test
	public void backReturnsToTheTitleAndQuitFinishes() {
		await(E03_Title.class);
		back();
		await(EF0_Quit.class);
		tap(180, 360);
		await(E03_Title.class);
		back();
		await(EF0_Quit.class);
		back();
		await(E03_Title.class);
		back();
		await(EF0_Quit.class);
		tap(180, 440);
		await(() -> activity.isFinishing(), "the app finishing");
	}
}
