package com.google.ads;

/**
 * Stand-in for the ad SDK's banner size (no ad service is reached): width and height in dp.
 */
public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width, height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
