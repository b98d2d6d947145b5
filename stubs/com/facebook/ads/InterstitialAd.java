// Stand-in for the Facebook Audience Network SDK's InterstitialAd (the SDK is not served here). The
// app never creates or loads one, so the stand-in has no load: it is never loaded and shows nothing.
package com.facebook.ads;

/**
 * The SDK's constructor takes a context and a placement id; this one takes none.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener adListener;

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
        adListener = null;
    }
}
