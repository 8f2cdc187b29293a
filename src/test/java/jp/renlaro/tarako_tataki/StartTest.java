/*
 * Checks that the app opens on the E01_Init screen and then reaches the title within the host's 30
 * s wait.
 */
package jp.renlaro.tarako_tataki;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jp.renlaro.tarako_tataki.event.E01_Init;
import jp.renlaro.tarako_tataki.event.E03_Title;

public class StartTest extends Host {
	@Test
	public void showsTheLogoThenReachesTheTitle() {
		assertTrue(screen() instanceof E01_Init);
		await(E03_Title.class);
	}
}
