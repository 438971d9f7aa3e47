package ha.gapps.game.ninja_maro;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Starts the game as the launcher does and plays it as a user does: touches in screen pixels.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	static final float[] LEFT_OF_STICK = {30, 256}, RIGHT_OF_STICK = {100, 256}, JUMP = {400, 256};
	GameActivity ga;
	GameView gv;

	void start() {
		ga = Robolectric.buildActivity(GameActivity.class).setup().get();
		gv = (GameView) ((ViewGroup) ga.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Calls the holder's callbacks as a device does when the surface comes and goes. */
	void surface(boolean created) {
		SurfaceHolder holder = gv.getHolder();
		for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
			if (created)
				callback.surfaceCreated(holder);
			else
				callback.surfaceDestroyed(holder);
		}
	}

	/** Starts the game and taps the top screen. */
	void play() {
		start();
		tap(240, 160);
	}

	/** One event with a pointer at each (x, y) pair, given in the 480x320 design space. */
	void touch(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i] * GameView.RATE;
			coords[i].y = xy[2 * i + 1] * GameView.RATE;
		}
		gv.onTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void ticks(int n) {
		for (int i = 0; i < n; i++)
			gv.update();
	}

	/** Lets the enemies, which step at most once per 50 ms, take their next step. */
	void enemyStep() throws InterruptedException {
		Thread.sleep(60);
		gv.update();
	}
}
