/*
 * Title screen: draws the background image at the origin with the game title over it, and calls
 * play on the game view on any touch-down.
 */
package screens;

import android.graphics.Canvas;
import android.view.MotionEvent;

import ha.gapps.game.ninja_maro.GameView;

public class TopScreen extends Screen{
	public TopScreen(GameView gv) {
		super(gv);
		bm = gv.getBitmap("bkgr.jpg");
	}

	@Override
	public void draw(Canvas c) {
		c.drawBitmap(bm, 0, 0, null);
		c.drawText("NINJA MARO", 240, 160, pa);
	}
	@Override
	public void onTouch(MotionEvent e) {
		if(e.getAction() == MotionEvent.ACTION_DOWN){
			gv.play();
		}
	}
}
