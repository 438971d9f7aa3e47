package com.google.ads;

/**
 * Stand-in for the ad SDK's request (no ad service is reached).
 */
public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public void addTestDevice(String device) {
	}
}
