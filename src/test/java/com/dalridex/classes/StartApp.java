/*
 * Prints the view tree of the running screen twice, once after start and once after a back press,
 * so that the exit dialog's views can be compared with the plain screen.
 */
package com.dalridex.classes;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, not a test: mvn -B test -Dtest=StartApp. The ad stand-ins fill,
 * and the started screen is printed, then the screen after a back press shows the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MobileAds.fill = true;
        Chartboost.fill = true;
        AdLoader.fill = new NativeAd("Lullaby Player", "Soft sounds for a calm night", "Install",
                new ColorDrawable(Color.rgb(0xfb, 0x8c, 0x00)));
        GlavnaActivity activity = Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        // Runs any answers still queued on the main looper before printing.
        shadowOf(getMainLooper()).idle();
        System.out.println("== Started screen");
        print(activity.findViewById(android.R.id.content), "");

        // All three fills are on, so the exit ad is loaded and this press shows the dialog.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        System.out.println("== After back press");
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A view that is GONE or INVISIBLE is skipped with its whole subtree, so hidden parts of
        // the dialog are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            try {
                // Ids made at run time have no resource entry and throw NotFoundException, so the
                // raw number is printed instead.
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                line += " #" + view.getId();
            }
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth first, with two more spaces of indent per level.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
