package ha.gapps.game.ninja_maro;

import android.os.Bundle;
import android.view.Gravity;

import cores.CoreGameActivity;

public class GameActivity extends CoreGameActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new GameView(this));
		// The sticks sit at the bottom corners, so the banner goes on top.
		addAds(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	}
}
