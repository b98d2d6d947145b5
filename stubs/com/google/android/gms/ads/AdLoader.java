// Stand-in for the AdMob SDK's native AdLoader (the SDK is not served here, and ad services are not
// rebuilt). No network: a load gets the native ad that the test or run set in `fill`, or no fill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    /** Stand-in setting: the native ad that loads get; null (the default) means no fill. */
    public static NativeAd fill;

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * Answers later on the main looper: the ad to the native listener, else a no-fill LoadAdError
     * (code 3), the only failure callback that native loads get.
     */
    public void loadAd(AdRequest request) {
        MobileAds.later(this, () -> {
            NativeAd ad = fill;
            if (ad == null) {
                builder.adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            } else {
                ad.setAdListener(builder.adListener);
                builder.nativeAdListener.onNativeAdLoaded(ad);
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        /**
         * The context and ad unit ID are ignored in this stub, unlike the SDK, whose builder keeps
         * them for the request.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener nativeAdListener) {
            this.nativeAdListener = nativeAdListener;
            return this;
        }

        /**
         * The options are dropped in this stub, unlike the SDK, which applies them to the native
         * ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
