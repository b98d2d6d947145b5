/*
 * Checks that the manifest makes AppClass the application and GlavnaActivity the only launcher
 * activity of com.babysounds, and that on start every helper has loaded its ad when all networks
 * fill.
 */
package com.dalridex.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import com.babysounds.R;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import landarix.ads.AdMobNativeExitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsWithAppClassAndItsHelpersLoading() {
        MobileAds.fill = true;
        Chartboost.fill = true;
        AdLoader.fill = new NativeAd("Headline", "Body", "Install", null);
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppClass);
        // The query is restricted to the app's package, so exactly one match means no other
        // launcher entry exists there.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.babysounds"), 0);
        assertEquals(1, launchers.size());
        assertEquals(GlavnaActivity.class.getName(), launchers.get(0).activityInfo.name);

        // setup() idles the main looper, so the stand-ins' answers have come in when it returns.
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        // The first child of each container is the AdView that the banner helpers added after
        // their load filled.
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        assertTrue(((ViewGroup) activity.findViewById(R.id.banner_rect_container)).getChildAt(0) instanceof AdView);
        // Default is the Chartboost location that the interstitial helper cached at startup.
        assertTrue(Chartboost.hasInterstitial("Default"));
        // The exit ad was loaded by LoadAllInterstititalsOnStart in onCreate.
        assertTrue(((AdMobNativeExitDialog) activity.findViewById(R.id.native_exit_dialog)).isNativeAdLoaded());
    }
}
