/*
 * Steps through a fixed run of sprite-sheet source rectangles as an animation. next() moves to the
 * following frame only once more than 100 ms have passed since the last move, and wraps to the
 * first frame after the last. The generate factories cut a horizontal strip of equal w×h cells
 * from one row, and the four-int constructor builds a one-frame animation.
 */
package animations;

import android.graphics.Rect;

public class Animation {
	private Rect rects[];

	private int i = 0;
	/**
	 * Timing starts at construction, so the first frame shows for about 100 ms before the first
	 * change.
	 */
	private long t = System.currentTimeMillis();

	public Animation(Rect... rects) {
		this.rects = rects;
	}

	/**
	 * For example, w=32, h=48, row=2, length=3 gives cells with left edges 0, 32 and 64, all
	 * spanning y 96 to 144.
	 */
	public static Animation generate(int w, int h, int row, int length) {
		Rect[] rects = new Rect[length];
		for (int i = 0; i < length; i++) {
			rects[i] = new Rect();

			rects[i].left = w * i;
			rects[i].right = rects[i].left + w;
			rects[i].top = row * h;
			rects[i].bottom = rects[i].top + h;

		}
		return new Animation(rects);
	}

	/**
	 * Like the other generate, but the strip starts at column col; col=2, w=32 gives left edges
	 * 64, 96, and so on.
	 */
	public static Animation generate(int w, int h, int row, int col, int length) {
		Rect[] rects = new Rect[length];
		for (int i = 0; i < length; i++) {
			rects[i] = new Rect();

			rects[i].left = (col + i) * w;
			rects[i].right = rects[i].left + w;
			rects[i].top = h * row;
			rects[i].bottom = rects[i].top + h;

		}
		return new Animation(rects);
	}

	public Animation(int w, int h, int row, int col) {
		this(new Rect(col * w, row * h, (col + 1) * w, (row + 1) * h));
	}

	public Rect next() {
		// At most one frame advances per call however long the gap, so a slow caller still sees
		// every frame in order.
		if (System.currentTimeMillis() - t > 100) {
			t = System.currentTimeMillis();
			i++;
			if (i >= rects.length)
				i = 0;
		}
		return rects[i];
	}
}
