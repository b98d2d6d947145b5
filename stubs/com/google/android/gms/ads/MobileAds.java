// Stand-in for the AdMob SDK's MobileAds (the SDK is not served here, and ad services are not
// rebuilt). No network: whether a load fills is the test's or the run's own setting, and every
// answer comes later on the main looper, as the SDK's do.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    /** Stand-in setting: whether banner and interstitial loads fill. Nothing fills by default. */
    public static boolean fill = false;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Starts the SDK afresh: no interstitial on screen. */
    public static void initialize(Context context, String applicationCode) {
        InterstitialAd.shown = null;
    }

    /** Runs the answer later on the main looper; {@link #cancel} with the same token drops it. */
    static void later(Object token, Runnable answer) {
        MAIN.postDelayed(answer, token, 0);
    }

    static void cancel(Object token) {
        MAIN.removeCallbacksAndMessages(token);
    }

    /** Reports a finished load: onAdLoaded on a fill, else the no-fill error code 3. */
    static void reportLoad(AdListener listener, boolean filled) {
        if (filled) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
