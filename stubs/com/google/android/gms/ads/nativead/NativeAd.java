// Stand-in for the AdMob SDK's NativeAd (the SDK is not served here, and ad services are not
// rebuilt): the headline, body, call to action and icon (or none) that the test or run gave.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final VideoController videoController = new VideoController();
    private AdListener adListener;

    public NativeAd(String headline, String body, String callToAction, final Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon == null ? null : new Image() {
            @Override
            public Drawable getDrawable() {
                return icon;
            }
        };
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return () -> videoController;
    }

    /** Set by the stand-in AdLoader: the loader's listener hears this ad's opens and closes. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** A click on a registered asset view opens the ad, unless it was destroyed. */
    void open() {
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }

    /** Stand-in control: the user comes back from the opened ad. */
    public void close() {
        adListener.onAdClosed();
    }

    /** Releases the ad: it reports no more opens. */
    public void destroy() {
        adListener = null;
    }

    /**
     * The SDK's Image also gives a URI and a scale, and this stub gives only the drawable.
     */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
