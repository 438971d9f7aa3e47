/*
 * Drives GameView with GameTestBase's touches and hand-called update ticks, checking map 1's
 * layout, walking, jumping, walls, ceilings, platforms, enemy turns and stomps, losing, winning
 * with a saved level, per-finger sticks, sensor input and asset caching. Positions are pixels on
 * an 8-pixel tile grid, where a tile's centre is column * 8 + 4. Enemy moves need enemyStep's 60
 * ms sleep, because enemies step at most once per 50 ms.
 */
package ha.gapps.game.ninja_maro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import alvavik.Joytic;
import alvavik.JoyticShoot;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import sprites.EnemyTile;

public class GameViewTest extends GameTestBase {
	@Test
	public void tapOnTheTopScreenLoadsMap1() {
		play();
		assertEquals(0, gv.getStatus());
		// 2 * 8 + 4 = 20 is the start x that a replay also restores.
		assertEquals(2 * 8 + 4, gv.playerT.xT);
		// 7 * 8 + 4 = 60 is the standing-on-ground y that the later tests expect.
		assertEquals(7 * 8 + 4, gv.playerT.yT);
		// Each pair is an enemy's column and row. Row 4 gives y 36, the platform height checked
		// later.
		int[][] enemies = {{8, 4}, {13, 7}, {20, 7}};
		assertEquals(enemies.length, gv.enemies.size());
		for (int i = 0; i < enemies.length; i++) {
			assertEquals(enemies[i][0] * 8 + 4, gv.enemies.get(i).xT);
			assertEquals(enemies[i][1] * 8 + 4, gv.enemies.get(i).yT);
		}
		Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		gv.doDraw(new Canvas(screen));
		gv.doDraw(new Canvas(screen));
		// the view follows the player: ground (tile 1) below it, the platform (tile 2) up right
		assertEquals(0xFF8B5A2B, screen.getPixel(300, 300));
		assertEquals(0xFF2E8B3C, screen.getPixel(500, 140));
	}

	@Test
	public void theMoveStickWalksUntilAWallAndStopsOnRelease() {
		play();
		touch(MotionEvent.ACTION_DOWN, LEFT_OF_STICK);
		ticks(30);
		// Column 1 starts at x 8, so the centre stops 4 px short of the wall at 12.
		assertEquals(12, gv.playerT.xT); // the wall of column 0
		touch(MotionEvent.ACTION_MOVE, RIGHT_OF_STICK);
		ticks(100);
		// Column 10 starts at x 80, so the stop is 80 - 4 = 76.
		assertEquals(76, gv.playerT.xT); // the wall of column 10
		touch(MotionEvent.ACTION_MOVE, LEFT_OF_STICK);
		ticks(10);
		touch(MotionEvent.ACTION_UP, LEFT_OF_STICK);
		ticks(10);
		// Ten ticks left take 76 to 66, which is 1 px per tick; the release then keeps x still for
		// the next ten ticks.
		assertEquals(66, gv.playerT.xT);
		assertEquals(60, gv.playerT.yT);
	}

	@Test
	public void theJumpStickJumpsFromTheGroundOnly() {
		play();
		int single = jumpHeight(-2);
		// The loop never reaches -2, so this is a single press. The peak is 34, a rise of 26 px
		// from 60.
		assertEquals(34, single);
		// A second press five ticks into the air adds no height.
		assertEquals(single, jumpHeight(5));
		assertEquals(60, gv.playerT.yT);
	}

