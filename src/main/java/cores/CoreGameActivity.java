/*
 * Adds a banner ad over the activity's existing content by stacking a full-size LinearLayout on
 * top of it, loading a test-flagged ad request into a banner AdView and letting the layout's
 * gravity place the banner.
 */
package cores;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class CoreGameActivity extends Activity {
	protected void addAds(int gravity) {
		LinearLayout layout = new LinearLayout(this);
		ViewGroup.LayoutParams layParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		this.addContentView(layout, layParams);
		// Create the adView
		AdView adView = new AdView(this, AdSize.BANNER,
				"YOUR_AD_UNIT_ID");

		AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(adRequest);
		layout.addView(adView);
		// Gravity is applied to the full-screen layout, so, for example, Gravity.BOTTOM pins the
		// banner to the screen's lower edge.
		layout.setGravity(gravity);
	}
}
