// Stand-in for the AdMob SDK's NativeAdView (the SDK is not served here): a frame that, once given
// its ad, reports a click on any registered asset view as the ad's opening.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View mediaView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    /**
     * Only the asset views set before this call get the click. This stub records no impression,
     * unlike the SDK, which tracks impressions once the ad is set and shown.
     */
    public void setNativeAd(final NativeAd nativeAd) {
        for (View asset : new View[] {headlineView, bodyView, callToActionView, iconView, mediaView}) {
            if (asset != null) {
                asset.setOnClickListener(view -> nativeAd.open());
            }
        }
    }
}
