/*
 * Base for text screens: prepares a shared paint with a bundled font and 64-size, centred, dark
 * text. Touches do nothing unless a subclass overrides onTouch.
 */
package screens;

import android.graphics.Paint;
import android.view.MotionEvent;

import ha.gapps.game.ninja_maro.GameView;

import sprites.Sprite;

public class Screen extends Sprite{
	protected Paint pa = new Paint();

	public Screen(GameView gv) {
		super(gv);
		pa.setTypeface(gv.getTypeface("fonts/bubblebutt.ttf"));
		pa.setTextSize(64);
		pa.setTextAlign(Paint.Align.CENTER);
		pa.setColor(0xFF2F4F4F);
	}
	public void onTouch(MotionEvent e){}
}
