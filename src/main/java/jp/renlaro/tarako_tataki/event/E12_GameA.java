/*
 * Runs a level-by-level timed round. create() fills a 128-slot ObjManager pool, stops the shared
 * oeb/oef managers, resets the GV counters and loads the digit, background and label bitmaps, so
 * it must run before runf() or drawf(). runf() is a per-tick state machine on mode: a 3-2-1
 * countdown (modes 3 to 1), a start banner (9), play (10), pause (13, 14), time-up (20), a level
 * clear with time bonus (40) and the final clear (30). It returns a GameEventSelector id when
 * leaving and 0 to stay. During play starttarako() launches objects from the screen edges, and
 * each frame's GV.hits and GV.addpoint lower the quota GV.tarako and raise GV.score. drawf() reads
 * the same mode, ct and GV values to draw the level background, the mode's overlay and the status
 * bar.
 */
package jp.renlaro.tarako_tataki.event;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Calendar;

import jp.renlaro.tarako_tataki.GameEvent;
import jp.renlaro.tarako_tataki.GameObject;
import jp.renlaro.tarako_tataki.R;
import jp.renlaro.tarako_tataki.T;
import jp.renlaro.tarako_tataki.data.GG;
import jp.renlaro.tarako_tataki.data.GL;
import jp.renlaro.tarako_tataki.data.GS;
import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.object.ObjManager;

/**
 * @brief E12 ゲームイベントクラス（ゲームA）
 */
public class E12_GameA implements GameEvent {

	/**
	 * 動的オブジェクト数の最大値
	 */
	static final int		OBJ_MAX	= 128;

	/**
	 * ゲームの状態
	 */
	int mode = 3;

	/**
	 * 汎用サブカウンタ
	 */
	int ct, dct;

	/**
	 * ゲーム画面描画用Paintオブジェクト
	 */
	Paint paint;

	/**
	 * 動的オブジェクト管理オブジェクト
	 */
	ObjManager obj;

	/**
	 * たらこのオブジェクト種別
	 */
	// Every pooled object is created with this same kind; starttarako always starts this kind
	// and varies only its settings. TYPE-B and the endless game set their own kind.
	int tarakonum = ObjManager.OB_TARAKOA;

	/**
	 * たらこの速さ
	 */
	int tarakospd;

	/**
	 * 数字用画像（14枚）
	 */
	Bitmap numImages[]	= null;

	/**
	 * 背景用画像（11枚）
	 */
	Bitmap backImages[]	= null;

	/**
	 * 文字列用画像（6枚）
	 */
	Bitmap strImages[]	= null;

