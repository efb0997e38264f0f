// Stand-in for Google Mobile Ads (AdMob): what an interstitial tells of itself.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
