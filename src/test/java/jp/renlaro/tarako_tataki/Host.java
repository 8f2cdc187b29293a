package jp.renlaro.tarako_tataki;

import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;

import jp.renlaro.tarako_tataki.data.GS;
import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.data.LocalINI;
import jp.renlaro.tarako_tataki.event.E03_Title;
import jp.renlaro.tarako_tataki.object.ObjManager;

/**
 * The host's part of a phone, for the start command (Play) and the tests: it runs
 * FullscreenActivity_Game in Robolectric with a bitmap-backed surface, real-time taps, Back, sleep
 * and wake. Each run starts on a fresh database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.BitmapSurfaceView.class, qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Host {
	protected ActivityController<FullscreenActivity_Game> controller;
	protected FullscreenActivity_Game activity;

	@Before
	public void startApp() throws Exception {
		// This runs before setup so the new activity's LocalINI opens the database anew instead of
		// reusing the previous test's.
		forgetLocalINI();
		// Robolectric's MediaPlayer needs media info for each source it plays. Here every source
		// reports a length of 1000 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(FullscreenActivity_Game.class).setup();
		activity = controller.get();
	}

	@After
	public void stopApp() {
		// Release comes first, or a loop parked in lockCanvas would keep waiting while the
		// activity is torn down.
		release();
		controller.pause().stop().destroy();
	}

	/**
	 * Drops LocalINI's open database, so that the next LocalINI opens and reads data.db afresh.
	 */
	public static void forgetLocalINI() throws Exception {
		for (String name : new String[] {"helper", "db"}) {
			Field field = LocalINI.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	public static ShadowSoundPool sounds() throws Exception {
		Field field = GS.class.getDeclaredField("soundPool");
		field.setAccessible(true);
		return Shadow.extract(field.get(null));
	}

	/**
	 * Taps the title's game-type label until it reads that type.
	 */
	public void chooseType(int type) {
		while (true) {
			GameEvent title = await(E03_Title.class);
			if (GV.gametype == type) {
				return;
			}
			// The label advances the type by one and brings up a new title screen, so the loop
			// waits for that screen to change.
			tap(310, 135);
			await(() -> screen() != title, "title again");
		}
	}

	/**
	 * Starts an object of that kind that stands still at (x, y), as the manuals' first character.
	 * Call it while the loop is held.
	 */
	public static GameObject still(ObjManager objects, int kind, int x, int y) {
		GameObject object = objects.startObject(kind, x, y);
		// These values make it stand still. A test may change one afterwards to make it move.
		object.setv(10, 2);
		for (int v = 11; v <= 16; v++) {
			object.setv(v, 0);
		}
		return object;
	}

	public void tap(GameObject object) {
		// Taps the centre of the object's box.
		tap(object.x + object.xs / 2, object.y + object.ys / 2);
	}

	/**
	 * The strings that the current screen draws in one frame.
	 */
	public List<String> texts() {
		List<String> texts = new ArrayList<>();
		// drawText is recorded instead of drawn. All other drawing goes to a throwaway 360x560
		// bitmap.
		Canvas recorder = new Canvas(Bitmap.createBitmap(360, 560, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, android.graphics.Paint paint) {
				texts.add(text);
			}
		};
		// The loop is held so no state changes mid-draw. The finally releases it even when the
		// draw throws, so the game is never left stuck.
		hold();
		try {
			screen().drawf(recorder);
		} finally {
			release();
		}
		return texts;
	}

	public GameEvent screen() {
		return activity.nowevt;
	}

	/**
	 * Waits up to 30 s of real time for the screen of that class, and gives it 150 ms to set up.
	 */
	@SuppressWarnings("unchecked")
	public <E extends GameEvent> E await(Class<E> type) {
		await(() -> type.isInstance(screen()), "screen " + type.getSimpleName());
		// The 150 ms give the new screen time to finish create and its first frames before the
		// test acts.
		pause(150);
		return (E)screen();
	}

	public void await(BooleanSupplier condition, String what) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("no " + what + " within 30 s; the screen is " + screen().getClass().getSimpleName());
			}
			pause(5);
		}
	}

	public static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A finger in screen pixels: DOWN, then UP once the game has seen the press, so that no tap is
	 * lost while the loop catches up.
	 */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Waiting until GV.tfa is cleared means the loop has taken the press. A DOWN and UP within
		// one tick could lose the tap.
		await(() -> !GV.tfa, "the press seen");
		pause(30);
		touch(MotionEvent.ACTION_UP, x, y);
		await(() -> !GV.tufa, "the release seen");
		pause(30);
	}

	public void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void back() {
		// This goes straight to the activity's onKeyDown, not through the view. The 60 ms let the
		// loop react.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pause(60);
	}

	/** The phone sleeps: the activity pauses. */
	public void sleepApp() {
		controller.pause();
	}

	public void wakeApp() {
		controller.resume();
	}

	/** The last frame that the game posted. */
	public Bitmap frame() {
		return holder().frame();
	}

	/**
	 * Stops the game loop between its logic and its drawing, so that a test may set state; release()
	 * lets it go on.
	 */
	public void hold() {
		// held is set under the lock that lockCanvas waits on. parked reports when the loop has
		// actually stopped.
		BitmapHolder holder = holder();
		synchronized (holder) {
			holder.held = true;
		}
		// If the loop never reaches lockCanvas, for example while the activity is paused, this
		// fails after 30 s.
		await(() -> holder.parked, "game loop held");
	}

	public void release() {
		BitmapHolder holder = holder();
		synchronized (holder) {
			holder.held = false;
			holder.notifyAll();
		}
	}

	BitmapHolder holder() {
		// The cast holds only with the BitmapSurfaceView shadow that @Config installs.
		return (BitmapHolder)activity.view.getHolder();
	}

	/**
	 * Robolectric's SurfaceView holder gives no canvas; this one draws into a bitmap of the view's
	 * size (or the fixed size) and keeps the last posted frame.
	 */
	@Implements(SurfaceView.class)
	public static class BitmapSurfaceView extends ShadowSurfaceView {
		@RealObject SurfaceView view;
		final BitmapHolder holder = new BitmapHolder(this);

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	static class BitmapHolder extends ShadowSurfaceView.FakeSurfaceHolder {
		final BitmapSurfaceView shadow;
		int fixedWidth, fixedHeight;
		Bitmap back, front;
		boolean held;
		/**
		 * volatile because the game loop writes it and the test thread reads it outside the lock.
		 */
		volatile boolean parked;

		BitmapHolder(BitmapSurfaceView shadow) {
			this.shadow = shadow;
		}

		@Override
		public void setFixedSize(int width, int height) {
			fixedWidth = width;
			fixedHeight = height;
		}

		@Override
		public Canvas lockCanvas() {
			synchronized (this) {
				// The game loop parks here, after its logic and before drawing, for as long as
				// held is true.
				while (held) {
					parked = true;
					try {
						wait();
					} catch (InterruptedException e) {
						// An interrupt returns null, the same result as a surface that cannot be
						// locked.
						return null;
					}
				}
				parked = false;
			}
			// A fixed size takes precedence over the view's size. Before layout both may be 0, and
			// then no canvas is given.
			int width = fixedWidth > 0 ? fixedWidth : shadow.view.getWidth();
			int height = fixedHeight > 0 ? fixedHeight : shadow.view.getHeight();
			if (width <= 0 || height <= 0) {
				return null;
			}
			// The back bitmap is reused unless the size changed.
			if (back == null || back.getWidth() != width || back.getHeight() != height) {
				back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(back);
		}

		@Override
		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			// The swap makes the drawn bitmap the posted frame. After the first post, back is null
			// and gets created on the next lock.
			Bitmap posted = back;
			back = front;
			front = posted;
		}

		synchronized Bitmap frame() {
			// A copy, so a later post cannot change the bitmap the caller holds. Null before the
			// first post.
			return front == null ? null : front.copy(Bitmap.Config.ARGB_8888, false);
		}
	}
}
