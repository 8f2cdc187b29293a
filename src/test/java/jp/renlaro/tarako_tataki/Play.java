package jp.renlaro.tarako_tataki;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/**
 * The start command: runs the app as a user plays it, with the steps of -Dplay, e.g.
 * "wait 5000; shot title; tap 180 350; wait 1000; shot options; back". Steps: wait MS, tap X Y
 * (screen pixels), back, sleep, wake, shot NAME (target/NAME.png). It prints each screen as it
 * comes, and ends when the steps end or the app finishes itself.
 */
public class Play extends Host {
	@Test
	public void play() throws Exception {
		// Prints each screen change until the app finishes. It is a daemon thread so it never
		// keeps the JVM running.
		Thread watcher = new Thread(() -> {
			GameEvent shown = null;
			while (!activity.isFinishing()) {
				GameEvent now = screen();
				if (now != shown) {
					System.out.println("screen: " + now.getClass().getSimpleName());
					shown = now;
				}
				pause(5);
			}
			System.out.println("the app finished itself");
		});
		watcher.setDaemon(true);
		watcher.start();
		// Without -Dplay it waits 5 s and saves target/title.png.
		for (String step : System.getProperty("play", "wait 5000; shot title").split(";")) {
			// A blank step, such as after a trailing ';', splits into one empty word, which case
			// "" skips.
			String[] word = step.trim().split("\\s+");
			if (activity.isFinishing()) {
				break;
			}
			System.out.println("step: " + step.trim());
			switch (word[0]) {
			case "wait": pause(Long.parseLong(word[1])); break;
			case "tap": tap(Integer.parseInt(word[1]), Integer.parseInt(word[2])); break;
			case "back": back(); break;
			case "sleep": sleepApp(); break;
			case "wake": wakeApp(); break;
			case "shot": shot(word[1]); break;
			case "": break;
			default: throw new IllegalArgumentException("unknown step: " + step);
			}
		}
		// A short pause so the watcher can print the last screen change.
		pause(100);
	}

	void shot(String name) throws Exception {
		// The target directory must already exist, or FileOutputStream throws.
		File file = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 has no effect.
			frame().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("shot: " + file.getAbsolutePath());
	}
}
