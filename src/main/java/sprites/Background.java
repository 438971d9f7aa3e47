/*
 * Static backdrop: draws the background image with its top-left at the origin and does nothing on
 * update.
 */
package sprites;

import android.graphics.Canvas;

import ha.gapps.game.ninja_maro.GameView;

public class Background extends Sprite{

	public Background(GameView gv) {
		super(gv);
		bm = gv.getBitmap("bkgr.jpg");
	}
	@Override
	public void update() {
	}
	@Override
	public void draw(Canvas c) {
		c.drawBitmap(bm, 0, 0, null);
	}
}
