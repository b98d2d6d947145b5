/*
 * Shows a full-screen exit overlay that loads one native ad through the Google Mobile Ads AdLoader
 * and binds it into an inflated layout with cancel, exit and more-apps buttons. The constructors
 * run init, which wires the views and hides the overlay. LoadNativeAd then requests an ad, and the
 * result arrives later through NativeAdLoadedListener or AdStatusListener. A bound ad sets
 * adLoaded and posts a delayed runnable that clears it 59 minutes later. Load results and
 * open/close events are reported through AdMobNativeFullScreenInterface, which must be set before
 * loading or showing because those paths call it directly.
 */
package landarix.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.babysounds.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dalridex.classes.AppClass;
import com.dalridex.classes.BuildConfig;

public class AdMobNativeExitDialog extends RelativeLayout {
    private Activity activity;
    Context context;
    private String nativeAdID;
    AdLoader.Builder builder;
    private NativeAdView native_unified_ad_wrap;
    TextView ad_headline;
    TextView ad_body;
    TextView ad_call_to_action;
    ImageView ad_icon;
    MediaView mediaView;
    View ad_content_wrap;
    View dialog_x;
    private NativeAd nativeUnifiedAd;
    private View main_view_wrapper;
    AdLoader adLoader;

    /**
     * Returning true consumes every touch on the wrapper, so taps on the overlay never reach views
     * underneath it.
     */
    class ConsumeTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }

    public AdMobNativeExitDialog(final Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AdMobNativeExitDialog(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AdMobNativeExitDialog(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * This is called from populateNativeUnifiedAdView, ShowInterstitial, CloseInterstititial and
     * AdStatusListener, so it must be set before any of them run.
     */
    AdMobNativeFullScreenInterface adMobNativeFullScreenInterface;

    public void setAdMobNativeFullScreenInterface(AdMobNativeFullScreenInterface adMobNativeFullScreenInterface) {
        this.adMobNativeFullScreenInterface = adMobNativeFullScreenInterface;
    }

    /**
     * adLoaded turns true only when an ad is bound, and ResetLoadedRunnable turns it false again.
     * showed follows ShowInterstitial (true) and CloseInterstititial (false).
     */
    boolean adLoaded = false;
    boolean showed = false;
    Handler handlerForAdmobInvalidation = new Handler();
    Runnable runnableForAdmobInvalidation = new ResetLoadedRunnable();
    /**
     * 59 * 60 * 1000 = 3,540,000 ms between binding an ad and clearing adLoaded.
     */
    long timeForAdmobInvalidation = 59 * 60 * 1000; //59 minutes in millis

    class ResetLoadedRunnable implements Runnable {

        @Override
        public void run() {
            adLoaded = false;
        }
    }

    public static long interstitialBlockTime = 2000;

    /**
     * Posts the expiry runnable each time an ad is bound, so isNativeAdLoaded reports false once
     * that delay has passed.
     */
    private void StartInvalidationHandler() {
        StopInvalidationHandler();
        handlerForAdmobInvalidation.postDelayed(runnableForAdmobInvalidation, timeForAdmobInvalidation);
    }

    // No-op.
    private void StopInvalidationHandler() {
    }

    /**
     * Releases the ad object currently held, if any, before a new request or when the host is
     * destroyed.
     */
    private void destroyAds() {
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }

    /**
     * Destroys any previous ad first. With a null activity it stops there and loads nothing.
     * Otherwise it stores the activity and unit id, builds a loader with muted video, and starts
     * an asynchronous request.
     */
    public void LoadNativeAd(Activity activity, String admobUnitID) {
        destroyAds();
        if (activity == null)
            return;
        this.activity = activity;
        nativeAdID = admobUnitID;
        builder = new AdLoader.Builder(this.activity, this.nativeAdID);

        // A successful load calls NativeAdLoadedListener, which stores the ad and binds it into
        // the views.
        builder.forNativeAd(new NativeAdLoadedListener());

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // AdStatusListener receives failure, open and close events for ads from this loader.
        adLoader = builder.withAdListener(new AdStatusListener())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        StopInvalidationHandler();
    }

    class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

        @Override
        public void onNativeAdLoaded(NativeAd nativeAd) {
            nativeUnifiedAd = nativeAd;
            populateNativeUnifiedAdView();
        }
    }

    /**
     * Registers each asset view with the NativeAdView so the SDK can tie clicks and impressions to
     * them. It then fills the text and icon from the ad before marking the ad as loaded.
     */
    private void populateNativeUnifiedAdView() {
        MediaContent mediaContent = nativeUnifiedAd.getMediaContent();
        mediaContent.getVideoController().setVideoLifecycleCallbacks(new VideoLifecycleListener());
        native_unified_ad_wrap.setHeadlineView(ad_headline);
        native_unified_ad_wrap.setBodyView(ad_body);
        native_unified_ad_wrap.setCallToActionView(ad_call_to_action);
        native_unified_ad_wrap.setIconView(ad_icon);
        native_unified_ad_wrap.setMediaView(mediaView);

        ad_headline.setText(nativeUnifiedAd.getHeadline());
        ad_body.setText(nativeUnifiedAd.getBody());
        ad_call_to_action.setText(nativeUnifiedAd.getCallToAction());

        NativeAd.Image icon = nativeUnifiedAd.getIcon();
        // Ads without an icon hide the icon view rather than showing an empty image.
        if (icon != null) {
            ad_icon.setImageDrawable(icon.getDrawable());
            ad_icon.setVisibility(VISIBLE);
        } else {
            ad_icon.setVisibility(GONE);
        }

        // The ad is attached only after every asset view is registered and filled.
        native_unified_ad_wrap.setNativeAd(nativeUnifiedAd);
        adLoaded = true;
        // Reports readiness to the listener, which the helper uses to clear its isLoading flag.
        adMobNativeFullScreenInterface.onInterstitialLoaded();
        StartInvalidationHandler();
    }

    public boolean isNativeAdLoaded() {
        return adLoaded;
    }

    /**
     * Inflates the layout with this view as root, so findViewById on this view resolves the
     * inflated children.
     */
    private void init() {
        View exit_dialog_view = View.inflate(context, R.layout.admob_native_exit_dialog, this);
        main_view_wrapper = exit_dialog_view.findViewById(R.id.main_view_wrapper);
        main_view_wrapper.setOnTouchListener(new ConsumeTouchListener());

        native_unified_ad_wrap = exit_dialog_view.findViewById(R.id.native_unified_ad_wrap);
        ad_headline = exit_dialog_view.findViewById(R.id.ad_headline);
        // TextView needs the selected state for marquee scrolling of long headline, body and
        // button text.
        ad_headline.setSelected(true);
        ad_body = exit_dialog_view.findViewById(R.id.ad_body);
        ad_body.setSelected(true);
        ad_call_to_action = exit_dialog_view.findViewById(R.id.ad_call_to_action);
        ad_call_to_action.setSelected(true);
        ad_icon = exit_dialog_view.findViewById(R.id.ad_icon);
        mediaView = exit_dialog_view.findViewById(R.id.media_view);

        ad_content_wrap = findViewById(R.id.ad_content_wrap);
        dialog_x = findViewById(R.id.tap_to_continue_label);
        dialog_x.setOnClickListener(new DismissClickListener());

        // The overlay stays hidden until ShowInterstitial is called.
        setVisibility(GONE);

        Button cancelBtn = findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CloseInterstititial();
            }
        });
        ImageView mdialog_x = findViewById(R.id.x_button);
        mdialog_x.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CloseInterstititial();
            }
        });
        Button exit_btn = findViewById(R.id.exit_btn);
        exit_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until LoadNativeAd has stored an activity. When it runs, it closes
                // the overlay, sets AppClass.onResumeFlag, finishes the activity and ends the
                // process.
                if (activity != null) {
                    CloseInterstititial();
                    AppClass.onResumeFlag = true;
                    activity.finish();
                    System.exit(0);
                }
            }
        });

        Button more_btn = findViewById(R.id.more_btn);
        more_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no app can handle the more-apps URI, the exception is ignored and the overlay
                // still closes.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BuildConfig.More_Apps_Uri)));
                } catch (ActivityNotFoundException e) {
                }
                CloseInterstititial();
            }
        });
        ConstraintLayout native_exit_background = findViewById(R.id.native_exit_background);
        CardView native_exit_card = findViewById(R.id.native_exit_card_background);
        TextView exit_title = findViewById(R.id.exit_title);

        // Colors come from BuildConfig strings, and Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        native_exit_background.setBackgroundColor(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_BACKGROUND_COLOR));
        native_exit_card.setCardBackgroundColor(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_CARD_BACKGROUND_COLOR));
        exit_title.setTextColor(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_TITLE_COLOR));
        for (Button button : new Button[]{cancelBtn, exit_btn, more_btn}) {
            button.setBackgroundColor(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_BUTTON_COLOR));
            button.setTextColor(Color.parseColor(BuildConfig.NATIVE_EXIT_DIALOG_BUTTON_TEXT_COLOR));
        }
    }

    /**
     * Removes the pending expiry runnable and destroys the held ad, so the handler no longer
     * references this view.
     */
    public void onDestroy() {
        StopInvalidationHandler();
        // Drops the pending expiry, so it no longer holds this view.
        handlerForAdmobInvalidation.removeCallbacks(runnableForAdmobInvalidation);
        destroyAds();
    }

    /**
     * Hides the tap-to-continue label and the overlay, and clears showed. It reports
     * onInterstitalShown, the same callback ShowInterstitial uses.
     */
    public void CloseInterstititial() {
        StopInvalidationHandler();
        dialog_x.setVisibility(GONE);
        adMobNativeFullScreenInterface.onInterstitalShown();
        setVisibility(GONE);

        showed = false;
    }

    /**
     * Shows the overlay and the tap-to-continue label and sets showed, whether or not an ad is
     * currently bound.
     */
    public void ShowInterstitial() {
        StopInvalidationHandler();
        dialog_x.setVisibility(VISIBLE);
        adMobNativeFullScreenInterface.onInterstitalShown();
        setVisibility(VISIBLE);

        showed = true;
    }

    public boolean isVisible() {
        return (getVisibility() == VISIBLE);
    }

    /**
     * Logs and forwards load failures so the helper stops waiting. It hides the overlay when the
     * ad reports closing and forwards openings to the listener.
     */
    class AdStatusListener extends AdListener {
        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            Log.e("!!!!", "onAdFailedToLoad: " + error);
            adMobNativeFullScreenInterface.onInterstitialFailedToLoad();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            CloseInterstititial();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            adMobNativeFullScreenInterface.OnNativeOpened();
        }
        /**
         * Only calls super, because loading is reported through onNativeAdLoaded.
         */
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }

    }

    class DismissClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            CloseInterstititial();
        }
    }

    /**
     * Video end events only reach the superclass, so playback has no effect on the overlay.
     */
    class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
        @Override
        public void onVideoEnd() {
            super.onVideoEnd();
        }
    }

    /**
     * The callbacks an AdMobNativeExitDialog makes to its host, covering load results, opening and
     * showing.
     */
    public interface AdMobNativeFullScreenInterface {
        void onInterstitialFailedToLoad();

        void onInterstitialLoaded();

        void onInterstitialClosed();

        void OnNativeOpened();
        void onInterstitalShown();
    }
}
