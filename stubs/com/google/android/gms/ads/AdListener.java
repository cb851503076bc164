package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's ad listener: onAdLoaded() is told that an ad loaded. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