	/* (非 Javadoc)
	 * @see jp.renlaro.tarako_tataki.GameEvent#create()
	 */
	@Override
	public void create() {
		/*
		 * 動的オブジェクト管理データの生成
		 */
		obj = new ObjManager(OBJ_MAX);
		/*
		 * 動的オブジェクトの作成
		 */
		for (int i = 0; i < OBJ_MAX; i++) {
			// Every pool slot gets tarakonum, so later startObject calls reuse these slots;
			// starttarako reads list[0], which exists only after this loop.
			obj.addObject(tarakonum);
		}
		/*
		 * 共通動的オブジェクト（oeb）の停止
		 */
		GV.oeb.AllStop();
		/*
		 * 共通動的オブジェクト（oef）の停止
		 */
		GV.oef.AllStop();

		// The same paint serves every draw in drawf and keeps its settings between frames; its
		// color's alpha also applies to drawBitmap.
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(100);

		/*
		 * ゲーム共通変数の設定
		 */
		GV.level = 1;
		// tarako and time are set again at the first countdown tick of each level; these values
		// only cover the frames before that.
		GV.score = 0;
		GV.tarako = 0;
		GV.time = 0;
		GV.gametype = 0;
		GV.levelmax = 16;

		/*
		 * 数字用画像の読み込み
		 */
		if (numImages == null) {
			// Index 10 is never loaded; the countdown reads numImages[10 + mode] only for modes 1
			// to 3, so entries 11 to 13.
			numImages = new Bitmap[14]; // 0~13
			numImages[0] = GG.getBitmap(R.drawable.n0);
			numImages[1] = GG.getBitmap(R.drawable.n1);
			numImages[2] = GG.getBitmap(R.drawable.n2);
			numImages[3] = GG.getBitmap(R.drawable.n3);
			numImages[4] = GG.getBitmap(R.drawable.n4);
			numImages[5] = GG.getBitmap(R.drawable.n5);
			numImages[6] = GG.getBitmap(R.drawable.n6);
			numImages[7] = GG.getBitmap(R.drawable.n7);
			numImages[8] = GG.getBitmap(R.drawable.n8);
			numImages[9] = GG.getBitmap(R.drawable.n9);
			numImages[11] = GG.getBitmap(R.drawable.nb1);
			numImages[12] = GG.getBitmap(R.drawable.nb2);
			numImages[13] = GG.getBitmap(R.drawable.nb3);

			/*
			 * 背景用画像の読み込み
			 */
			backImages = new Bitmap[11];
			// Index 0 is drawf's fallback background, and index 10 is drawn only on the final
			// clear screen.
			backImages[0] = GG.getBitmap(R.drawable.bg10);
			backImages[1] = GG.getBitmap(R.drawable.bg1);
			backImages[2] = GG.getBitmap(R.drawable.bg2);
			backImages[3] = GG.getBitmap(R.drawable.bg3);
			backImages[4] = GG.getBitmap(R.drawable.bg4);
			backImages[5] = GG.getBitmap(R.drawable.bg5);
			backImages[6] = GG.getBitmap(R.drawable.bg6);
			backImages[7] = GG.getBitmap(R.drawable.bg7);
			backImages[8] = GG.getBitmap(R.drawable.bg8);
			backImages[9] = GG.getBitmap(R.drawable.bg9);
			backImages[10] = GG.getBitmap(R.drawable.bg11);
		}

		/*
		 * 文字列用画像の読み込み
		 */
		strImages = new Bitmap[6];
		// Indices 0 to 3 and 5 depend on the language; index 4 is the same for both.
		if (GV.language == GL.L_JP) {
			strImages[0] = GG.getBitmap(R.drawable.j_start);
			strImages[1] = GG.getBitmap(R.drawable.j_status_a);
			strImages[2] = GG.getBitmap(R.drawable.j_gameover);
			strImages[3] = GG.getBitmap(R.drawable.j_clear);
			strImages[5] = GG.getBitmap(R.drawable.j_level);
		} else {
			strImages[0] = GG.getBitmap(R.drawable.e_start);
			strImages[1] = GG.getBitmap(R.drawable.e_status_a);
			strImages[2] = GG.getBitmap(R.drawable.e_gameover);
			strImages[3] = GG.getBitmap(R.drawable.e_clear);
			strImages[5] = GG.getBitmap(R.drawable.e_level);
		}
		strImages[4] = GG.getBitmap(R.drawable.pause);

		/*
		 * 次のdrawfでは画面を描画しない
		 */
		GV.dfskpfg = true;
	}

