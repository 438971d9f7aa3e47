/*
 * Reuses the joystick's direction field as a shoot flag: touches at x 240 or more set SHOOT, and
 * ending such a touch sets NOSHOOT.
 */
package alvavik;

import android.graphics.Canvas;

import ha.gapps.game.ninja_maro.GameView;

public class JoyticShoot extends Joytic{
	public static final byte SHOOT = 1, NOSHOOT = 0;

	public JoyticShoot(GameView gv) {
		super(gv);
		bm = gv.getBitmap("joytic_shoot.png");
		x =  416;
		y =  256;
	}
	public void draw(Canvas c) {
		super.draw(c);
	}
	public void touch(float xe, float ye){
		if(xe >= 240){
			direction = JoyticShoot.SHOOT;
		}
	}
	public void notouch(float xe, float ye){
		if(xe >= 240){
			direction = JoyticShoot.NOSHOOT;
		}
	}
}
