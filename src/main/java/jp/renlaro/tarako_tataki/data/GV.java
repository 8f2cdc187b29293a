/*
 * Holds the game's shared state as public static fields: fixed canvas sizes, screen scaling, touch
 * and key flags, frame counters, the current game's level, score and time, user settings, and
 * handles to the settings store, ad view, vibrator and object managers. Other classes read and
 * write these fields directly, with no locking here.
 */
package jp.renlaro.tarako_tataki.data;

import android.os.Vibrator;

import com.google.android.gms.ads.AdView;

import jp.renlaro.tarako_tataki.object.ObjManager;

public class GV {
	final static public int CANVAS_XSIZE=480;
	final static public int CANVAS_YSIZE=720;
	/**
	 * Written as 60*6 and 140+420, giving a base area of 360 by 560.
	 */
	final static public int BASE_XSIZE=60*6;
	final static public int BASE_YSIZE=140+420;
	final static public int BASE_AD_YSIZE=0;

	static public int lcdtx=0,lcdty=0;
	static public float XSCALE=0,YSCALE=0;
	static public int XSPACE=0,YSPACE=0;
	static public int LCD_XSIZE=0,LCD_YSIZE=0;
	static public int tx=0,ty=0;
	static public boolean tf=false,th=false;
	static public int tux=0,tuy=0;
	static public boolean tuf=false;
	static public boolean backf=false;
	static public boolean backlf=false;
	static public boolean sleepf=false;
	static public boolean dfskpfg=false;
	static public int frame=0,frameb=0;
	static public int framect=0,framectb=0;
	static public int framehsct=0;

	static public int framehs[]={100,0,0};
	static public int level=0,hits=0,score=0,time=0,addpoint=0;
	static public int tarako=0,gametype=0;
	static public int levelmax=20,rankin=0;
	static public int drawfct=0,runfct=0;
	static public int FRAME_PER_MS3=25;
	static public int lcdtxa=0,lcdtya=0;
	static public int txa=0,tya=0;
	static public boolean tfa=false,tha=false;
	static public int lcdtux=0,lcdtuy=0;
	static public int lcdtuxa=0,lcdtuya=0;
	static public int tuxa=0,tuya=0;
	static public boolean tufa=false;
	static public boolean backfa=false;
	static public boolean backlfa=false;
	static public boolean sleepfa=false;

	static public boolean backdefault=false;

	/**
	 * GL.s uses this as the column index into GL.str, so only L_JP (0) or L_EN (1) is valid.
	 */
	static public int language=GL.L_JP;
	/**
	 * While vol_bgm is 0 or below, GS.playBGM returns without starting music; vol_se at 0 or below
	 * makes the five-argument GS.playSE return silently, and the queued and three-argument forms
	 * reach the same check.
	 */
	static public int vol_bgm=1;
	static public int vol_se=1;
	static public int vib_se=1;
	static public int buttonnum=0;
	static public String VERSION_NUM="Ver1.22";
	/**
	 * Number of sound-effect slots, the max passed to GS.boot.
	 */
	static public int SE_MAX=15;
	static public int resetct=0;

	static public int TARAKO_ATARI_OFFSET=8;
	public static int tarakoesc =0;

	/**
	 * Stays null until assigned elsewhere; every LocalINI instance shares the static array d, so
	 * any instance saves the same data.
	 */
	public static LocalINI ini = null;

	public static AdView adview=null;
	public static Vibrator vib=null;

	static public ObjManager oeb,oef;
	static public int LCD_SCALEMODE=0;
}