	/* (非 Javadoc)
	 * @see jp.renlaro.tarako_tataki.GameEvent#runf()
	 */
	@Override
	public int runf() {

		// Countdown and banner modes return from this first switch; every other mode, including
		// 20, goes on to the second switch in the same call.
		switch (mode) {
		case 0:
			// Falls through on purpose, so mode 0 restarts the countdown in this same tick.
			mode = 3;
		case 1:
		case 2:
		case 3:
			// ct restarts at 0 for each digit, so this runs once per digit and recomputes the same
			// values. Level 1 gives a quota of 8 and 2400 ticks, shown as 20 units of 120.
			// tarakospd is 300 for levels 1 and 2, 600 for 3 and 4, and 2400 for level 16.
			if (++ct == 1) {
				GS.playSE(3);
				T.vibrate(30);
				GV.tarako = GV.level + 7;
				GV.time = 120*20;
				tarakospd = ((GV.level + 1) / 2) * 150 * 2;
			}
			// Back skips the countdown: ct 100 with mode 1 makes the block below step to mode 0
			// and then to 9 at once.
			if (GV.backf) {
				ct = 100;
				mode = 1;
			}
			// Each digit lasts 100 ticks; stepping below 1 starts the banner.
			if (ct >= 100) {
				ct = 0;
				mode--;
				if (mode == 0) {
					mode = 9;
					GS.playSE(4);
					T.vibrate(150);
				}
			}
			return 0;
		case 9:
			// Music is loaded only on levels 1 and 9; other levels keep the track already playing.
			if (++ct == 1) {
				switch(GV.level) {
				case 1:
					GS.loadBGM(R.raw.m2, true);
					GS.playBGM();
					break;
				case 9:
					GS.loadBGM(R.raw.m1, true);
					GS.playBGM();
					break;
				}
				GV.dfskpfg = true;
			}
			// The banner lasts 50 ticks. Zeroing dct makes the first play tick decrement it to -1,
			// so an object spawns immediately.
			if (ct == 50) {
				mode = 10;
				ct = dct = 0;
			}
			return 0;
		case 20:
			// The time-up screen keeps spawning only after 2000 ticks, one object every 20 ticks.
			// With ct capped at 300 on hits and the exit at 700, this branch never runs.
			if (ct % 20 == 2) {
				if (ct > 20 * 100) {
					switch (T.rand(2)) {
					case 0:
						starttarako(20, 80 * 16 * 1, 80 * 8 * 1);
						break;
					case 1:
						starttarako(21, 80 * 16 * 1, 80 * 8 * 1);
						break;
					}
				}
			}
			break;
		default:
			break;
		}
		switch (mode) {
		case 10:
			// Pause starts at mode 13, so two more back presses (14, then 15) quit. The break
			// skips this frame's update so the same press is not counted again.
			if (GV.backf || GV.sleepf) {
				mode = 13;
				GS.playSE(1);
				break;
			}
			++ct;
			--dct;
			// time stops at -1; after that the spawn guard below passes only when ct is 1.
			if (GV.time >= 0) {
				GV.time--;
			}

			// On each 120-tick boundary: SE 11 once per unit in the last 10 units (time at most
			// 1200), and SE 12 when time reaches exactly 0.
			if (GV.time % 120 == 0) {
				if (GV.time == 0) {
					GS.playSE(12);
				} else {
					if (GV.time <= 10 * 120)
						GS.playSE(11);
				}
			}

			if (GV.time >= 0 || ct == 1) {
				if (dct < 0) {
					// Spawn gaps shrink by 2 ticks per level. A T.rand(10) result of 5 gives 50 +
					// 5 - 2 = 53 ticks on level 1 and 23 on level 16.
					dct = (50 + T.rand(10)) - GV.level * 2;

					int spdx = (tarakospd * (160 + T.rand(192))) / 256;
					if ((GV.level & 1) == 1) {
						switch (T.rand(9)) {
						case 0:
							starttarako(0, spdx * 2 / 3, 30);
							break;
						case 1:
							starttarako(1, spdx * 2 / 3, 30);
							break;
						case 2:
							starttarako(10, spdx * 3 / 4, spdx / 3);
							break;
						case 3:
							starttarako(11, spdx * 3 / 4, spdx / 3);
							break;
						case 4:
							starttarako(2, spdx * 2 / 3, 20);
							break;
						case 5:
							starttarako(10, spdx * 3 / 4, spdx / 6);
							break;
						case 6:
							starttarako(11, spdx * 3 / 4, spdx / 6);
							break;
						case 7:
							starttarako(0, spdx, 30);
							break;
						case 8:
							starttarako(1, spdx, 30);
							break;
						}
					} else {
						if (GV.level != 16) {
							switch (T.rand(11)) {
							case 0:
								starttarako(0, spdx, 30);
								break;
							case 1:
								starttarako(1, spdx, 30);
								break;
							case 2:
								starttarako(10, spdx * 3 / 4, spdx / 3);
								break;
							case 3:
								starttarako(11, spdx * 3 / 4, spdx / 3);
								break;
							case 4:
								starttarako(2, spdx, 20);
								break;
							case 5:
								starttarako(10, spdx * 3 / 4, spdx / 6);
								break;
							case 6:
								starttarako(11, spdx * 3 / 4, spdx / 6);
								break;
							case 7:
								starttarako(20, spdx * 4 / 5, spdx * 3 / 7);
								break;
							case 8:
								starttarako(21, spdx * 4 / 5, spdx * 3 / 7);
								break;
							case 9:
								starttarako(22, spdx * 4 / 5, spdx * 3 / 7);
								break;
							case 10:
								starttarako(23, spdx * 4 / 5, spdx * 3 / 7);
								break;
							}
						} else {
							switch (T.rand(4)) {
							case 0:
								starttarako(20, spdx * 5 / 6, spdx * 3 / 7);
								break;
							case 1:
								starttarako(21, spdx * 5 / 6, spdx * 3 / 7);
								break;
							case 2:
								starttarako(22, spdx * 5 / 6, spdx * 3 / 7);
								break;
							case 3:
								starttarako(23, spdx * 5 / 6, spdx * 3 / 7);
								break;
							}
						}
					}
				}
			}

			// Both are zeroed before obj.runf so the score and quota updates below count only
			// values set during this frame.
			GV.addpoint = 0;
			GV.hits = 0;
			obj.runf();
			scorepoint();
			GV.score += GV.addpoint;
			GV.tarako -= GV.hits;
			// The quota is checked before time-up, and the mode != 40 guard below means a frame
			// that does both counts as a clear.
			if (GV.tarako <= 0) {
				GV.tarako = 0;
				GS.playSE(5);
				ct = dct = 0;
				mode = 40;
			}
			GV.oeb.runf();
			GV.oef.runf();
			if (GV.time <= 0 && mode != 40) {
				mode = 20;
				ct = 0;
			}
			break;

		case 20:
		case 30:
			// Music is loaded at ct 1 and played at ct 2; the ranking entry is made once, at ct 1.
			if (++ct == 2) {
				GS.playBGM();
				GV.dfskpfg = true;
				T.vibrate(500);
			}
			if (ct == 1) {
				if (mode == 20) {
					GS.loadBGM(R.raw.m3, false);
				} else {
					GS.loadBGM(R.raw.m4, false);
					// For the final clear, level is raised only while the ranking is stored and
					// lowered right after, so the entry records one past the last level, e.g. 17
					// after level 16.
					GV.level++;
				}
				// Calendar.MONTH counts from zero, hence the +1; the sum packs year, month and day
				// as a YYYYMMDD integer.
				Calendar c = Calendar.getInstance();
				GV.rankin = T.insertRanking(GV.gametype,
						GV.score, GV.level,
						(c.get(Calendar.YEAR) * 10000)
						+ ((c.get(Calendar.MONTH) + 1) * 100)
						+ (c.get(Calendar.DAY_OF_MONTH) * 1));
				GV.dfskpfg = true;
				if (mode > 20) {
					GV.level--;
				}
			}
			// Plays at ct 1, 31, … 181: seven times in all.
			if (ct % 30 == 1) {
				if (ct < 200) {
					GS.playSE(4);
				}
			}
			// Leaves after 700 ticks or on back. The final clear goes to the credits with level
			// one higher; time-up goes to the ranking.
			if (ct > 700 || GV.backf) {
				if (mode == 30) {
					GV.level++;
					return GameEventSelector.EV_CREDIT;
				}
				return GameEventSelector.EV_RANKING;
			}
			GV.oeb.runf();
			GV.oef.runf();
			// A hit pulls ct back to 300, so continued tapping keeps this screen from reaching the
			// 700-tick exit.
			if (GV.hits > 0) {
				GS.playSE(13);
				if (ct > 300) {
					ct = 300;
				}
			}
			GV.hits = 0;
			break;

		case 40:
			if (++ct == 200) {
				// Bonus is the remaining units, rounded up, times 10: time 1000 gives (1000 + 119)
				// / 120 = 9 units, so +90.
				GV.score += ((GV.time + 120 - 1) / 120) * 10;
			}
			// At tick 400 the level advances. Going past levelmax undoes the increment and shows
			// the final clear (30). Otherwise ct 0 makes the countdown's ct == 1 setup run for the
			// new level.
			if (ct == 200 + 200) {
				GV.level++;
				ct = dct = 0;
				obj.AllStop();
				GV.oeb.AllStop();
				if (GV.level > GV.levelmax) {
					GV.level--;
					GV.hits = 0;
					mode = 30;
				} else {
					mode = 3;
				}
			}
			// Objects keep moving behind the clear label.
			obj.runf();
			GV.oeb.runf();
			GV.oef.runf();
			break;

		case 29:
			// Stops music and oeb on the first tick, then moves to the final clear 120 ticks later
			// with ct reset.
			if (++ct == 1) {
				GS.stopBGM();
				GV.oeb.AllStop();
			}
			if (ct == 60 * 2) {
				mode = 30;
				ct = 0;
			}
			GV.oef.runf();
			break;

		case 11:
		case 12:
		case 13:
		case 14:
			if (GV.tf) {
				mode = 10;
				GS.playSE(0);
			}
			if (GV.backf) {
				// Each back press advances the pause mode; reaching 15 stops the music and returns
				// to the title.
				mode++;
				if (mode == 15) {
					GS.stopBGM();
					GS.playSE(11);
					return GameEventSelector.EV_TITLE;
				}
			}
			break;
		}
		return 0;
	}

