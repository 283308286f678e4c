// Stand-in for the ad SDK's ad request: it takes what the app puts in and sends it nowhere.
package com.google.ads;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public void addTestDevice(String device) {
	}

	public void addKeyword(String keyword) {
	}
}
