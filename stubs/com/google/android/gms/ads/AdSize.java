// Stand-in for the AdMob SDK's AdSize (the SDK is not served here): the banner sizes in dp.
package com.google.android.gms.ads;

public class AdSize {
    /** Full width, height chosen by the screen: -1 and -2 as in the SDK. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
