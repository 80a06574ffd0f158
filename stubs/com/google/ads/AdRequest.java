// Stand-in for the Google ads SDK (written from this project's callers; the SDK is not served): a request for an ad.
package com.google.ads;

public class AdRequest {
}
