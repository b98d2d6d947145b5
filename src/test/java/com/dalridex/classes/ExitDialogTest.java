/*
 * Drives the native exit dialog through GlavnaActivity's back button and through the dialog's own
 * buttons, with AdLoader.fill deciding which NativeAd a load returns and null meaning no fill. The
 * tests check the ad's views after binding, the loading state on no fill, each way the dialog
 * closes, what Exit and More Apps do, how long a loaded ad stays usable and the colours taken from
 * BuildConfig. The dialog and its child views are reached through the activity's layout ids, so
 * each test needs the activity fully set up first.
 */
package com.dalridex.classes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.babysounds.R;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import landarix.ads.AdMobNativeExitDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    /**
     * One drawable instance, so that the icon test can compare by identity with assertSame.
     */
    private final Drawable icon = new ColorDrawable(Color.RED);

    @Before
    public void nothingFills() {
        MobileAds.fill = false;
        Chartboost.fill = false;
        AdLoader.fill = null;
    }

    /** Starts GlavnaActivity with an exit ad that fills, and shows the dialog by a back press. */
    private static GlavnaActivity startAndShow(NativeAd ad) {
        AdLoader.fill = ad;
        // setup() idles the looper, so the load has answered and the ad is loaded before the back
        // press.
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        // With an ad loaded, the back press shows the dialog instead of finishing, because
        // GlavnaActivity's back chain reaches CallInterstitial.
        activity.onBackPressed();
        assertTrue(dialog(activity).isVisible());
        return activity;
    }

    private static AdMobNativeExitDialog dialog(GlavnaActivity activity) {
        return activity.findViewById(R.id.native_exit_dialog);
    }

    @Test
    public void loadFillsHeadlineBodyCallToActionAndIcon() {
        GlavnaActivity activity = startAndShow(new NativeAd("Headline", "Body", "Install", icon));
        assertEquals("Headline", ((TextView) activity.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body", ((TextView) activity.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((TextView) activity.findViewById(R.id.ad_call_to_action)).getText().toString());
        ImageView adIcon = activity.findViewById(R.id.ad_icon);
        assertSame(icon, adIcon.getDrawable());
        assertEquals(View.VISIBLE, adIcon.getVisibility());
    }

    @Test
    public void adWithoutIconHidesTheIcon() {
        GlavnaActivity activity = startAndShow(new NativeAd("Headline", "Body", "Install", null));
        // A null icon hides the ImageView with GONE rather than leaving an empty slot.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_icon).getVisibility());
    }

    @Test
    public void noFillEndsLoadingAndACallStartsANewLoad() {
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        // The failed load at setup has already ended, so isLoading is false; the call finds no ad,
        // returns false and starts a new load.
        assertFalse(activity.exitDialogHelper.isLoading());
        assertFalse(activity.exitDialogHelper.CallInterstitial(activity, BuildConfig.ADMOB_EXIT_NATIVE));
        assertTrue(activity.exitDialogHelper.isLoading());
        assertFalse(dialog(activity).isVisible());
    }

    @Test
    public void backPressWithoutALoadedAdStartsALoadAndGoesBack() {
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        AdLoader.fill = new NativeAd("Headline", "Body", "Install", null);
        activity.onBackPressed();
        // The press finishes the activity because no ad was ready, yet the load it began still
        // completes when the looper idles.
        assertTrue(activity.isFinishing());
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog(activity).isNativeAdLoaded());
    }

    @Test
    public void cancelXTapToContinueBackPressAndTheSdksCloseEachCloseTheDialog() {
        NativeAd ad = new NativeAd("Headline", "Body", "Install", icon);
        GlavnaActivity activity = startAndShow(ad);
        for (int id : new int[] {R.id.cancel_btn, R.id.x_button, R.id.tap_to_continue_label}) {
            // Each of the three controls hides the dialog but leaves the ad loaded, so the next
            // back press shows it again.
            activity.findViewById(id).performClick();
            assertFalse(dialog(activity).isVisible());
            activity.onBackPressed();
            assertTrue(dialog(activity).isVisible());
        }
        // A back press while the dialog is visible closes it and is consumed, so the activity does
        // not finish.
        activity.onBackPressed();
        assertFalse(dialog(activity).isVisible());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        activity.findViewById(R.id.ad_headline).performClick();
        // Clicking the headline and then closing the ad itself, as the SDK would report it, also
        // closes the dialog.
        ad.close();
        assertFalse(dialog(activity).isVisible());
    }

    @Test
    public void exitSetsTheResumeFlagFinishesAndEndsTheProcess() {
        GlavnaActivity activity = startAndShow(new NativeAd("Headline", "Body", "Install", icon));
        AppClass.onResumeFlag = false;
        // System.exit is turned into a SecurityException that carries its status; checkPermission
        // is emptied so that other checks, including removing this manager, still pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.findViewById(R.id.exit_btn).performClick();
            fail("System.exit was not called");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Because exit throws, these assertions prove that setting the flag, finish() and the
        // close all happen before System.exit(0) is called.
        assertTrue(AppClass.onResumeFlag);
        assertTrue(activity.isFinishing());
        assertFalse(dialog(activity).isVisible());
    }

    @Test
    public void moreAppsOpensTheLinkOrIgnoresAMissingAppAndCloses() {
        GlavnaActivity activity = startAndShow(new NativeAd("Headline", "Body", "Install", icon));
        activity.findViewById(R.id.more_btn).performClick();
        // By default Robolectric records started intents without resolving them, so the first
        // click yields an ACTION_VIEW intent for More_Apps_Uri.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(BuildConfig.More_Apps_Uri, intent.getDataString());
        assertFalse(dialog(activity).isVisible());

        activity.onBackPressed();
        // From here on, an intent that no activity handles throws ActivityNotFoundException, so
        // the second click must absorb it: nothing is started, and the dialog still closes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.more_btn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog(activity).isVisible());
    }

    @Test
    public void nativeAdClickReachesTheActivity() {
        AdLoader.fill = new NativeAd("Headline", "Body", "Install", icon);
        OpenRecordingActivity activity = Robolectric.buildActivity(OpenRecordingActivity.class).setup().get();
        activity.onBackPressed();
        // The call-to-action click must reach OnNativeOpened through the interface that
        // GlavnaActivity registers with the helper.
        activity.findViewById(R.id.ad_call_to_action).performClick();
        assertTrue(activity.opened);
    }

    /**
     * Public and static so that Robolectric can instantiate it by reflection; it only records
     * whether OnNativeOpened ran.
     */
    public static class OpenRecordingActivity extends GlavnaActivity {
        boolean opened;

        @Override
        public void OnNativeOpened() {
            opened = true;
        }
    }

    @Test
    public void adNoLongerCountsAsLoaded59MinutesAfterItsLoad() {
        AdLoader.fill = new NativeAd("Headline", "Body", "Install", icon);
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        // The ad loaded during setup still counts at 58 minutes and no longer counts once the 59th
        // minute has passed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(58));
        assertTrue(dialog(activity).isNativeAdLoaded());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(dialog(activity).isNativeAdLoaded());
    }

    @Test
    public void buildConfigColoursAreApplied() {
        GlavnaActivity activity = startAndShow(new NativeAd("Headline", "Body", "Install", icon));
        // Each expected colour is the BuildConfig string parsed with Color.parseColor and is
        // compared with what the dialog applied to its views.
        assertEquals(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_BACKGROUND_COLOR),
                ((ColorDrawable) activity.findViewById(R.id.native_exit_background).getBackground()).getColor());
        assertEquals(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_CARD_BACKGROUND_COLOR),
                ((CardView) activity.findViewById(R.id.native_exit_card_background)).getCardBackgroundColor().getDefaultColor());
        assertEquals(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_TITLE_COLOR),
                ((TextView) activity.findViewById(R.id.exit_title)).getCurrentTextColor());
        for (int id : new int[] {R.id.cancel_btn, R.id.exit_btn, R.id.more_btn}) {
            TextView button = activity.findViewById(id);
            assertEquals(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_BUTTON_COLOR),
                    ((ColorDrawable) button.getBackground()).getColor());
            assertEquals(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_BUTTON_TEXT_COLOR), button.getCurrentTextColor());
        }
    }
}
