/*
 * Launcher that starts loading a full-screen ad into a static field, then opens the start screen
 * and finishes itself at once.
 */
package com.veldebex.voicelocation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

public class LL_Splesh_Screen extends AppCompatActivity {
    /**
     * Null until this screen runs; the start screen reads it.
     */
    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this, getString(R.string.fbinterstitial));
        interstitialAd.loadAd();
        startActivity(new Intent(this, LL_Start_Screen.class));
        finish();
    }
}
