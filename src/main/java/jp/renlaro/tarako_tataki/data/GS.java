package jp.renlaro.tarako_tataki.data;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import jp.renlaro.tarako_tataki.API4MoreOnly;

public class GS {
	private static Context context;
	private static Resources resources=null;
	static int seMax=0;
	static int seLoadIds[];
	static int seRequestMax=32;
	static volatile int seRequestReadIndex=0;
	static volatile int seRequestWriteIndex=0;
	static int seRequests[];
	static SoundPool soundPool=null;
	static MediaPlayer mediaPlayer=null;
	static boolean bgmPlaying=false;
	static boolean bgmLoop=false;
	static volatile Thread seThread=null;

	public static void boot(Context con, Resources res, int max) {
		context=con;
		resources = res;
		// A second boot only replaces the context and resources. It keeps the existing pool,
		// buffers and playback thread.
		if (soundPool != null)
			return;
		if (Build.VERSION.SDK!=null &&
				(Build.VERSION.SDK.compareTo("1")==0 ||
				Build.VERSION.SDK.compareTo("2")==0 ||
				Build.VERSION.SDK.compareTo("3")==0 ||
				Build.VERSION.SDK.compareTo("4")==0 )
		) {
			soundPool = new SoundPool(max, AudioManager.STREAM_MUSIC, 0);
		}else{
			soundPool = API4MoreOnly.SoundPoolBoot(max);
		}
		seMax = max;
		seLoadIds = new int[seMax];
		// seRequests is a ring of seRequestMax slots. Equal read and write indexes mean it is
		// empty. Writing 32 requests before the thread reads them laps the reader, and the queued
		// requests look empty.
		seRequests = new int[seRequestMax];
		seRequestReadIndex = 0;
		seRequestWriteIndex = 0;
		for (int i = 0; i < seMax; i++) {
			seRequests[i] = 0;
		}
		seThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// The thread ends once destroy sets soundPool to null, or a later boot starts another
				// thread. It then clears seThread, if still its own, so playSE(int) stops
				// interrupting it.
				while (soundPool != null && seThread == Thread.currentThread()) {
					// Drains every queued request, wrapping the read index at seRequestMax. The
					// stored value is one more than the sound slot, so subtracting 1 recovers it.
					while (seRequestWriteIndex != seRequestReadIndex) {
						if (resources != null)
							playSE(seRequests[seRequestReadIndex] - 1, 1, 1, 0, 1);
						seRequestReadIndex++;
						if (seRequestReadIndex >= seRequestMax) {
							seRequestReadIndex = 0;
						}
					}
					try {
						// The thread polls about every 16 ms. playSE(int) interrupts this sleep so
						// a new request plays at once, and the exception is swallowed for that
						// reason.
						Thread.sleep(16);
					} catch (Exception e) {
					}
				}
				if (seThread == Thread.currentThread()) seThread=null;
			}
		});
		seThread.setPriority(Thread.NORM_PRIORITY);
		seThread.start();
		bgmPlaying=false;
	}
	public static void destroy(){
		resources=null;
		if(soundPool!=null)soundPool.release();
		soundPool=null;
		delBGM();
		if(seThread!=null){
			seThread.interrupt();
		}
	}
	public static void addSE(int n, int id){
		if (resources != null)
			seLoadIds[n] = soundPool.load(context, id, 1);
	}
	public static void delSE(int n){
		if (resources != null)
			soundPool.unload(seLoadIds[n]);
	}
	public static void playSE(int n, float vol1, float vol2, int loop, float rate){
		// A sound-effect volume setting of zero or less mutes every effect, including queued ones.
		if(GV.vol_se<=0){return;}
		if (resources != null)
			soundPool.play(seLoadIds[n], vol1, vol2, 0, loop, rate);
	}
	// queues the sound; the playback thread plays it
	public static void playSE(int n){
		if (resources != null) {
			// Slot n is stored as n+1 so that a cleared entry of 0 never matches a real slot.
			// The slot is written before the index, which moves in one step, so the thread never
			// sees an unwritten slot or an index past the ring.
			seRequests[seRequestWriteIndex]=n+1;
			seRequestWriteIndex=(seRequestWriteIndex+1)%seRequestMax;
			if(seThread!=null)seThread.interrupt();
		}
	}
	public static void playSE(int n, float vol, float rate){
		if (resources != null)
			playSE(n, vol, vol, 0, rate);
	}
	public static void stopSE(int n){
		if (resources != null)
			soundPool.stop(seLoadIds[n]);
	}

	public static void loadBGM(int id, boolean loop){
		delBGM();
		// Any previous player is released first, so only one background track is ever held.
		mediaPlayer = MediaPlayer.create(context, id);
		mediaPlayer.setLooping(loop);
		bgmLoop=loop;
	}
	public static void playBGM(){
		if(GV.vol_bgm<=0){return;}
		if (mediaPlayer != null) {
			mediaPlayer.start();
			bgmPlaying=true;
		}
	}
	public static void pauseBGM(){
		if (mediaPlayer != null) {
			// The playing state is recorded before pausing, so restartBGM resumes only a track
			// that was actually running.
			bgmPlaying=mediaPlayer.isPlaying();
			mediaPlayer.pause();
		}
	}
	public static void stopBGM(){
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			bgmPlaying=false;
		}
	}
	public static void delBGM() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
			bgmPlaying = false;
		}
	}
	public static void restartBGM(){
		// playBGM still checks vol_bgm, so a track muted in the meantime stays silent.
		if(bgmPlaying)playBGM();
	}
}
