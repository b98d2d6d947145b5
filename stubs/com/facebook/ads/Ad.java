// Stand-in for the Facebook Audience Network SDK's Ad (the SDK is not served here).
package com.facebook.ads;

/**
 * The SDK's Ad declares methods, such as destroy; this one has none.
 */
public interface Ad {
}
