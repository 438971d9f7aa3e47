package sprites;

import android.graphics.Canvas;

import ha.gapps.game.ninja_maro.GameView;

import settings.GameSetting;

public class SpriteTile extends Sprite{
	/**
	 * Tile coordinates; drawing converts them to pixels as tile * GRID, so xT 10 gives x 40.
	 */
	public int xT, yT;
	public int wT, hT;
	public int vxT, vyT;
	
	public SpriteTile(GameView gv) {
		super(gv);
	}
	
	@Override
	public void draw(Canvas c) {
		x = xT * GameSetting.GRID;
		y = yT * GameSetting.GRID;
		super.draw(c);
	}

}