	@Test
	public void aCeilingEndsTheRiseAndAPlatformIsLandedOn() {
		play();
		gv.enemies.get(0).direction = Joytic.RIGHT; // away from where the player lands
		touch(MotionEvent.ACTION_DOWN, RIGHT_OF_STICK);
		// At 1 px per tick, 24 ticks take x from 20 to 44.
		ticks(24);
		touch(MotionEvent.ACTION_UP, RIGHT_OF_STICK);
		assertEquals(44, gv.playerT.xT); // under the platform
		// Under the platform the peak is 52, only 8 px up, against 34 in the open.
		assertEquals(52, jumpHeight(-2)); // the head stops under it
		assertEquals(60, gv.playerT.yT);

		touch(MotionEvent.ACTION_DOWN, LEFT_OF_STICK);
		ticks(24);
		touch(MotionEvent.ACTION_MOVE, RIGHT_OF_STICK);
		// The second event carries both pointers, so the jump is pressed by pointer 1 while
		// pointer 0 holds the stick right.
		touch(MotionEvent.ACTION_POINTER_2_DOWN, RIGHT_OF_STICK[0], RIGHT_OF_STICK[1], JUMP[0], JUMP[1]);
		ticks(40);
		assertEquals(36, gv.playerT.yT); // on the platform
	}

	/** Jumps, jumps again in the air after the given ticks, and gives the highest point. */
	private int jumpHeight(int again) {
		// Starting from the current y means a jump that never rises returns the standing height.
		int top = gv.playerT.yT;
		for (int i = -1; i < 80; i++) {
			if (i == -1 || i == again)
				touch(MotionEvent.ACTION_DOWN, JUMP);
			gv.update();
			// Releasing after every tick makes each press last exactly one update.
			touch(MotionEvent.ACTION_UP, JUMP);
			top = Math.min(top, gv.playerT.yT);
		}
		return top;
	}

	@Test
	public void enemiesTurnAtWallsAndLedges() throws InterruptedException {
		play();
		EnemyTile onPlatform = gv.enemies.get(0), betweenWalls = gv.enemies.get(1), inTheAir = gv.enemies.get(2);
		onPlatform.direction = Joytic.RIGHT;
		betweenWalls.direction = Joytic.RIGHT;
		// Lifting it by one tile, 8 px, puts it in the air.
		inTheAir.yT -= 8;
		int right = 0;
		for (int i = 0; i < 25; i++) {
			enemyStep();
			// right keeps the farthest x enemy 0 reaches. 76 is 9 * 8 + 4, the centre of column 9.
			right = Math.max(right, onPlatform.xT);
		}
		assertEquals(76, right); // the platform's edge
		assertEquals(Joytic.LEFT, onPlatform.direction);
		assertEquals(Joytic.LEFT, betweenWalls.direction);
		// Enemy 1 starts at 13 * 8 + 4 = 108. Staying under 124, column 15's centre, shows that it
		// turned back.
		assertTrue(betweenWalls.xT < 124);
		assertEquals(36, onPlatform.yT);
		assertEquals(60, inTheAir.yT); // fallen back to the ground
	}

	@Test
	public void landingOnAnEnemyKillsIt() throws InterruptedException {
		play();
		EnemyTile enemy = gv.enemies.get(1);
		// One enemy step first, so the x copied below is current.
		enemyStep();
		gv.playerT.xT = enemy.xT;
		// The player is placed 16 px above the enemy, over its centre.
		gv.playerT.yT = enemy.yT - 16;
		// The 40-tick bound makes a missed landing fail the assertion instead of looping forever.
		for (int i = 0; i < 40 && enemy.status == 0; i++)
			gv.update();
		assertEquals(1, enemy.status);
		enemyStep();
		// The stomped enemy moves from status 1 to 2 on its next step, while play goes on with
		// status 0.
		assertEquals(2, enemy.status);
		assertEquals(0, gv.getStatus());
	}

	@Test
	public void sideContactAndFallingLoseAndATapPlaysAgain() throws InterruptedException {
		play();
		EnemyTile enemy = gv.enemies.get(1);
		enemyStep();
		// Walking right at 1 px per tick closes the 12 px gap within the 10 ticks.
		gv.playerT.xT = enemy.xT - 12;
		touch(MotionEvent.ACTION_DOWN, RIGHT_OF_STICK);
		ticks(10);
		assertEquals(-1, gv.getStatus());

		tap(240, 160);
		assertEquals(0, gv.getStatus());
		assertEquals(20, gv.playerT.xT);
		assertEquals(60, gv.playerT.yT);

		// 22 * 8 + 8 = 184.
		gv.playerT.xT = 22 * 8 + 8; // over the gap
		ticks(60);
		assertEquals(-1, gv.getStatus());
	}

