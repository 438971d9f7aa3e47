/*
 * Base surface view that loads bitmaps, typefaces and sounds from the app's assets by file name.
 * Each loaded object is kept in a map owned by this view, so later requests for the same name
 * return the same instance instead of reloading it.
 */
package cores;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.SurfaceView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import sounds.Sound;

public class CoreGameView extends SurfaceView{
	private Map<String, Typeface> tfs = new HashMap<String, Typeface>();
	private Map<String, Bitmap> bmps = new HashMap<String, Bitmap>();
	private Map<String, Sound> sounds = new HashMap<String, Sound>();

	public CoreGameView(Context context) {
		super(context);
	}

	public Bitmap getBitmap(String filename) {
		Bitmap bm = bmps.get(filename);
		// When the asset cannot be opened, the stack trace is printed and null is returned with
		// nothing cached, so the next call for that name tries again.
		if (bm == null) {
			try {
				BufferedInputStream buf = new BufferedInputStream(getContext()
						.getAssets().open(filename));
				bm = BitmapFactory.decodeStream(buf);
				bmps.put(filename, bm);
				buf.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bm;
	}

	public Typeface getTypeface(String filename) {
		Typeface tf = tfs.get(filename);

		// Created on the first request for a name; each later request for that name returns the
		// same Typeface.
		if (tf == null) {
			tf = Typeface.createFromAsset(getContext().getAssets(), filename);
			tfs.put(filename, tf);
		}

		return tf;
	}

	public Sound getSound(String filename) {
		Sound snd = sounds.get(filename);

		// A Sound is built only on the first request for a name and shared by all later callers.
		if (snd == null) {
			snd = new Sound(getContext(), filename);
			sounds.put(filename, snd);
		}

		return snd;
	}
}
