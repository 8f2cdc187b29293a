package jp.renlaro.tarako_tataki.event;

import jp.renlaro.tarako_tataki.GameEvent;

//イベントセレクター
public class GameEventSelector {

	//イベント定数
	public static final int EV_APPEND = -1;		//プログラム追加用
	/**
	 * Each constant must equal its case value in CreateEvent below.
	 */
	public static final int EV_INIT = 1;		//ゲーム開始時
	public static final int EV_GAME = 2;		//ゲームイベント
	public static final int EV_GAMEA = 12;		//ゲームイベントA
	public static final int EV_GAMEB = 22;		//ゲームイベントB
	public static final int EV_TITLE = 3;		//タイトルイベント
	public static final int EV_SETTING = 4;		//設定画面イベント
	public static final int EV_RANKING = 5;		//ランキング画面イベント
	public static final int EV_MANUAL = 6;		//遊び方イベント
	public static final int EV_MANUALA = 16;	//遊び方イベントA
	public static final int EV_MANUALB = 26;	//遊び方イベントB
	public static final int EV_CREDIT = 7;		//クレジット画面
	/**
	 * 240 is EF0_Quit; case 255 (test) and case 0 have no constant.
	 */
	public static final int EV_QUIT = 240;		//終了確認画面

	//イベント選択
	public static GameEvent CreateEvent(int evno){
		switch(evno){
		case 0:		return new E00_NotExec();	//意味なし
		case 1:		return new E01_Init();		//初期化
		case 2:		return new E02_Game();		//メインゲーム
		case 12:	return new E12_GameA();		//メインゲームA
		case 22:	return new E22_GameB();		//メインゲームB
		case 3:		return new E03_Title();		//タイトル
		case 4:		return new E04_Setting();   //設定
		case 5:		return new E05_Ranking();	//ランキング
		case 6:		return new E06_Manual();   	//遊び方
		case 16:	return new E16_ManualA();	//遊び方A
		case 26:	return new E26_ManualB();	//遊び方B
		case 7:		return new E07_Credit();	//クレジット
		case 240:	return new EF0_Quit();		//終了
		case 255:	return new EFF_Test();		//テスト用
		}
		// Any other number, including EV_APPEND (-1), gives null, so the caller must handle it.
		return null;
	}

}
