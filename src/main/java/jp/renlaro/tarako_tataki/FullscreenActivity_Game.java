/*
 * Hosts the game. onCreate loads local settings, boots shared graphics and sound, starts the ad
 * view and the vibrator, and then hands the first event to the GameSurfaceView. The lifecycle
 * callbacks start and stop the view's render thread and the ad. onEventChange swaps the current
 * GameEvent, and it closes the activity when the selector returns null.
 */
package jp.renlaro.tarako_tataki;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import jp.renlaro.tarako_tataki.data.GG;
import jp.renlaro.tarako_tataki.data.GS;
import jp.renlaro.tarako_tataki.data.GV;
import jp.renlaro.tarako_tataki.data.LocalINI;
import jp.renlaro.tarako_tataki.event.GameEventSelector;

public class FullscreenActivity_Game extends Activity {

    GameSurfaceView view;
	FrameLayout layout_2;
    GameEvent nowevt=null;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.main);
		getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );


		//【実行準備フェーズ１】
		{
			//【準備フェーズ１】データ準備
			//	ローカルini
			//		setting
			//			0:BGM
			//			1:のこったBGM
			//			2:SE

			GV.ini = new LocalINI(this);
			// The last entry of LocalINI.d marks that defaults were written. While it is 0, the
			// three sound settings are switched on and the marker becomes 1, so later starts keep
			// the saved choices.
			if(LocalINI.d[LocalINI.DATA_LENGTH-1]==0)
			{
				//BGM,のこったBGM,SEオン
				LocalINI.d[LocalINI.OFS_SETTING+0]=1;
				LocalINI.d[LocalINI.OFS_SETTING+1]=1;
				LocalINI.d[LocalINI.OFS_SETTING+2]=1;
				//初期設定済みの印
				LocalINI.d[LocalINI.DATA_LENGTH-1]=1;
			}
			
		}
		//【実行準備フェーズ２】
		{
			//    ゲーム共通データboot
			GG.boot(getResources());
			
			//
			//	サウンド
			//
			GS.boot(this,getResources(),GV.SE_MAX);
			
	        // The hardware volume keys then adjust the music stream while this activity is in
	        // front.
	        setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
		view=findViewById(R.id.gameView);
		{
			GV.adview= this.findViewById(R.id.adView);
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
					GV.LCD_XSIZE=1;
				}
			});
			GV.adview.loadAd(new AdRequest.Builder().build());
	        
		}

        //【実行準備フェーズ２】
        {
			GV.vib=(Vibrator)this.getSystemService(VIBRATOR_SERVICE);
		}

		//【ＳＴＡＲＴ】最初の表示のみ
    	if(nowevt!=null)
    	{
    		view.changeEventObj(nowevt);
    	}
    	else
    	{
    		// nowevt starts as null, so this path creates the EV_INIT event and attaches it to the
    		// view.
    		onEventChange(GameEventSelector.EV_INIT);
    	}

    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	
    }
    @Override
    protected void onRestart() {
    	super.onRestart();
    }
    @Override
    protected void onResume() {
    	Log.d("ACT","onResume");
    	// wakeupView returns at once if the thread is already attached, so repeated resumes start
    	// no extra loop.
    	view.wakeupView();
    	if(GV.adview!=null){view.invalidate();}
    	{
    		if(GV.adview!=null){GV.adview.resume();}
    	}
    	super.onResume();
    	
    }
    @Override
    protected void onPause() {
    	Log.d("ACT","onPause");
    	// sleepView waits for the render thread to stop, pauses BGM and writes the settings file.
    	view.sleepView();
    	{
    		if(GV.adview!=null){GV.adview.pause();}
    	}
    	super.onPause();
    }
    @Override
    protected void onStop() {
    	super.onStop();
    }
    @Override
    protected void onDestroy() {
    	{
    		if(GV.adview!=null){GV.adview.destroy();}
    	}
    	
    	GS.destroy();//サウンドの解放
		super.onDestroy();
    }
    
    public void onEventChange(int num)
    {
    	// This is called from the render thread when runf returns a non-zero event number. The old
    	// event is destroyed first, and create() runs only after the view points at the new one.
    	if(nowevt!=null)nowevt.destroy();
    	nowevt=GameEventSelector.CreateEvent(num);
    	if(nowevt!=null){
        	view.changeEventObj(nowevt);
        	nowevt.create();
    	}else{finish();}
    }
	  
	@Override
	protected void onUserLeaveHint()
	{
		super.onUserLeaveHint();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
			{
				if (GV.backdefault)
				{
					return super.onKeyDown(keyCode,event);
				}
				// Returning false here hands the press to the game as GV.backfa, which the next
				// frame reads, and the activity stays open.
				view.onBackKey(0);
				return false;
			}
		}
		return super.onKeyDown(keyCode,event);
	}
}
