/*
 * Base for drawable game objects: holds the game view, bitmap, centre position, size and speed.
 * The default draw centres the bitmap on x, y, and destroy recycles it.
 */
package sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import ha.gapps.game.ninja_maro.GameView;

public class Sprite{
	public static final float GRAVITY = 0.1f;
	protected GameView gv;
	protected Bitmap bm;
	public float x, y, w, h;
	public float vx, vy;
	public byte direction;

	public Sprite(GameView gv) {
		this.gv = gv;
	}
	public void draw(Canvas c){
		c.drawBitmap(bm, x - bm.getWidth() / 2, y - bm.getHeight() / 2, null);
	}
	public void update(){
	}
	public void destroy(){
		bm.recycle();
	}
}
