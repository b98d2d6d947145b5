// Stand-in for the Chartboost SDK's error types (the SDK is not served here).
package com.chartboost.sdk.Model;

public class CBError {
    /**
     * The SDK's enum has many more errors.
     */
    public enum CBImpressionError {
        NO_AD_FOUND
    }

    public enum CBClickError {
    }
}
