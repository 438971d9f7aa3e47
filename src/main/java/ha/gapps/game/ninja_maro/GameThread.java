/*
 * Runs the game loop on its own thread. Each pass asks the view to update its state, then locks
 * the surface canvas, draws while holding the holder's monitor, and posts the frame. The loop
 * repeats until setRunning(false), after which the view's destroy() is called.
 */
package ha.gapps.game.ninja_maro;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class GameThread extends Thread {
	private SurfaceHolder mHolder;
	private GameView mySurfaceView;
	private volatile boolean running = false;
	static final long FPS = 30;

	public void setRunning(boolean run) {
		running = run;
	}

	public GameThread(GameView mySurfaceView) {
		this.mySurfaceView = mySurfaceView;
		this.mHolder = mySurfaceView.getHolder();
	}

	@Override
	public void run() {
		while (running) {
			Canvas c = null;

			mySurfaceView.update();

			try {
				c = mHolder.lockCanvas();
				synchronized (mHolder) {
					if (c != null)
						mySurfaceView.doDraw(c);
				}
			}

			finally {
				// Unlocking only a non-null canvas matches the lock, which returns null when no
				// surface is available.
				if (c != null)
					mHolder.unlockCanvasAndPost(c);
			}
		}
		mySurfaceView.destroy();

	}
}
