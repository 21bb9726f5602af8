// Stand-in for Facebook Audience Network (ads): a full-screen ad that shows once per load.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        // The ad is loaded at once here; the library loads it asynchronously and may fail.
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
