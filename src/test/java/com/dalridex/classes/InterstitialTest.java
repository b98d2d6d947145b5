/*
 * Checks when InterstitialHelper shows an ad for each location, with MobileAds.fill and
 * Chartboost.fill deciding whether loads succeed and the main looper idled to deliver the answers.
 * showsAdMob calls a location and reports whether an AdMob interstitial reached the screen,
 * closing it so that the next call starts clean; Chartboost ads are checked through
 * hasInterstitial and the dismiss and click controls. Timings are stepped with idleFor to find the
 * edges of the 30-second gap and the 500 ms block.
 */
package com.dalridex.classes;

import static android.os.Looper.getMainLooper;
import static com.helper.interstitial.InterstitialHelper.INTERSTITIAL_ON_ENTRY;
import static com.helper.interstitial.InterstitialHelper.INTERSTITIAL_ON_RESUME;
import static com.helper.interstitial.InterstitialHelper.INTERSTITIAL_ON_SET;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.babysounds.R;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.helper.interstitial.InterstitialHelper;

import landarix.ads.AdMobNativeExitDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @Before
    public void nothingFills() {
        MobileAds.fill = false;
        Chartboost.fill = false;
        AdLoader.fill = null;
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static void idleFor(Duration duration) {
        shadowOf(getMainLooper()).idleFor(duration);
    }

    /** Calls the location and reports whether an AdMob interstitial came on screen (and closes it). */
    private static boolean showsAdMob(InterstitialHelper helper, GlavnaActivity activity, String location) {
        helper.CallInterstitial(activity, location);
        idle();
        return InterstitialAd.closeShown();
    }

    @Test
    public void entryRequestsBothWhenNoneIsReadyThenShowsChartboostBeforeAdMob() {
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        InterstitialHelper helper = activity.interstitialHelper;
        MobileAds.fill = true;
        Chartboost.fill = true;
        // Setup ran with nothing filling, so no ad is ready and this entry call only requests both
        // networks; only Chartboost's cache can be checked here.
        helper.CallInterstitial(activity, INTERSTITIAL_ON_ENTRY);
        idle();
        assertTrue(Chartboost.hasInterstitial("Default"));

        Chartboost.fill = false;
        // With a Chartboost ad cached, the entry call shows it ahead of AdMob; once it is
        // dismissed and 500 ms pass, the same location shows AdMob.
        helper.CallInterstitial(activity, INTERSTITIAL_ON_ENTRY);
        idle();
        assertTrue(Chartboost.dismissShown());
        idleFor(Duration.ofMillis(500));
        assertTrue(showsAdMob(helper, activity, INTERSTITIAL_ON_ENTRY));
    }

    @Test
    public void resumeNeedsAnEntryCallWhileResumeAndSetNeedMoreThan30SecondsSinceTheLastAd() {
        MobileAds.fill = true;
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        // A fresh helper, separate from the activity's, so it has had no entry call yet.
        InterstitialHelper helper = new InterstitialHelper(activity);
        idle();
        assertFalse(showsAdMob(helper, activity, INTERSTITIAL_ON_RESUME));
        assertTrue(showsAdMob(helper, activity, INTERSTITIAL_ON_SET));
        idleFor(Duration.ofMillis(500));
        assertFalse(showsAdMob(helper, activity, INTERSTITIAL_ON_SET));
        assertTrue(showsAdMob(helper, activity, INTERSTITIAL_ON_ENTRY));
        idleFor(Duration.ofMillis(500));
        assertFalse(showsAdMob(helper, activity, INTERSTITIAL_ON_RESUME));
        // The entry ad closed at time T; 500 plus 29501 ms puts this resume call at T+30001, just
        // past 30 seconds, so it now shows.
        idleFor(Duration.ofMillis(29501));
        assertTrue(showsAdMob(helper, activity, INTERSTITIAL_ON_RESUME));
    }

    @Test
    public void displayedAdClosesTheExitDialogAndBlocksCallsUntil500MsAfterAClick() {
        MobileAds.fill = true;
        Chartboost.fill = true;
        AdLoader.fill = new NativeAd("Headline", "Body", "Install", null);
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        AdMobNativeExitDialog dialog = activity.findViewById(R.id.native_exit_dialog);
        activity.onBackPressed();
        assertTrue(dialog.isVisible());

        activity.interstitialHelper.CallInterstitial(activity, INTERSTITIAL_ON_SET);
        idle();
        // Displaying the Chartboost ad closes the visible exit dialog, and while that ad is on
        // screen an AdMob call shows nothing.
        assertFalse(dialog.isVisible());
        assertFalse(showsAdMob(activity.interstitialHelper, activity, INTERSTITIAL_ON_SET));

        assertTrue(Chartboost.clickShown());
        // After the click, calls stay blocked at 499 ms and succeed at 500.
        idleFor(Duration.ofMillis(499));
        assertFalse(showsAdMob(activity.interstitialHelper, activity, INTERSTITIAL_ON_SET));
        idleFor(Duration.ofMillis(1));
        assertTrue(showsAdMob(activity.interstitialHelper, activity, INTERSTITIAL_ON_SET));
    }

    @Test
    public void backPressDismissesADisplayedChartboostAdFirst() {
        Chartboost.fill = true;
        AdLoader.fill = new NativeAd("Headline", "Body", "Install", null);
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        activity.interstitialHelper.CallInterstitial(activity, INTERSTITIAL_ON_SET);
        idle();
        // The back press goes to the displayed Chartboost ad, which is dismissed, so the exit
        // dialog is not shown and the activity stays open.
        activity.onBackPressed();
        // False because the back press already dismissed the ad.
        assertFalse(Chartboost.dismissShown());
        assertFalse(((AdMobNativeExitDialog) activity.findViewById(R.id.native_exit_dialog)).isVisible());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unknownLocationShowsNothing() {
        MobileAds.fill = true;
        Chartboost.fill = true;
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        // A location string that the helper does not know shows neither network, even with both
        // ready.
        assertFalse(showsAdMob(activity.interstitialHelper, activity, "INTERSTITIAL_ON_EXIT"));
        assertFalse(Chartboost.dismissShown());
    }
}