	@Test
	public void reachingTheEndWinsAndSavesTheNextLevel() {
		play();
		int level = gv.app.level;
		// 35 * 8 = 280; twenty ticks of walking right from there reach the end.
		gv.playerT.xT = 35 * 8;
		touch(MotionEvent.ACTION_DOWN, RIGHT_OF_STICK);
		ticks(20);
		assertEquals(1, gv.getStatus());
		touch(MotionEvent.ACTION_UP, RIGHT_OF_STICK);
		gv.app.level = 0;
		gv.app.unlock_level = 0;
		// The fields are zeroed before load, so the checks see the saved values, not the ones left
		// in memory.
		gv.app.load();
		assertEquals(level + 1, gv.app.level);
		assertEquals(level + 1, gv.app.unlock_level);

		tap(400, 160);
		assertEquals(0, gv.getStatus());
		ticks(10);
		// The stick was released before the tap, so ten ticks leave x at the start value of 20.
		assertEquals(20, gv.playerT.xT); // the released stick moves no one
	}

	@Test
	public void eachFingerHoldsAndReleasesItsOwnStick() {
		play();
		float[] moveAndJump = {LEFT_OF_STICK[0], LEFT_OF_STICK[1], JUMP[0], JUMP[1]};
		touch(MotionEvent.ACTION_DOWN, LEFT_OF_STICK);
		touch(MotionEvent.ACTION_POINTER_2_DOWN, moveAndJump);
		gv.update();
		assertTrue(gv.playerT.yT < 60);
		// One tick moves x from 20 to 19 while the jump lifts y below 60.
		assertEquals(19, gv.playerT.xT);
		touch(MotionEvent.ACTION_POINTER_2_DOWN, moveAndJump);
		// POINTER_2_UP names pointer index 1, the jump finger, so only the jump stick is released.
		touch(MotionEvent.ACTION_POINTER_2_UP, moveAndJump);
		assertEquals(Joytic.LEFT, gv.joytic.direction);
		assertEquals(JoyticShoot.NOSHOOT, gv.joytic_shoot.direction);
		touch(MotionEvent.ACTION_POINTER_2_DOWN, moveAndJump);
		// ACTION_POINTER_UP names pointer index 0, the move finger, so the move stick stops while
		// the jump stays held.
		touch(MotionEvent.ACTION_POINTER_UP, moveAndJump);
		assertEquals(Joytic.NOMOVE, gv.joytic.direction);
		assertEquals(JoyticShoot.SHOOT, gv.joytic_shoot.direction);
	}

	@Test
	public void theAccelerometerFillsSensorValues() {
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// The sensor is added before start(), so it exists when the activity is built.
		shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		start();
		Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(manager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {1, 2, 9.8f}).build());
		// A delta of 0 means the values must arrive unchanged.
		assertEquals(1, gv.sensorvalues[0], 0);
		assertEquals(9.8f, gv.sensorvalues[2], 0);
	}

	@Test
	public void assetsAreLoadedOnceAndAMissingBitmapIsNull() {
		start();
		// assertSame shows that the second call returns the object cached by the first, not a
		// newly loaded one.
		assertSame(gv.getBitmap("tiles.png"), gv.getBitmap("tiles.png"));
		assertSame(gv.getTypeface("fonts/bubblebutt.ttf"), gv.getTypeface("fonts/bubblebutt.ttf"));
		assertSame(gv.getSound("none.ogg"), gv.getSound("none.ogg"));
		// A missing asset gives null rather than throwing.
		assertNull(gv.getBitmap("missing.png"));
	}
}
