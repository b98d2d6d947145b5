/*
 * Drives the AdMobNativeExitDialog placed in the activity layout under id native_exit_dialog. The
 * first load finds that view, attaches a listener that tracks isLoading and forwards openings, and
 * requests an ad. CallInterstitial shows the dialog when an ad is ready, and otherwise starts
 * another load. onBackPressed lets the host close a visible dialog before normal back handling.
 */
package landarix.ads;

import android.app.Activity;
import android.util.Log;

import com.babysounds.R;
import com.dalridex.classes.BuildConfig;

public class AdMobNativeExitDialogHelper {
    public interface InterstitialHelperInterface {
        void ImageUseInterstitialFinished();
        void InterstitialClosed();
        void OnNativeOpened();
    }

    /**
     * CallInterstitial sets this and closeAdmobNative clears it. isShowed reads the dialog's own
     * flag instead.
     */
    public boolean showed = false;
    public Activity activityInstance = null;
    InterstitialHelperInterface interstitialHelperInterface;
    /**
     * Set true when a load starts and cleared when the dialog reports a load result.
     */
    public boolean isLoading = false;
    AdMobNativeExitDialog adMobNativeFullScreenInterstitial;

    public boolean isLoading() {
        return isLoading;
    }

    public void setInterstitialHelperInterface(InterstitialHelperInterface interstitialHelperInterface) {
        this.interstitialHelperInterface = interstitialHelperInterface;
    }

    public AdMobNativeExitDialogHelper(Activity activity) {
        activityInstance = activity;
    }


    public void LoadAllInterstititalsOnStart() {
        loadNativeFullScreenInterstitial();
    }

    /**
     * Returns true after showing a ready ad. Otherwise it returns false and requests a new ad, so
     * a call made before the first load completes starts a second request.
     */
    public boolean CallInterstitial(Activity activity, String CURRENT_AD_ID) {
        if (CustomNativeInterstitialReadyAnPlayed()) {
            showed = true;
            return true;
        } else {
            return false;
        }
    }

    public void closeAdmobNative() {
        if (adMobNativeFullScreenInterstitial != null) {
            showed = false;
            adMobNativeFullScreenInterstitial.CloseInterstititial();
        }
    }

    public void closeAd() {
    }


    /**
     * Returns false while no dialog view has been looked up.
     */
    public boolean isShowed() {
        if (adMobNativeFullScreenInterstitial != null)
            return adMobNativeFullScreenInterstitial.showed;
        else
            return false;
    }
    /**
     * The activity's layout must contain an AdMobNativeExitDialog with id native_exit_dialog. The
     * lookup and listener setup happen only while the reference is null, but every call starts a
     * new request.
     */
    private void loadNativeFullScreenInterstitial() {

        if (activityInstance != null) {
            if (adMobNativeFullScreenInterstitial == null) {
                adMobNativeFullScreenInterstitial = activityInstance.findViewById(R.id.native_exit_dialog);
                adMobNativeFullScreenInterstitial.setAdMobNativeFullScreenInterface(new AdMobNativeExitDialog.AdMobNativeFullScreenInterface() {
                    @Override
                    public void onInterstitialFailedToLoad() {
                        isLoading = false;
                        Log.e("!!!!!","onInterstitialFailedToLoad: ");
                    }

                    @Override
                    public void onInterstitialLoaded() {
                        isLoading = false;
                    }

                    // Clears the reference so the next load looks up the view again and attaches a
                    // fresh listener.
                    @Override
                    public void onInterstitialClosed() {
                        adMobNativeFullScreenInterstitial.CloseInterstititial();
                        adMobNativeFullScreenInterstitial = null;
                    }

                    @Override
                    public void OnNativeOpened() {
                        interstitialHelperInterface.OnNativeOpened();
                    }

                    @Override
                    public void onInterstitalShown() {
                    }

                });
            }
            // Set before the request so the load or failure callback can clear it.
            isLoading = true;
            adMobNativeFullScreenInterstitial.LoadNativeAd(activityInstance, BuildConfig.ADMOB_EXIT_NATIVE);
        }
    }



    /**
     * Shows the dialog only if its ad is still within the expiry window. Otherwise it starts a
     * load and reports false.
     */
    private boolean CustomNativeInterstitialReadyAnPlayed() {
        if ((adMobNativeFullScreenInterstitial != null) && (adMobNativeFullScreenInterstitial.isNativeAdLoaded())) {
            adMobNativeFullScreenInterstitial.ShowInterstitial();
            return true;
        } else {
            loadNativeFullScreenInterstitial();
            return false;
        }
    }

    /**
     * Returns true when a visible dialog was closed, so the caller can skip its default back
     * handling. It returns false when nothing was shown.
     */
    public boolean onBackPressed() {
        if ((adMobNativeFullScreenInterstitial != null) && (adMobNativeFullScreenInterstitial.isVisible())) {
            adMobNativeFullScreenInterstitial.CloseInterstititial();
            return true;
        }
        return false;
    }

}
