/*
 * Holds the player's progress, meaning unlocked level, current level and score, on the application
 * object so every screen shares it, and reads and writes it in shared preferences.
 */
package ha.gapps.game.ninja_maro;

import android.app.Application;
import android.content.SharedPreferences;

public class GameApp extends Application {
	public int unlock_level;
	public int score;
	public int level;
	private SharedPreferences prefs = null;

	/**
	 * prefs is set only by load, so load must run before the first save.
	 */
	public void save() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("unlock_level", unlock_level);
		editor.putInt("level", level);
		editor.putInt("score", score);
		editor.commit();
	}

	public void load() {
		prefs = getSharedPreferences("matrix.world.pacman", 0);

		// On a first run nothing is stored yet, so the player starts at level 1 with score 0.
		unlock_level = prefs.getInt("unlock_level", 1);
		level = prefs.getInt("level", 1);
		score = prefs.getInt("score", 0);
	}
}
