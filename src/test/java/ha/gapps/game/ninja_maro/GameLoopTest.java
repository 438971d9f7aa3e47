/*
 * Checks the game thread's life cycle through the surface callbacks. On the top screen, creating
 * and then destroying the surface must leave no uncaught exception on any thread. During play, the
 * enemies move only while the surface exists and move again once it returns. After that, drawing
 * and a replay tap still work.
 */
package ha.gapps.game.ninja_maro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import sprites.EnemyTile;

public class GameLoopTest extends GameTestBase {
	@Test
	public void leavingTheTopScreenEndsTheThreadWithoutACrash() {
		AtomicReference<Throwable> crash = new AtomicReference<Throwable>();
		// An exception thrown on the game thread would not fail the test on the JUnit thread, so a
		// default handler records it instead.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
		try {
			start();
			surface(true);
			surface(false);
		} finally {
			// The handler is cleared in finally, even if start or a callback throws, so it does
			// not reach later tests.
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
		assertNull(crash.get());
	}

	@Test
	public void comingBackToTheGameDrawsAndPlaysOn() throws InterruptedException {
		play();
		EnemyTile enemy = gv.enemies.get(1);
		surface(true);
		int x = enemy.xT;
		// Enemies step at most once per 50 ms, so 300 ms leaves room for several steps if the
		// thread runs.
		Thread.sleep(300);
		assertNotEquals(x, enemy.xT); // the game thread updates

		surface(false);
		x = enemy.xT;
		// 200 ms would allow about four steps if the thread were still running.
		Thread.sleep(200);
		assertEquals(x, enemy.xT); // it has ended

		surface(true);
		Thread.sleep(300);
		assertNotEquals(x, enemy.xT);
		Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		gv.doDraw(new Canvas(screen));
		// The frame is drawn twice before its pixel is read, the same as in GameViewTest.
		gv.doDraw(new Canvas(screen));
		assertEquals(0xFF8B5A2B, screen.getPixel(300, 300));

		surface(false);
		// With the surface gone, losing and tapping the top point still restart play.
		gv.lose();
		tap(240, 160);
		assertEquals(0, gv.getStatus());
	}
}
