// Stand-in for the AdMob SDK's VideoController (the SDK is not served here). The stand-in's ads
// carry no video, so no callback is ever called.
package com.google.android.gms.ads;

public class VideoController {
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
