/*
 * Draws a centred lose message with the shared screen paint, and a touch-down calls play on the
 * game view.
 */
package screens;

import android.graphics.Canvas;
import android.view.MotionEvent;

import ha.gapps.game.ninja_maro.GameView;

public class LoseScreen extends Screen {

	public LoseScreen(GameView gv) {
		super(gv);
	}
	@Override
	public void draw(Canvas c) {
		c.drawText("YOU LOSE", 240, 160, pa);
	}
	@Override
	public void onTouch(MotionEvent e) {
		if(e.getAction() == MotionEvent.ACTION_DOWN){
			gv.play();
		}
	}
}
