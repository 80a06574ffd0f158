// Stand-in for the Google ads SDK (written from this project's callers; the SDK is not served): the ad sizes asked for.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