	/* (非 Javadoc)
	 * @see jp.renlaro.tarako_tataki.GameEvent#drawf(android.graphics.Canvas)
	 */
	@Override
	public void drawf(Canvas canvas) {
		int w, h;

		/*
		 * 背景画像の表示
		 */
		canvas.save();
		// Levels share backgrounds in pairs, e.g. levels 1 and 3 both use backImages[1].
		switch (GV.level) {
		case 1:
			canvas.drawBitmap(backImages[1], 0, 0, paint);
			break;
		case 2:
			canvas.drawBitmap(backImages[2], 0, 0, paint);
			break;
		case 3:
			canvas.drawBitmap(backImages[1], 0, 0, paint);
			break;
		case 4:
			canvas.drawBitmap(backImages[2], 0, 0, paint);
			break;
		case 5:
			canvas.drawBitmap(backImages[8], 0, 0, paint);
			break;
		case 6:
			canvas.drawBitmap(backImages[4], 0, 0, paint);
			break;
		case 7:
			canvas.drawBitmap(backImages[8], 0, 0, paint);
			break;
		case 8:
			canvas.drawBitmap(backImages[4], 0, 0, paint);
			break;
		case 9:
			canvas.drawBitmap(backImages[6], 0, 0, paint);
			break;
		case 10:
			canvas.drawBitmap(backImages[9], 0, 0, paint);
			break;
		case 11:
			canvas.drawBitmap(backImages[7], 0, 0, paint);
			break;
		case 12:
			canvas.drawBitmap(backImages[9], 0, 0, paint);
			break;
		case 13:
			canvas.drawBitmap(backImages[5], 0, 0, paint);
			break;
		case 14:
			canvas.drawBitmap(backImages[3], 0, 0, paint);
			break;
		case 15:
			canvas.drawBitmap(backImages[5], 0, 0, paint);
			break;
		case 16:
		// Levels 16 and 17 use backImages[10] only on the final clear; otherwise they fall through
		// to backImages[0].
		case 17:
			if (mode == 30) {
				canvas.drawBitmap(backImages[10], 0, 0, paint);
				break;
			}
		default:
			canvas.drawBitmap(backImages[0], 0, 0, paint);
		}
		canvas.restore();

		/*
		 * 状態ごとの描画
		 */
		switch (mode) {
		case 1:
		case 2:
		case 3:
			T.drawBitmap(strImages[5], 180+2, 400+10,
					1, 1, 0, canvas, paint);
			canvas.save();
			canvas.translate(180+74, 250+80);
			canvas.scale(2, 2);
			drawNumber(0, 0, GV.level, canvas, paint);
			canvas.restore();
			canvas.save();
			canvas.translate(180+74, 400+1);
			canvas.scale(1.2f, 1.2f);
			drawNumber(0, 0, (GV.time + 120 - 1) / 120, canvas, paint);
			drawNumber(0, 37, GV.tarako, canvas, paint);
			canvas.restore();

			if (mode == 3) {
				if (ct < 16) {
					// Fades in from white: ct 0 overflows 16 << 28 to 0, giving -1 (opaque white);
					// ct 1 gives alpha 0xEF; ct 15 gives alpha 0x0F.
					canvas.drawColor((((16 - ct) << 28) - 1) | 0xffffff);
				}
			}
			// Modes 1 to 3 select images 11 to 13. The scale is ct / 40, reaching 1.0 at ct 40 and
			// 1.475 at ct 59, then held at 1.5.
			int w2 = numImages[10+mode].getWidth();
			int h2 = numImages[10+mode].getHeight();
			float f = ct / 40f;
			if (ct >= 60) {
				f = 1.5f;
			}
			canvas.save();
			canvas.translate(180, 220);
			canvas.scale(f, f);
			canvas.drawBitmap(numImages[10+mode], -w2 / 2, -h2 / 2, paint);
			canvas.restore();
			break;

		case 9:
			w = strImages[0].getWidth();
			h = strImages[0].getHeight();
			// The banner stays at scale 1 until ct 20, then grows 0.2 per tick (3.0 at ct 30)
			// until play starts at ct 50.
			f = (ct - 15) / 5f;
			if (ct < 20) {
				f = 1f;
			}
			canvas.save();
			canvas.translate(180, 280);
			canvas.scale(f, f);
			canvas.drawBitmap(strImages[0], -w / 2, -h / 2, paint);
			canvas.restore();
			break;
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
			// oeb is drawn under the objects and oef over them.
			GV.oeb.drawf(canvas);
			obj.drawf(canvas);
			GV.oef.drawf(canvas);
			if (mode != 10) {
				canvas.drawColor(0xa0ffffff);
				paint.setTextSize(20 * 2);
				paint.setTextAlign(Paint.Align.CENTER);

				// Text uses alpha 0x80. The color is set to alpha 0xff before the bitmap because
				// drawBitmap applies the paint's alpha.
				paint.setColor(0x80444400);
				canvas.drawText("PAUSE", 180, 305, paint);

				w = strImages[4].getWidth();
				h = strImages[4].getHeight();
				canvas.save();
				paint.setColor(0xff444400);
				canvas.translate(180, 200);
				canvas.scale(2, 2);
				canvas.drawBitmap(strImages[4], -w / 2, -h / 2, paint);
				canvas.restore();

				/*** 文言表示 ***/
				paint.setTextAlign(Paint.Align.LEFT);
				paint.setTextSize(20);
				T.drawShadowText(GL.s(13),
						80, 400, 0xff222222, 0x40000000, canvas, paint);
				T.drawShadowText(GL.s(17),
						80, 430, 0xff222222, 0x40000000, canvas, paint);
				// 15 - mode is the number of back presses left: 2 in mode 13, 1 in mode 14.
				String str = String.format(GL.s(14),
						15 - mode);
				T.drawShadowText(str, 200, 460,
						0xff222222, 0x40000000, canvas, paint);
			}
			break;

		case 29:
			/**
			 * エフェクトの明示的描画
			 */
			canvas.drawColor(0xffffffff);
			GV.oeb.drawf(canvas);
			GV.oef.drawf(canvas);
			break;

		case 20: case 30:
			/**
			 * エフェクトの明示的描画
			 */
			GV.oeb.drawf(canvas);
			obj.drawf(canvas);
			GV.oef.drawf(canvas);
			w = strImages[2].getWidth();
			h = strImages[2].getHeight();
			if (mode == 30) {
				// The final-clear label grows to 0.5 by ct 120. The time-up label grows to 0.8,
				// then adds a T.arc_x entry / 256 * 0.10; (ct * 8) & 255 steps 8 entries per tick
				// and wraps within 256.
				f = ct / 120f * 0.5f;
				if (ct > 120) {
					f = 0.5f;
				}
			} else {
				canvas.drawColor(0x90000000);
				f = ct / 120f * 0.8f;
				if (ct > 120) {
					f = 0.8f + (T.arc_x[(ct * 8) & 255] / 256f) * 0.10f;
				}
			}
			canvas.save();
			canvas.translate(180, 280);
			canvas.scale(f, f);
			canvas.drawBitmap(strImages[2], -w / 2, -h / 2, paint);
			canvas.restore();
			if (mode == 30 && GV.level > 1) {
				if (ct < 64 * 2 - 1) {
					// Only after level 1: ct 0 gives alpha 0xFE, ct 63 gives 0x80, ct 126 gives
					// 0x02.
					canvas.drawColor(((64 * 2 - 1 - ct) << 25) | 0xffffff);
				}
			}
			break;

		case 40:
			/**
			 * タイムボーナスパート
			 */
			if (ct < 30 + 1) {
				// White flash fading out: ct 1 gives alpha 0xF0, ct 30 gives 0x08.
				canvas.drawColor(((30 + 1 - ct) << 27) | 0xffffff);
			}
			/**
			 * エフェクトの明示的描画
			 */
			GV.oeb.drawf(canvas);
			obj.drawf(canvas);
			GV.oef.drawf(canvas);
			w = strImages[3].getWidth();
			h = strImages[3].getHeight();
			f = 1;
			int ax = 0;
			// Phases: ticks 0 to 29 grow to 1.45 while turning -ct degrees; 30 to 89 grow from 1.5
			// toward 2; 90 to 119 shrink toward 1 while turning back from -90 (ct 119 gives about
			// 1.03 and -3). From tick 120 the label is upright at scale 1 and the bonus text
			// shows.
			if (ct < 30) {
				f = ct / 20f;
				ax = -ct;
			} else {
				if (ct < 90) {
					f = 1.5f + (ct - 30) / 120f;
					ax = -ct;
				} else {
					if (ct < 90 + 30) {
						f = 2 - (ct - 90) / 30f;
						ax = (ct - 90) * 3 - 90;
					} else {
						// A black copy offset 2 px goes under the cyan text. The text is drawn
						// before the label, so the label covers it.
						String str = GL.s(15);
						String str2 = String.format(GL.s(16),
								(GV.time + 120 - 1) / 120,
								((GV.time + 120 - 1) / 120) * 10);
						paint.setTextSize(32);
						paint.setTextAlign(Paint.Align.CENTER);
						paint.setColor(0xff000000);
						canvas.drawText(str, 180 + 2, 400 + 2, paint);
						canvas.drawText(str2, 180 + 2, 440 + 2, paint);
						paint.setColor(0xff00ffff);
						canvas.drawText(str, 180, 400, paint);
						canvas.drawText(str2, 180, 440, paint);
					}
				}
			}
			canvas.save();
			canvas.translate(180, 280);
			canvas.scale(f, f);
			canvas.rotate(ax);
			canvas.drawBitmap(strImages[3], -w / 2, -h / 2, paint);
			canvas.restore();
			break;

		}

		drawstatus(canvas);
	}

