// Stand-in for the ad SDK's ad request: it keeps what the app puts in and sends it nowhere.
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	private final Set<String> mTestDevices = new HashSet<String>();
	private final Set<String> mKeywords = new HashSet<String>();

	public void addTestDevice(String device) {
		mTestDevices.add(device);
	}

	public void addKeyword(String keyword) {
		mKeywords.add(keyword);
	}
}
