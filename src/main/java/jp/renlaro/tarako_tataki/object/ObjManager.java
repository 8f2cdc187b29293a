/*
 * Keeps game objects in a fixed array of slots, where null means empty. Objects are built by
 * numeric id, stopped ones are restarted, and each frame every live one is run and drawn in slot
 * order. A stopped object stays in its slot, so startObject can start it again and hand it back
 * for the caller to set fields. Return codes from each object's runf decide whether it stops,
 * leaves its slot, or ends the pass.
 */
package jp.renlaro.tarako_tataki.object;

import android.graphics.Canvas;

import jp.renlaro.tarako_tataki.GameObject;

/**
 * ゲーム中のオブジェクト要素がリストを整理するためのクラス
 * 任意の数扱えるが効率のため最大数固定式
 */
public class ObjManager {
	
//オブジェクト
	//リスト
	public GameObject[] list;
	//最大数
	public int max;
	
	//動作定数定義
	//ステージ関連
	public static final int OB_BUTTON=1;
	public static final int OB_BUTTONI=2;
	//演出関連
	public static final int OB_TARAKO=10;
	public static final int OB_EFFECT=11;
	public static final int OB_TARAKOA=20;
	
	//生成メソッド
	public static GameObject CreateObject(int objid) {
	  //とりあえず構造体生成
	  GameObject p=null;
	  // An unknown id leaves p null, so the slot stays empty and addObject returns null.
	  switch(objid) {
	    case OB_BUTTON: p=new O01_Button();break;
	    case OB_BUTTONI: p=new O02_ButtonImg();break;
	    case OB_TARAKO: p=new O10_Tarako();break;
	    case OB_EFFECT: p=new O11_Effect();break;
	    case OB_TARAKOA: p=new O20_TarakoA();break;
	    // Id 21 has no named constant but builds O21_TarakoB.
	    case 21: p=new O21_TarakoB();break;
	  }
	  //オブジェクトID上書き
	  if(p!=null) {p.objid=objid;}
	  return p;
	}
	
	
	//コンストラクタ
	public ObjManager(int maxobj) {
		max=maxobj;
	  //上限分のspritelist確保
	  list=new GameObject[maxobj];
	  //リセットはする
	  for(int cnt=0;cnt<max;cnt++) {list[cnt]=null;}
	}
	//全削除（後処理なし）
	public void AllReset(){
		// Drops every object without calling stop.
		for(int cnt=0;cnt<max;cnt++) {list[cnt]=null;}
	}
	//全停止
	public void AllStop() {
	  for(int cnt=0;cnt<max;cnt++) {
		  // Only live objects get stop.
		  if(list[cnt]!=null) {if(list[cnt].alive) {list[cnt].stop();}}
	  }
	}
	
//●リストメソッド
	//add処理　空きを探してNEWする　/空きなかったらnull
	//リストの最初の方から追加されていくので注意
	//addは登録するだけ　動作命令は戻り値を使える
	public GameObject addObject(int objid) {
	  // Takes the first empty slot, so objects added earlier run and draw first. The object is
	  // only constructed here.
	  for(int cnt=0;cnt<max;cnt++) {
	    if(list[cnt]==null) {//空きあり
	      list[cnt]=CreateObject(objid);
	      return list[cnt];
	    }
	  }
	  return null;//空き無シ//終了
	}
	//add処理
	//指定インデックスに追加
	public GameObject addObject(int objid,int index) {
	    // An index out of range or a slot already filled gives null; an existing object is never
	    // replaced.
	    if(index>=max) {return null;}
	    if(index<0) {return null;}
	    if(list[index]==null) {//空きあり
	      list[index]=CreateObject(objid);
	      return list[index];
	    }
	    return null;
	}
	
	//start処理
	//	同じIDで止まっているものを探して開始する
	public GameObject startObject(int objid,int x,int y) {
	  // Restarts the first stopped object with this id by calling start(x,y). Returns null if
	  // every such object is live or none was added.
	  for(int cnt=0;cnt<max;cnt++) {
	    if(list[cnt]!=null) {
	      if(list[cnt].objid==objid) {//名前あり
	        if(!list[cnt].alive) {//かつ生きてない場合
	          list[cnt].start(x,y);
	          return list[cnt];
	        }
	      }
	    }
	  }
	  return null;//見つからなかった/全部動いてる；
	}
	  //startObject()のインデックス指定版
	  public GameObject startObject(int objid,int index,int x,int y) {
	    //とりあえず指定インデックスだけ見る
	    if(index>=max) {return null;}
	    if(index<0) {return null;}
	    if(list[index]!=null) {
	      if(list[index].objid==objid) {//名前あり
	        if(!list[index].alive) {//かつ生きてない場合
	          list[index].start(x,y);
	          return list[index];
	        }
	      }
	    }
	    return null;//見つからなかった/連打とか
	  }
	//補助関数
	//	リストのオブジェクト総数取得
	public int countObject() {
	  int cc=0;
	  // Counts filled slots, whether live or stopped.
	  for(int cnt=0;cnt<max;cnt++) { if(list[cnt]!=null) {cc++;} }
	  return cc;
	}
	//	リストの生きてる数取得
	public int countAlive() {
	  int cc=0;
	  for(int cnt=0;cnt<max;cnt++) { if(list[cnt]!=null) {if(list[cnt].alive) {cc++;}} }
	  return cc;
	}
	
//演算処理系＆描画システム
	//実行関数
	public void runf() {
	  //自動実行の肝
	  int table;
	  // A return code of 1 stops the object, 2 empties its slot, and 3 ends this pass so later
	  // slots skip a frame.
	  for(int cnt=0;cnt<max;cnt++) {
	    if(list[cnt]==null) {;}else
	    if(list[cnt].alive) {
	      //実行
	      table=list[cnt].runf();
	      //動作結果によって分岐
	      if(table==1) {list[cnt].alive=false;}
	      if(table==2) {list[cnt]=null;}
	      if(table==3) {return ;}
	    }
	  }
	}
	//描画（リスト順）
	public void drawf(Canvas canvas) {
		for(int cnt=0;cnt<max;cnt++) {
	    if(list[cnt]==null) {;}else{
	      if(list[cnt].alive) {
	    	// save and restore keep each object's translate, rotate and scale from reaching the
	    	// next one.
	    	canvas.save();
	        list[cnt].drawf(canvas);
	        canvas.restore();
	      }
	    }
	  }
	}

}
