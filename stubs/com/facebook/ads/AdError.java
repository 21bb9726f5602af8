// Stand-in for Facebook Audience Network (ads): why an ad failed; the stand-in never fails.
package com.facebook.ads;

public class AdError {
}
