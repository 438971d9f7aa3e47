/*
 * Maps touches left of x 240 to one of four directions, measured from the control's fixed centre,
 * and resets to no movement when such a touch ends.
 */
package alvavik;

import android.graphics.Canvas;

import ha.gapps.game.ninja_maro.GameView;

import sprites.Sprite;

public class Joytic extends Sprite{
	public static final byte UP = 0, RIGHT = 1, DOWN = 2, LEFT = 3, NOMOVE = -1;
	
	public byte direction = NOMOVE;

	public Joytic(GameView gv) {
		super(gv);
		bm = gv.getBitmap("joytic_move.png");
		x =  64;
		y = 256;
	}
	public void draw(Canvas c) {
		super.draw(c);
	}
	public void touch(float xe, float ye){
		if(xe < 240){
			float dx = xe - x;
			float dy = ye - y;
			if(dx > 0){
				// The larger offset wins: dx 30, dy -10 passes both tests and gives RIGHT. On a
				// tie the vertical branch decides.
				if(dx > dy && dx > -dy){
					direction = RIGHT;
				}else{
					if(dy > 0){
						direction = DOWN;
					}else{
						direction = UP;
					}
				}
			}else{
				if(-dx > dy && -dx > -dy){
					direction = LEFT;
				}else{
					if(dy > 0){
						direction = DOWN;
					}else{
						direction = UP;
					}
				}
			}
		}
	}
	public void notouch(float xe, float ye){
		if(xe < 240){
			direction = Joytic.NOMOVE;
		}
	}
}
