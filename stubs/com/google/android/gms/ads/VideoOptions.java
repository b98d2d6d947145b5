// Stand-in for the AdMob SDK's VideoOptions (the SDK is not served here). The stand-in's ads carry
// no video, so the options change nothing.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
