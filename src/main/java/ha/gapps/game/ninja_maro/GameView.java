/*
 * Game surface driven by a byte status: 100 top screen, 1 win, -1 lose and 0 playing. update(),
 * doDraw() and onTouchEvent() each dispatch on that status. The GameThread started in
 * surfaceCreated calls update and then doDraw on every pass, while touch and sensor events arrive
 * through the listener callbacks. win(), lose(), play() and showTopScreen() move between states.
 * Static width, height, RATE and CTX are set here for other classes to read.
 */
package ha.gapps.game.ninja_maro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import cores.CoreGameView;

import java.util.ArrayList;
import java.util.List;

import alvavik.Joytic;
import alvavik.JoyticShoot;

import screens.LoseScreen;
import screens.TopScreen;
import screens.WinScreen;

import sprites.Background;
import sprites.BulletTile;
import sprites.EnemyTile;
import sprites.PlayerTile;

import tiles.MapTile;

public class GameView extends CoreGameView implements SurfaceHolder.Callback,
		SensorEventListener {

	/**
	 * This thread is never started; surfaceCreated sees it is not alive and replaces it with a
	 * fresh one.
	 */
	private GameThread mThread = new GameThread(this);
	public Bitmap bmClouds;
	public Bitmap bmPlane;
	public Bitmap bmExp;
	public Bitmap bmBullet;
	public Bitmap bmBulletEnemy;
	public Bitmap bmPlaneEnemy;

	public Bitmap bmPlaneEnemyStrong;
	public Bitmap bmBgr;
	public Bitmap bmBoss;

	/**
	 * Scale from the 480x320 design space to screen pixels, used to scale the canvas and to divide
	 * touch coordinates.
	 */
	public static float RATE = 1;
	public static int width;
	public static int height;
	public static int Orien;
	public static Context CTX;

	public Typeface tf;
	private byte status = 100;

	Paint pa = new Paint();
	Paint paScore = new Paint();
	/**
	 * Latest accelerometer reading, overwritten by onSensorChanged; all zeros until the first
	 * event or if no accelerometer exists.
	 */
	public float[] sensorvalues = new float[3];

	public Background bkgr;
	public PlayerTile playerT;
	public MapTile map;
	public Joytic joytic;
	public JoyticShoot joytic_shoot;
	public List<BulletTile> bullets;
	public List<EnemyTile> enemies;
	public TopScreen topScreen;
	public WinScreen winScreen;
	public LoseScreen loseScreen;

	public GameApp app;
	GameActivity ga;

	public GameView(GameActivity ga) {
		super(ga);
		this.ga = ga;

		// set full screen
		setFullScreen();

		pa.setStyle(Paint.Style.STROKE);

		// keep screen on
		setKeepScreenOn(true);

		// set context
		CTX = this.getContext();

		// get width
		width = ga.getWindowManager().getDefaultDisplay().getWidth();

		// Surface callbacks are what start and stop the game thread.
		getHolder().addCallback(this);

		// set orientation
		Orien = ga.getWindowManager().getDefaultDisplay().getOrientation();

		// load unlock level status
		app = ((GameApp) ga.getApplicationContext());

		// Restores saved level progress, which win() later advances and saves.
		app.load();

		// register sensor
		registrySensorListener(ga);

		// load Typeface
		attachFonts();

		// load Bitmap
		attachBitmaps();

		bkgr = new Background(this);
		playerT = new PlayerTile(this);

		joytic = new Joytic(this);
		joytic_shoot = new JoyticShoot(this);

		bullets = new ArrayList<BulletTile>();
		enemies = new ArrayList<EnemyTile>();

		topScreen = new TopScreen(this);
		winScreen = new WinScreen(this);
		loseScreen = new LoseScreen(this);

		map = new MapTile(this);
	}

	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		// getIdentifier returns 0 when the resource is absent, so the height stays 0.
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	private void setFullScreen() {
		width = ga.getWindowManager().getDefaultDisplay().getWidth();
		height = ga.getWindowManager().getDefaultDisplay().getHeight();

		// scale to fit a 480x320 design resolution
		float ratew = width / 480f;
		float rateh = height / 320f;
		// The smaller ratio keeps the whole design area on screen; for example, on an 800x480
		// display ratew is about 1.667 and rateh is 1.5, so RATE is 1.5 and the game fills
		// 720x480.
		RATE = ratew < rateh ? ratew : rateh;
	}

	private void registrySensorListener(GameActivity ga) {
		SensorManager manager = (SensorManager) ga
				.getSystemService(Context.SENSOR_SERVICE);
		// Only the first accelerometer is registered, and devices without one get no sensor
		// updates.
		if (manager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() > 0) {
			Sensor accelerometer = manager.getSensorList(
					Sensor.TYPE_ACCELEROMETER).get(0);
			manager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
		}

	}

	private void attachFonts() {

	}

	private void attachBitmaps() {

	}

	public void update() {
		switch (status) {
		case 100:
			topScreen.update();
			break;
		case 1:
			winScreen.update();
			break;
		case -1:
			loseScreen.update();
			break;
		case 0:
			playerT.update();
			for (int i = 0; i < bullets.size(); i++)
				bullets.get(i).update();

			for (int i = 0; i < enemies.size(); i++)
				if (enemies.get(i).status <= 1)
					enemies.get(i).update();
			break;
		}

	}

	public void doDraw(Canvas c) {
		// Scaling first lets every screen draw in 480x320 design units.
		c.scale(RATE, RATE);
		switch (status) {
		case 100:
			topScreen.draw(c);
			break;
		case 1:
			winScreen.draw(c);
			break;
		case -1:
			// The game is drawn but not updated in this state, so the losing frame stays frozen
			// under the lose screen.
			drawGame(c);
			loseScreen.draw(c);
			break;
		case 0:
			drawGame(c);
			break;
		}
	}

	private void drawGame(Canvas c) {
		bkgr.draw(c);
		c.save();

		// center the view on the player
		c.translate(240f - playerT.x, 160f - playerT.y);

		map.draw(c);

		playerT.draw(c);
		for (int i = 0; i < bullets.size(); i++)
			bullets.get(i).draw(c);

		for (int i = 0; i < enemies.size(); i++)
			if (enemies.get(i).status <= 1)
				enemies.get(i).draw(c);

		map.drawDebug(c);

		// Restoring before the joysticks keeps them fixed on screen instead of moving with the
		// map.
		c.restore();

		joytic.draw(c);
		joytic_shoot.draw(c);

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!mThread.isAlive()) {
			mThread = new GameThread(this);
			mThread.setRunning(true);
			mThread.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The loop ends after its current pass, and the game thread then calls destroy(); waiting
		// for it lets the next surfaceCreated start a new thread.
		if (mThread.isAlive()) {
			mThread.setRunning(false);
			try {
				mThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Called on the game thread after its loop ends.
	 */
	public void destroy() {
		map.destroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (status) {
		case 100:
			topScreen.onTouch(e);
			break;
		case 1:
			winScreen.onTouch(e);
			break;
		case -1:
			loseScreen.onTouch(e);
			break;
		case 0:
			int count = e.getPointerCount();

			// Converts pixels to design units, so with RATE 1.5 a touch at x=360 becomes 240.
			float xe = e.getX() / RATE;
			float ye = e.getY() / RATE;
			float xe1 = 0, ye1 = 0;
			if (count > 1) {
				xe1 = e.getX(1) / RATE;
				ye1 = e.getY(1) / RATE;
			}

			switch (e.getAction()) {

			// getAction() is unmasked here, so ACTION_POINTER_UP matches only when pointer index 0
			// lifts and ACTION_POINTER_2_UP only when index 1 lifts.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				joytic.notouch(xe, ye);
				joytic_shoot.notouch(xe, ye);

				break;

			case MotionEvent.ACTION_POINTER_2_UP:
				joytic.notouch(xe1, ye1);
				joytic_shoot.notouch(xe1, ye1);
				break;

			// Downs, moves and any other action count as touches for every pointer present.
			default:
				joytic.touch(xe, ye);
				joytic_shoot.touch(xe, ye);

				if (count > 1) {
					joytic.touch(xe1, ye1);
					joytic_shoot.touch(xe1, ye1);
				}

			}
			break;
		}

		return true;
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {

	}

	@Override
	public void onSensorChanged(SensorEvent e) {
		// Copies only the first three values, one per axis.
		System.arraycopy(e.values, 0, sensorvalues, 0, sensorvalues.length);
	}

	public void win() {
		status = 1;
		joytic.direction = Joytic.NOMOVE;
		joytic_shoot.direction = JoyticShoot.NOSHOOT;
		// Completing a level sets the unlocked level to the new one and saves it at once.
		app.level++;
		app.unlock_level = app.level;
		app.save();
	}

	public void lose() {
		status = -1;
		joytic.direction = Joytic.NOMOVE;
		joytic_shoot.direction = JoyticShoot.NOSHOOT;
	}

	public void showLevelScreen() {
		status = 99;
	}

	public void play() {
		// Always loads the same map file, whatever app.level holds.
		map.load("maps/map1.txt");
		status = 0;
	}

	public void showTopScreen() {
		status = 100;
	}

	public int getStatus() {
		return status;
	}

}
