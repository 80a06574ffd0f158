/*
 * Lets game code ask its host to toggle ads, open URLs, and report full-version status.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

public interface IActivityRequestHandler
{
	void showAds(boolean show);
	
	void launchURL(String url);
	
	boolean isFullVersion();
}
