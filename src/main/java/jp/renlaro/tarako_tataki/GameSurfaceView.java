/*
 * Steps and draws the current GameEvent on its own thread. Each pass measures elapsed time,
 * averages it over GV.framehs, and calls runf once per owed frame, with input latched into GV,
 * before drawing once. Touch handlers and onBackKey write pending fields on the UI thread, and the
 * loop copies those fields before each step. wakeupView and sleepView start and stop the loop
 * through isAttached.
 */
package jp.renlaro.tarako_tataki;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import jp.renlaro.tarako_tataki.data.GS;
import jp.renlaro.tarako_tataki.data.GV;

public class GameSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	//スレッドアタッチ
	volatile boolean isAttached = false;
	/**
	 * This stays false until changeEventObj runs; until then the loop steps no frames.
	 */
	boolean isEventLive = false;
	
	/**
	 * isrun and isdraw are true while a step or a draw is running, so sleepView can wait for them
	 * to finish.
	 */
	volatile boolean isrun=false;
	volatile boolean isdraw=false;
    FullscreenActivity_Game activity;
    
	//ゲーム全般
    final static int DEBUG_FONT_SIZE=16;
    final static int DEBUG_MADO_SIZE=8;
    final static int DEBUG_MADO_LINES=2;
    
    Paint debugpaint;
    boolean debugprint=false;
    
    Paint normalpaint;
	//描画ループ
	Thread thread = null;
	GameEvent nowevt;
	
	//接続
	Handler handler;

	int navigationbar_hide_ct=0;
    
	public GameSurfaceView(Context context) {
		super(context);
		GameSurfaceView_c(context);
	}
	public GameSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		GameSurfaceView_c(context);
	}
	public GameSurfaceView(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle);
		GameSurfaceView_c(context);
	}
	
	/**
	 * All three constructors share this. The context must be a FullscreenActivity_Game, or the
	 * cast throws ClassCastException.
	 */
	public void	GameSurfaceView_c(Context context) {
		this.activity=(FullscreenActivity_Game)context;
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        debugpaint=new Paint();
		debugpaint.setTextSize(DEBUG_FONT_SIZE);
		Typeface font = Typeface.createFromAsset(context.getAssets(), "ofg35.ttf");
		debugpaint.setTypeface(font);

        normalpaint=new Paint();
        
        
		this.thread = null;
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		wakeupView();
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
	{
		GV.LCD_XSIZE=this.getRight();
		GV.LCD_YSIZE=this.getBottom()-this.getTop();
		
		// Example: with a 480x800 base and a 960x2000 view, XSCALE=2 and YSCALE=2.5. YSPACE
		// becomes 0.5*800=400, and YSCALE drops to 2, so spare height goes below the base area.
		GV.XSCALE=(float)GV.LCD_XSIZE/GV.BASE_XSIZE;
		GV.YSCALE=(float)GV.LCD_YSIZE/GV.BASE_YSIZE;
		//画像サイズ変更
		if(GV.XSCALE<GV.YSCALE)
		{
			GV.YSPACE=(int)((GV.YSCALE-GV.XSCALE)*GV.BASE_YSIZE);
			GV.YSCALE=GV.XSCALE;
		}
		// When the view exceeds the base size in both directions, the surface buffer is fixed near
		// base size and the system scales it up (mode 1). Otherwise, mode 0 makes run scale the
		// canvas every frame.
		if(GV.LCD_XSIZE>GV.BASE_XSIZE && GV.LCD_YSIZE>GV.BASE_YSIZE)
		{
			GV.LCD_SCALEMODE=1;//スケールモード
			if(GV.XSCALE==GV.YSCALE)
			{
				holder.setFixedSize(GV.BASE_XSIZE,(int)(GV.LCD_YSIZE/GV.XSCALE));
			}else{
				holder.setFixedSize(GV.BASE_XSIZE,GV.BASE_YSIZE);
			}
		}
		else
		{
			GV.LCD_SCALEMODE=0;//スケールモード
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		sleepView();
	}


	//スレッド
	@Override
	public void run() {
		//実行ループ
		final SurfaceHolder holder = getHolder();
		int i;
		// Times are kept as milliseconds times 3, the unit of FRAME_PER_MS3.
		GV.frame=GV.frameb=(int)System.currentTimeMillis()*3;
		GV.framectb=0;
		GV.drawfct=0;
		GV.runfct=0;
		while(this.isAttached)
		{
			if(this.isEventLive){
//イベント実行フェーズ
//												**runf()**
				//タイム測定
				this.isrun=true;
				// After a skip, the clock resets and no frames are owed. Otherwise, half a frame
				// is added so the later division rounds to nearest.
				if(GV.dfskpfg)
				{
					GV.dfskpfg=false;
					GV.frameb=GV.frame=(int)System.currentTimeMillis()*3;
					GV.framect=0;
				}else{
					GV.framect=GV.frame-GV.frameb+GV.FRAME_PER_MS3/2;
				}
				if(GV.framect<=10){GV.framect=10;}
				else if(GV.framect>=2400){GV.framect=2400;}
				// The raw value is stored first, so the average always has at least one entry. The
				// first zero or negative slot ends the filled part of the ring.
				GV.framehs[GV.framehsct]=GV.framect;
				{
					int j=0;
					int sum=0;
					for(i=0;i<GV.framehs.length;i++)
					{
						if(GV.framehs[i]<=0)break;
						sum+=GV.framehs[i];
						j++;
					}
					GV.framect=sum /j;
				}
				{
					// The averaged value overwrites the raw one, and the index wraps around the
					// ring.
					GV.framehs[GV.framehsct++]=GV.framect;
					if(GV.framehsct>=GV.framehs.length)
					{
						GV.framehsct=0;
					}
				}

				//フレーム数を表示カウンタへ コピー
				GV.framect=GV.framect/GV.FRAME_PER_MS3;
				GV.framectb=GV.framect;
				i=0;
				int loops=0;
				//フレーム処理
				while(GV.framect>0 && !GV.dfskpfg && i==0)
				{
					//処理落ち判断
					if(loops>=20)
					{GV.dfskpfg=true;}
					// タッチパネル入力変数のコピー
					GV.tux=GV.tuxa;		GV.tuy=GV.tuya;		GV.tuf=GV.tufa;		GV.tufa=false;
					GV.tx=GV.txa;		GV.ty=GV.tya;		GV.tf=GV.tfa;		GV.tfa=false;
					// th stays true for the step a press began in, even if the finger was already
					// lifted.
					GV.th=GV.tha|GV.tf;
					GV.backf=GV.backfa;GV.backfa=false;
					GV.backlf=GV.backlfa;GV.backlfa=false;
					GV.sleepf=GV.sleepfa;GV.sleepfa=false;

					//イベント実行
					i=nowevt.runf();

					GV.runfct++;//イベントカウンタ
					GV.framect--;	//フレーム消化
					loops++;
				}
				// Only the time of the steps actually run moves forward, so leftover time carries
				// into the next pass.
				GV.frameb+=(loops*GV.FRAME_PER_MS3);
				this.isrun=false;



//描画フェーズ
				if(GV.drawfct<50 || GV.dfskpfg){System.gc();}
				final Canvas canvas = holder.lockCanvas();
				if(canvas!=null)
				{
					this.isdraw=true;
					if(android.os.Build.VERSION.SDK != null && (android.os.Build.VERSION.SDK.compareTo("1") == 0 || android.os.Build.VERSION.SDK.compareTo("2") == 0 ||  android.os.Build.VERSION.SDK.compareTo("3") == 0))
   					 {
     						//デフォルト設定
					}
					else{API4MoreOnly.setDPI(canvas);}
					// The canvas is saved after the scale, so restore keeps the scale for the
					// black fill below.
					if(GV.LCD_SCALEMODE==0){canvas.scale(GV.XSCALE,GV.YSCALE);}
					canvas.save();//スケーリング設定控える
					//イベントによる描画(if点滅)
					nowevt.drawf(canvas);
					GV.drawfct++;//イベントカウンタ
					this.isdraw=false;
					canvas.restore();

					//							debugprint
					if(this.debugprint){
					{
						debugpaint.setColor(0xff);
					}

					//	デバグ文字
						{
							debugpaint.setColor(Color.BLUE);
							canvas.drawRect(0,GV.BASE_YSIZE,GV.BASE_XSIZE,GV.BASE_YSIZE,debugpaint);
						}
						{
							//時計
							debugpaint.setColor(-1);
							String buff=String.format("L[%04d:%04d] B[%04d:%04d] S[%4.3f:%4.3f] %X",GV.LCD_XSIZE,GV.LCD_YSIZE,GV.BASE_XSIZE,GV.BASE_YSIZE,GV.XSCALE,GV.YSCALE, System.currentTimeMillis());
							canvas.drawText(buff,0,567,debugpaint);
						}
						{
							//キーバッファ
							{
								String buff="D["+String.format("%04d",GV.lcdtxa)+","+String.format("%04d",GV.lcdtya)+"]->["+
															   String.format("%04d",GV.tx)+","+String.format("%04d",GV.ty)+ "] U["+
															   String.format("%04d",GV.lcdtuxa)+","+String.format("%04d",GV.lcdtuya)+"]->["+
															   String.format("%04d",GV.tux)+","+String.format("%04d",GV.tuy)+"] ["+
																	(GV.tf ? "*" : "_" )+(GV.tuf ? "*" : "_" )+(GV.th ? "*" : "_" )+
															   "]";
								canvas.drawText(buff,0,575,debugpaint);
							}
						}
					}

					//余白を黒で塗る
					normalpaint.setColor(0xff000000);
					// Fills the YSPACE band below the base height with black.
					canvas.drawRect(0, GV.BASE_YSIZE, GV.BASE_XSIZE, GV.BASE_YSIZE + GV.YSPACE, normalpaint);
					holder.unlockCanvasAndPost(canvas);

					//時間リセット
					GV.frame=(int)System.currentTimeMillis()*3;
										
					if(i!=0){activity.onEventChange(i);}
					
					// If the view size changed, the scales are recomputed by calling
					// surfaceChanged directly.
					if(GV.LCD_XSIZE!=this.getRight()
					||GV.LCD_YSIZE!=this.getBottom()-this.getTop())
					{
						surfaceChanged(holder,1,0,0);
					}
				}else{
					//描画失敗&cavasがNULL
					try {
						// lockCanvas gave null, so the loop waits up to 500 ms before trying
						// again.
						synchronized(this){wait(500);}
					} catch (Exception ignored) {
					}
				}
			}
			else
			{
				//事故対応
				try {
					wait(500);
				} catch (Exception ignored) {
				}
			}

		}
	}

	//以下オーバーロード
	//							タッチイベント、キーボードイベント

	//タッチイベントタッチパネルイベント
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch(event.getAction()){
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			{GV.lcdtuxa=((int)event.getX());	GV.lcdtuya=((int)event.getY());
			// View pixels become base coordinates by dividing by the scales. y is clamped below
			// BASE_YSIZE, so touches in the bottom band land on the last row.
			GV.tuxa=(int)(GV.lcdtuxa/GV.XSCALE);GV.tuya=(int)(GV.lcdtuya/GV.YSCALE);
			
			if(GV.tuya>=GV.BASE_YSIZE)	GV.tuya=GV.BASE_YSIZE-1;
			GV.tufa=true;GV.tha=false;}
		break;
		
		case MotionEvent.ACTION_DOWN:
			{
				GV.lcdtxa=((int)event.getX());	GV.lcdtya=((int)event.getY());
				GV.txa=(int)(GV.lcdtxa/GV.XSCALE);	GV.tya=(int)(GV.lcdtya/GV.YSCALE);
				if(GV.tya>=GV.BASE_YSIZE)	GV.tya=GV.BASE_YSIZE-1;
				// tfa fires only on the first contact of a press.
				if(!GV.tha)	{GV.tfa=true;}
				GV.tha=true;
			}
		break;
		case MotionEvent.ACTION_MOVE:
		{
			GV.lcdtxa=(int)(event.getX());	GV.lcdtya=(int)(event.getY());			
			GV.txa=(int)(GV.lcdtxa/GV.XSCALE);	GV.tya=(int)(GV.lcdtya/GV.YSCALE);
			if(GV.tya>=GV.BASE_YSIZE)	GV.tya=GV.BASE_YSIZE-1;
			GV.tha=true;
		}
		break;
		}
		return true;
	}
	public void changeEventObj(GameEvent ev)
	{
		nowevt=ev;
		isEventLive=true;
	}	
	public void	sleepView()
	{
		GV.sleepfa=true;
		if(!isAttached)return;
		// Clearing isAttached ends run's loop. The method waits for the current step and the
		// thread to finish, saves settings, and flags a skip so the paused time is not caught up
		// after resume.
		isAttached=false;
		GS.pauseBGM();
		while(this.isrun||this.isdraw)
		{
			try {
				wait(500);
			} catch (Exception ignored) {
			}
		}
		{
			while(this.thread.isAlive())
			{
				try {
					wait(500);
				} catch (Exception ignored) {
				}
			}
			
		}
		{
			if(GV.ini!=null)GV.ini.Write();
			GV.dfskpfg=true;//処理落ちフラグセット
		}
	}
	public void wakeupView()
	{
		if(isAttached)return;
		// Waits for an older thread that is still finishing, so a new loop does not start beside
		// it.
		while(this.thread != null && this.thread.isAlive() && !isAttached)//生存確認
		{
			try {
				wait(500);
			} catch (Exception ignored) {
			}
		}

		if(isAttached)return;
		isAttached = true;
		{
			this.thread = new Thread(this);
			this.thread.start();
			this.thread.setPriority(10);
		}  
		GS.restartBGM(); 
	}
	
	public void	onBackKey(int kind)
	{
		// kind 0 queues backfa and kind 1 queues backlfa; the next step moves them into backf and
		// backlf.
		if(kind==0)GV.backfa=true;
		if(kind==1)GV.backlfa=true;
	}
}
