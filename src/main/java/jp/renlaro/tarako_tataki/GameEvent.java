/*
 * Contract for a game scene: create and destroy, a per-frame step returning an event number, and
 * drawing.
 */
package jp.renlaro.tarako_tataki;

import android.graphics.Canvas;

public interface GameEvent{
	public void	create();
	public void	destroy();
	public int	runf();
	public void	drawf(Canvas canvas);
}
