package jp.renlaro.tarako_tataki;

import android.media.AudioAttributes;
import android.media.SoundPool;

public class API23SoundPool {
	/**
	 * SoundPool for maxStreams streams with game audio attributes; SoundPool.Builder needs API 21.
	 */
	public static SoundPool boot(int maxStreams)
	{
		// USAGE_GAME with CONTENT_TYPE_SONIFICATION marks these as game sound effects rather than
		// music or speech.
		AudioAttributes attributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		// maxStreams caps how many sounds play at once.
		return new SoundPool.Builder()
				.setMaxStreams(maxStreams)
				.setAudioAttributes(attributes)
				.build();
	}
}