	/**
	 * The status bar at the top: score, time and the quota left.
	 */
	void drawstatus(Canvas canvas) {
		canvas.drawBitmap(strImages[1], 0, 0, paint);

		drawNumber(55, 0, GV.score, canvas, paint);
		drawNumber(55 + 256, 0, GV.tarako, canvas, paint);
		// During play the timer blinks in the last 5 units (time at most 600), hidden on 15 of
		// every 40 ticks.
		if (!(GV.time > 5*120 || (GV.time % 40 >= 15)
				|| (mode != 10))) {
			// 点滅中につき表示しない
		} else {
			drawNumber(204, 0, (GV.time + 120 - 1) / 120, canvas, paint);
		}
	}

	/**
	 * This frame's points: TYPE-A shows them as they are, with hit sound 13.
	 */
	void scorepoint() {
		// TYPE-A passes 1 as the popup's hits value.
		showpoint(13, 1);
	}

	/**
	 * Shows this frame's points at the touch point; se plays for a hit, and hits goes to the
	 * popup (1 shows "+points").
	 */
	void showpoint(int se, int hits) {
		// Zero points shows no popup; the sound also needs at least one hit this frame.
		if (GV.addpoint > 0) {
			if (GV.hits > 0) {
				GS.playSE(se);
			}
			GameObject po = GV.oef.startObject(ObjManager.OB_EFFECT, GV.tx, GV.ty);
			// When startObject returns null, the popup is skipped.
			if (po != null) {
				po.setv(10, 1);
				po.setv(11, GV.addpoint);
				po.setv(12, hits);
			}
		}
	}

