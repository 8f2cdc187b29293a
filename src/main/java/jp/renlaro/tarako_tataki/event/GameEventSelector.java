package jp.renlaro.tarako_tataki.event;

import jp.renlaro.tarako_tataki.GameEvent;

//イベントセレクター
public class GameEventSelector {

	//イベント定数
	public static final int EV_APPEND = -1;		//プログラム追加用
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
		case EV_INIT:		return new E01_Init();		//初期化
		case EV_GAME:		return new E02_Game();		//メインゲーム
		case EV_GAMEA:		return new E12_GameA();		//メインゲームA
		case EV_GAMEB:		return new E22_GameB();		//メインゲームB
		case EV_TITLE:		return new E03_Title();		//タイトル
		case EV_SETTING:	return new E04_Setting();   //設定
		case EV_RANKING:	return new E05_Ranking();	//ランキング
		case EV_MANUAL:		return new E06_Manual();   	//遊び方
		case EV_MANUALA:	return new E16_ManualA();	//遊び方A
		case EV_MANUALB:	return new E26_ManualB();	//遊び方B
		case EV_CREDIT:		return new E07_Credit();	//クレジット
		case EV_QUIT:		return new EF0_Quit();		//終了
		case 255:	return new EFF_Test();		//テスト用
		}
		// Any other number, including EV_APPEND (-1), gives null, so the caller must handle it.
		return null;
	}

}
