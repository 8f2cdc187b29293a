// Stand-in for the ad SDK's banner view (an ad service is not rebuilt here): it loads nothing and
// shows a plain banner where the ad would be.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The request is ignored; this only redraws the placeholder banner.
	 */
	public void loadAd(AdRequest request) {
		invalidate();
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xff303030);
		paint.setColor(0xffc0c0c0);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(getHeight() / 3f);
		canvas.drawText("AD", getWidth() / 2f, getHeight() * 2 / 3f, paint);
	}
}
