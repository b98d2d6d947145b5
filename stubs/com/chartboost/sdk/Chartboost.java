// Stand-in for the Chartboost SDK (not served here, and ad services are not rebuilt). No network:
// whether a cache request fills is the test's or the run's own setting. Caches and displays answer
// later on the main looper; dismiss and click are the run's own calls, back press dismisses.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    /** Stand-in setting: whether cache requests fill. Nothing fills by default. */
    public static boolean fill = false;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> cached = new HashSet<>();
    private static ChartboostDelegate delegate;
    private static String shown;

    /** Starts the SDK afresh: nothing cached, nothing shown, no answer pending. */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        MAIN.removeCallbacksAndMessages(null);
        cached.clear();
        shown = null;
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * Never asks the delegate's shouldRequestInterstitial, and showInterstitial never asks
     * shouldDisplayInterstitial, unlike the SDK, which consults both first.
     */
    public static void cacheInterstitial(final String location) {
        MAIN.post(() -> {
            if (fill) {
                cached.add(location);
                delegate.didCacheInterstitial(location);
            } else {
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    /** Shows a cached ad once; a location with nothing cached shows nothing. */
    public static void showInterstitial(final String location) {
        if (cached.remove(location)) {
            shown = location;
            MAIN.post(() -> delegate.didDisplayInterstitial(location));
        }
    }

    /** Dismisses a shown ad and returns true, else returns false. */
    public static boolean onBackPressed() {
        return dismissShown();
    }

    /** Stand-in control: the user dismisses the ad on screen; false when none is. */
    public static boolean dismissShown() {
        String location = shown;
        shown = null;
        if (location != null) {
            // Only didDismissInterstitial is sent here, and clickShown sends only
            // didClickInterstitial; the SDK also sends didCloseInterstitial on a close and
            // didDismissInterstitial after a click.
            delegate.didDismissInterstitial(location);
        }
        return location != null;
    }

    /** Stand-in control: the user clicks the ad on screen; false when none is. */
    public static boolean clickShown() {
        String location = shown;
        shown = null;
        if (location != null) {
            delegate.didClickInterstitial(location);
        }
        return location != null;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
