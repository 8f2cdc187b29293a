/*
 * Holds the menu and message texts in two languages and picks the column that matches the global
 * GV.language setting.
 */
package jp.renlaro.tarako_tataki.data;

public class GL {
	final static public int L_JP=0;
	final static public int L_EN=1;
	// each entry: {Japanese, English}
	public final static String str[][]={
		{"すたーと","START"},
		{"はいすこあ","HI-SCORE"},
		{"おぷしょん","OPTION"},
		{"あそびかた","MANUAL"},
		{"くれじっと","CREDIT"},
		{"もどる","BACK"},
		{"日本語","English"},
		{"ハイスコアリセット","Reset HI-SCORE"},
		{"リセットされました。","RESET COMPLETE."},
		{"あと %d回押すとリセットされます。","Push %d time(s), to RESET."},
		{"ただいまのきろく","NOW RECORD"},
		{"終了","QUIT"},
		{"アプリを終了しますか？","Quit Application?"},
		{"画面タップ： 再開","Tap Screen : Continue"},
		{"（あと%d回）","(%d left)"},
		{"たいむぼーなす","TIME BONUS"},
		{"%d秒x10 = %d","%dsec x10 = %d"},
		{"BACKキー： タイトルへ","BACK Key : Title"},
		{"TYPE-A","TYPE-A"},
		{"TYPE-B","TYPE-B"},
		{"∞-EASY","∞-EASY"},
		{"∞-NORMAL","∞-NORMAL"},
		{"∞-HARD","∞-HARD"},
		{"プライバシーポリシー","Privacy Policy"},
	};
	/**
	 * The id is the row in str and GV.language the column, so a row outside 0 to str.length-1 or a
	 * language other than L_JP or L_EN throws ArrayIndexOutOfBoundsException; rows with %d return
	 * the pattern unformatted.
	 */
	public static String s(int id){
		return str[id][GV.language];
	}
}
