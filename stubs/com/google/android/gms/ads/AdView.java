// Stand-in for the AdMob SDK's banner AdView (the SDK is not served here): a plain coloured view
// naming its size, that loads through MobileAds' fill setting and reports a click as onAdOpened.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
        setTextColor(Color.WHITE);
        setOnClickListener(view -> adListener.onAdOpened());
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        setText("Test banner " + adSize);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * The ad unit ID is ignored in this stub, unlike the SDK, whose banner keeps it and loads for
     * that unit.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.later(this, () -> MobileAds.reportLoad(adListener, MobileAds.fill));
    }

    /** A destroyed banner reports nothing more. */
    public void destroy() {
        MobileAds.cancel(this);
    }
}
