// Stand-in for the Google ads SDK (written from this project's callers; the SDK is not served): the banner is a plain view.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	/** No ads are served: loading does nothing. */
	public void loadAd(AdRequest request) {
	}

	/** No ads are served: there is nothing to release. */
	public void destroy() {
	}
}
