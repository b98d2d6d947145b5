// Stand-in for the AdMob SDK's MediaContent (the SDK is not served here).
package com.google.android.gms.ads;

public interface MediaContent {
    VideoController getVideoController();
}
