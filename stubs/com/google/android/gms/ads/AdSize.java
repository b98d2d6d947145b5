// Stand-in for the AdMob SDK's AdSize (the SDK is not served here): the banner sizes, by name.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize("smart banner");
    public static final AdSize MEDIUM_RECTANGLE = new AdSize("300x250");

    private final String name;

    private AdSize(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
