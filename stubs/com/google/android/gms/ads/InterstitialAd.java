// Stand-in for the AdMob SDK's InterstitialAd (the SDK is not served here): loads through
// MobileAds' fill setting; a shown ad reports onAdOpened, and onAdClosed when the run closes it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    static InterstitialAd shown;

    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * The ad unit ID is ignored in this stub, unlike the SDK, which keeps it and loads for that
     * unit.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        MobileAds.later(this, () -> {
            loading = false;
            loaded = MobileAds.fill;
            MobileAds.reportLoad(adListener, loaded);
        });
    }

    /** Shows a loaded ad once; an ad that is not loaded shows nothing. */
    public void show() {
        if (loaded) {
            loaded = false;
            shown = this;
            MobileAds.later(this, () -> adListener.onAdOpened());
        }
    }

    /** Stand-in control: the user closes the interstitial on screen; false when none is. */
    public static boolean closeShown() {
        InterstitialAd closed = shown;
        shown = null;
        if (closed != null) {
            closed.adListener.onAdClosed();
        }
        return closed != null;
    }
}
