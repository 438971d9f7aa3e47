/*
 * Launches the app through its launcher intent and checks the first screen. The saved level is
 * read at startup, the window is fullscreen, and creating the surface starts a GameThread. A drawn
 * frame shows the background and the title, and a loaded banner sits at the very top of the
 * content.
 */
package ha.gapps.game.ninja_maro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameActivityTest extends GameTestBase {
	@Test
	public void launcherShowsTheTopScreenWithTheBanner() {
		GameApp app = (GameApp) RuntimeEnvironment.getApplication();
		// The level is saved before launch, so the assertion that it is 3 can only pass if startup
		// reads it back from these preferences.
		app.getSharedPreferences("matrix.world.pacman", 0).edit().putInt("level", 3).commit();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(GameActivity.class.getName(), launch.getComponent().getClassName());

		start();
		assertEquals(3, gv.app.level);
		// The status the view holds right after launch, before any tap.
		assertEquals(100, gv.getStatus());
		assertTrue((ga.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(800, gv.getWidth());
		surface(true);
		// The surfaceCreated callbacks are what start the loop; some live thread must be a
		// GameThread.
		assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof GameThread));

		Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		gv.doDraw(new Canvas(screen));
		assertTrue(Color.luminance(screen.getPixel(10, 10)) > 0.7f); // the light background
		boolean title = false;
		// The title is found by scanning one row at y 220 for its exact colour, anywhere between x
		// 100 and 699.
		for (int x = 100; x < 700; x++)
			title |= screen.getPixel(x, 220) == 0xFF2F4F4F;
		assertTrue(title);

		ViewGroup content = ga.findViewById(android.R.id.content);
		// GameView is content child 0, as GameTestBase.start expects; the banner's layout is added
		// after it, as child 1.
		AdView ad = (AdView) ((LinearLayout) content.getChildAt(1)).getChildAt(0);
		assertTrue(ad.isShown());
		// A top of 0 follows from the Gravity.TOP that GameActivity passes to addAds.
		assertEquals(0, ad.getTop());
		// The text AD appears only once loadAd has been called on the banner.
		assertEquals("AD", ad.getText().toString());
		surface(false);
	}
}
