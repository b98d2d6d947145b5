/*
 * Checks the two banner helpers that GlavnaActivity creates, driving them through MobileAds.fill
 * and Robolectric's paused main looper, where ad answers arrive only when the looper is idled.
 * Each test reads the AdView that a helper places as the first child of its container: its size,
 * when it appears after a failed load, whether a click swaps it and whether destroy stops further
 * loads.
 */
package com.dalridex.classes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.babysounds.R;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.helper.banner.BannerHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    /**
     * The fill settings are static and outlive a test, so each test starts with nothing filling
     * and turns on only what it needs.
     */
    @Before
    public void nothingFills() {
        MobileAds.fill = false;
        Chartboost.fill = false;
        AdLoader.fill = null;
    }

    private static AdView banner(Activity activity, int containerId) {
        ViewGroup container = activity.findViewById(containerId);
        // An empty container means no banner has been added; the AdView is taken to be the
        // container's first child.
        return container.getChildCount() == 0 ? null : (AdView) container.getChildAt(0);
    }

    @Test
    public void smartBannerFillsItsContainer() {
        MobileAds.fill = true;
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        assertSame(AdSize.SMART_BANNER, banner(activity, R.id.banner_container).getAdSize());
    }

    @Test
    public void mediumRectangleFillsItsContainer() {
        MobileAds.fill = true;
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        assertSame(AdSize.MEDIUM_RECTANGLE, banner(activity, R.id.banner_rect_container).getAdSize());
    }

    @Test
    public void noFillIsRetriedAfter15Seconds() {
        // Setup runs with nothing filling, so both first loads fail; with fill turned on
        // afterwards, nothing shows at 14 seconds and both banners show at 15, the retry delay.
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        MobileAds.fill = true;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertNull(banner(activity, R.id.banner_container));
        assertNull(banner(activity, R.id.banner_rect_container));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(AdSize.SMART_BANNER, banner(activity, R.id.banner_container).getAdSize());
        assertSame(AdSize.MEDIUM_RECTANGLE, banner(activity, R.id.banner_rect_container).getAdSize());
    }

    @Test
    public void clickReplacesTheBanner() {
        MobileAds.fill = true;
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        AdView clicked = banner(activity, R.id.banner_container);
        // The click removes the banner at once, and a new AdView, a different object, arrives only
        // once the looper runs the new load.
        clicked.performClick();
        assertNull(banner(activity, R.id.banner_container));
        shadowOf(getMainLooper()).idle();
        assertNotSame(clicked, banner(activity, R.id.banner_container));
        assertSame(AdSize.SMART_BANNER, banner(activity, R.id.banner_container).getAdSize());
    }

    @Test
    public void onDestroyRemovesTheBannersAndStopsTheRetries() {
        ActivityController<GlavnaActivity> controller = Robolectric.buildActivity(GlavnaActivity.class).setup();
        GlavnaActivity activity = controller.get();
        // Destroy must cancel the pending retry: with fill on and a full minute idled, no banner
        // appears.
        controller.pause().stop().destroy();
        MobileAds.fill = true;
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertNull(banner(activity, R.id.banner_container));
        assertNull(banner(activity, R.id.banner_rect_container));
    }

    @Test
    public void nullContainerRequestsNothing() {
        MobileAds.fill = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new BannerHelper(activity, null);
        // Robolectric reports Duration.ZERO when no task is queued, so a null container must
        // neither load nor schedule a retry.
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }
}
