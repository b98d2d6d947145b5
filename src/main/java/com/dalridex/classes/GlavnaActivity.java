/*
 * Builds the ad helpers once in onCreate from the layout's two banner containers, requests the
 * entry interstitial and preloads the exit ad, then hands each lifecycle step to the interstitial
 * helper. The exit dialog helper reports back through the InterstitialHelperInterface methods at
 * the end, which do nothing here. Back presses run through a short-circuit chain in which the
 * first helper to return true consumes the press, and onDestroy releases the banners, the
 * interstitial helper and the dialog view.
 */
package com.dalridex.classes;

import android.app.Activity;
import android.os.Bundle;

import com.babysounds.R;
import com.helper.banner.BannerHelper;
import com.helper.banner.BannerRectHelper;
import com.helper.interstitial.InterstitialHelper;

import landarix.ads.AdMobNativeExitDialog;
import landarix.ads.AdMobNativeExitDialogHelper;

/**
 * The app's main screen. It starts the banner, interstitial and exit dialog helpers and forwards
 * its lifecycle and back presses to them.
 */
public class GlavnaActivity extends Activity implements AdMobNativeExitDialogHelper.InterstitialHelperInterface {
    BannerHelper bannerHelper;
    BannerRectHelper bannerRectHelper;
    InterstitialHelper interstitialHelper;
    AdMobNativeExitDialogHelper exitDialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glavna);

        bannerHelper = new BannerHelper(this, findViewById(R.id.banner_container));
        bannerRectHelper = new BannerRectHelper(this, findViewById(R.id.banner_rect_container));
        interstitialHelper = new InterstitialHelper(this);
        // InterstitialTest shows that the resume location stays silent until the same helper has
        // had an entry call, which this call provides.
        interstitialHelper.CallInterstitial(this, InterstitialHelper.INTERSTITIAL_ON_ENTRY);

        exitDialogHelper = new AdMobNativeExitDialogHelper(this);
        exitDialogHelper.setInterstitialHelperInterface(this);
        exitDialogHelper.LoadAllInterstititalsOnStart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        interstitialHelper.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        interstitialHelper.onResume(this);
        // onResume also runs right after onCreate on first launch, so the resume location is tried
        // at start as well.
        interstitialHelper.CallInterstitial(this, InterstitialHelper.INTERSTITIAL_ON_RESUME);
    }

    @Override
    protected void onPause() {
        interstitialHelper.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        interstitialHelper.onStop(this);
        super.onStop();
    }

    /**
     * A visible exit dialog is closed first, then Chartboost may take the press, then a loaded exit
     * dialog is shown. Only when none of them acts does the activity go back.
     */
    @Override
    public void onBackPressed() {
        // CallInterstitial returns false when no exit ad is loaded and starts a load, so the first
        // press without an ad still goes back.
        if (exitDialogHelper.onBackPressed() || interstitialHelper.onBackPressed()
                || exitDialogHelper.CallInterstitial(this, BuildConfig.ADMOB_EXIT_NATIVE)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        bannerHelper.onDestroy();
        bannerRectHelper.onDestroy();
        interstitialHelper.onDestroy();
        ((AdMobNativeExitDialog) findViewById(R.id.native_exit_dialog)).onDestroy();
        super.onDestroy();
    }

    /**
     * Called while an interstitial is displayed: puts the screen back in its default state, with
     * the exit dialog closed.
     */
    public void setujDefaultStanje() {
        exitDialogHelper.closeAdmobNative();
    }

    @Override
    public void ImageUseInterstitialFinished() {
    }

    @Override
    public void InterstitialClosed() {
    }

    @Override
    public void OnNativeOpened() {
    }
}