	/**
	 * Draws num left-aligned at x with 20-px digit spacing; negatives draw as 0. For 305 the first
	 * loop moves x right by 60, back 20 to the last column, then draws 5 at x+40, 0 at x+20 and 3
	 * at x. For 0, i is forced to 1 and j forces one digit.
	 */
	public void drawNumber(int x, int y, int num, Canvas canvas, Paint paint) {
		int i, j;
		j = 0;
		if (num < 0) {
			num = 0;
		}
		i = num;
		if (i == 0) {
			i = 1;
		}
		// 桁数分だけ右端へずらす
		while (i > 0) {
			i /= 10;
			x += 20;
		}
		x -= 20;
		// 0 の場合も 1 桁は描画する
		while (num > 0 || j == 0) {
			canvas.drawBitmap(numImages[num % 10], x, y, paint);
			num /= 10;
			x -= 20;
			j++;
		}
	}

	/**
	 * たらこを射出する関数
	 */
	public void starttarako(int pattern, int spda, int spdd) {

		// The first slot stands for all objects, since every slot was added with the same kind;
		// each pattern uses its xs and ys.
		int x = obj.list[0].xs;
		int y = obj.list[0].ys;

		switch (pattern) {
		case 0:
		{
			// The vertical start is a T.rand result over BASE_YSIZE - y - 100, shifted down by 50.
			int ay = (GV.BASE_YSIZE - y - 100);
			int by = T.rand(ay) + 50;
			GameObject po = obj.startObject(tarakonum, -x, by);
			if (po != null) {
				po.setv(10, 2);
				po.setv(11, T.rand(128) + spda);
				po.setv(12, spda + T.rand(128));
				po.setv(13, 0);
				po.setv(14, 0);
				po.setv(15, 0);
				// Slot 16 spreads around a base fixed by the start edge: 0 for left, 128 for
				// right, 64 for bottom, 192 for top, shifted left 8 bits. spdd 30 with a T.rand
				// result of 20 gives (20 - 15) << 8 = 1280.
				po.setv(16, (T.rand(spdd) - spdd / 2) << 8);
			}
		}
			break;
		case 1:
		{
			int ay = (GV.BASE_YSIZE - y - 100);
			int by = T.rand(ay) + 50;
			// Starts at the right edge, x = BASE_XSIZE.
			GameObject po = obj.startObject(tarakonum, GV.BASE_XSIZE, by);
			if (po != null) {
				po.setv(10, 2);
				po.setv(11, T.rand(128) + spda);
				po.setv(12, spda + T.rand(128));
				po.setv(13, 0);
				po.setv(14, 0);
				po.setv(15, 0);
				po.setv(16, (T.rand(spdd) - spdd / 2 + 128) << 8);
			}
		}
			break;
		case 2:
		{
			int ax = (GV.BASE_XSIZE - x - 100);
			int bx = T.rand(ax) + 50;
			// Starts at the bottom edge; with spdd 30 and a T.rand result of 20, slot 16 becomes
			// (5 + 64) << 8 = 17664.
			GameObject po = obj.startObject(tarakonum, bx, GV.BASE_YSIZE);
			if (po != null) {
				po.setv(10, 2);
				po.setv(11, T.rand(128) + spda);
				po.setv(12, spda + T.rand(128));
				po.setv(13, 0);
				po.setv(14, 0);
				po.setv(15, 0);
				po.setv(16, (T.rand(spdd) - spdd / 2 + 64) << 8);
			}
		}
			break;
		case 3:
		{
			int ax = (GV.BASE_XSIZE - x - 100);
			int bx = T.rand(ax) + 50;
			// Starts above the top edge, at -y.
			GameObject po = obj.startObject(tarakonum, bx, -y);
			if (po != null) {
				po.setv(10, 2);
				po.setv(11, T.rand(128) + spda);
				po.setv(12, spda + T.rand(128));
				po.setv(13, 0);
				po.setv(14, 0);
				po.setv(15, 0);
				po.setv(16, (T.rand(spdd) - spdd / 2 + 192) << 8);
			}
		}
			break;
		/*
		 * 複数形態起動
		 */
		case 10:
		{
			int ay = (GV.BASE_YSIZE - y - 100);
			int by = T.rand(ay) + 50;
			GameObject po = obj.startObject(tarakonum, -x, by);
			if (po != null) {
				po.setv(10, 2);
				po.setv(11, T.rand(128) + spda);
				po.setv(12, T.rand(128) + spda);
				// T.rand(2) * 2 - 1 picks the sign: a result of 0 gives -spdd, 1 gives +spdd.
				po.setv(13, (T.rand(2) * 2 - 1) * spdd);
				// Slot 14 gets +spda / 4 for left starts and -spda / 4 for right starts. Slot 15
				// gets -spda / 4 for bottom starts and +spda / 4 for top starts.
				po.setv(14, spda / 4);
				po.setv(15, 0);
				po.setv(16, 0);
			}
		}
			break;
		case 11:
		{
			int ay = (GV.BASE_YSIZE - y - 100);
			int by = T.rand(ay) + 50;
			GameObject po = obj.startObject(tarakonum, GV.BASE_XSIZE, by);
			if (po != null) {
				po.setv(10, 2);
				po.setv(11, T.rand(128) + spda);
				po.setv(12, T.rand(128) + spda);
				po.setv(13, (T.rand(2) * 2 - 1) * spdd);
				po.setv(14, -spda / 4);
				po.setv(15, 0);
				po.setv(16, 128 << 8);
			}
		}
			break;
		case 12:
		{
			int ax = (GV.BASE_XSIZE - x - 100);
			int bx = T.rand(ax) + 50;
			GameObject po = obj.startObject(tarakonum, bx, GV.BASE_YSIZE);
			if (po != null) {
				po.setv(10, 2);
				po.setv(11, T.rand(128) + spda);
				po.setv(12, T.rand(128) + spda);
				po.setv(13, (T.rand(2) * 2 - 1) * spdd);
				po.setv(14, 0);
				po.setv(15, -spda / 4);
				po.setv(16, 64 << 8);
			}
		}
			break;
		case 13:
		{
			int ax = (GV.BASE_XSIZE - x - 100);
			int bx = T.rand(ax) + 50;
			GameObject po = obj.startObject(tarakonum, bx, -y);
			if (po != null) {
				po.setv(10, 2);
				po.setv(11, T.rand(128) + spda);
				po.setv(12, T.rand(128) + spda);
				po.setv(13, (T.rand(2) * 2 - 1) * spdd);
				po.setv(14, 0);
				po.setv(15, spda / 4);
				po.setv(16, 192 << 8);
			}
		}
			break;
		/*
		 * 四隅起動パターン
		 */
		case 20:
		{
			int bx = -x;
			int ay = (GV.BASE_YSIZE - y - 100);
			int by = T.rand(ay) + 50;
			GameObject po = obj.startObject(tarakonum, bx, by);
			if (po != null) {
				// Patterns 20 to 23 set slot 10 to 4 instead of 2 and keep slots 14 and 15 at
				// zero. Slot 16 keeps its edge base with no random spread.
				po.setv(10, 4);
				po.setv(11, T.rand(128) + spda);
				po.setv(12, spda + T.rand(128));
				po.setv(13, (T.rand(2) * 2 - 1) * spdd);
				po.setv(14, 0);
				po.setv(15, 0);
				po.setv(16, 0 << 8);
			}
		}
			break;
		case 21:
		{
			int ay = (GV.BASE_YSIZE - y - 100);
			int by = T.rand(ay) + 50;
			GameObject po = obj.startObject(tarakonum, GV.BASE_XSIZE, by);
			if (po != null) {
				po.setv(10, 4);
				po.setv(11, T.rand(128) + spda);
				po.setv(12, spda + T.rand(128));
				po.setv(13, (T.rand(2) * 2 - 1) * spdd);
				po.setv(14, 0);
				po.setv(15, 0);
				po.setv(16, 128 << 8);
			}
		}
			break;
		case 22:
		{
			int ax = (GV.BASE_XSIZE - x - 100);
			int bx = T.rand(ax) + 50;
			GameObject po = obj.startObject(tarakonum, bx, GV.BASE_YSIZE);
			if (po != null) {
				po.setv(10, 4);
				po.setv(11, T.rand(128) + spda);
				po.setv(12, spda + T.rand(128));
				po.setv(13, (T.rand(2) * 2 - 1) * spdd);
				po.setv(14, 0);
				po.setv(15, 0);
				po.setv(16, 64 << 8);
			}
		}
			break;
		case 23:
		{
			int ax = (GV.BASE_XSIZE - x - 100);
			int bx = T.rand(ax) + 50;
			GameObject po = obj.startObject(tarakonum, bx, -y);
			if (po != null) {
				po.setv(10, 4);
				po.setv(11, T.rand(128) + spda);
				po.setv(12, spda + T.rand(128));
				po.setv(13, (T.rand(2) * 2 - 1) * spdd);
				po.setv(14, 0);
				po.setv(15, 0);
				po.setv(16, 192 << 8);
			}
		}
			break;
		}
	}

	/* (非 Javadoc)
	 * @see jp.renlaro.tarako_tataki.GameEvent#destroy()
	 */
	@Override
	public void destroy() {
	}

}
