// Stand-in for the ad SDK's banner view: a plain empty view that shows no ad and calls no network.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/** The stand-in asks no server: the strip stays empty. */
	public void loadAd(AdRequest request) {
	}

	/**
	 * Releases nothing in this stub, unlike the SDK view.
	 */
	public void destroy() {
	}
}
