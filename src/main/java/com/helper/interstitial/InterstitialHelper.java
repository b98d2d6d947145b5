/*
 * Coordinates full-screen ads from Chartboost and AdMob, plus a Facebook interstitial slot, for
 * one activity. The constructor backdates the last-shown time in the default SharedPreferences and
 * starts loading each network. CallInterstitial then shows the first ready ad in the order
 * Chartboost, AdMob, Facebook, applying a rule for each location. The listeners feed
 * setInterstitialShown: true when an ad appears, and false 500 ms after it closes, which blocks
 * further calls while an ad is up and may stamp the last-shown time. The host activity forwards
 * its lifecycle calls here so Chartboost follows it.
 */
package com.helper.interstitial;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.dalridex.classes.GlavnaActivity;

public class InterstitialHelper
{

	/**
	 * Location keys that CallInterstitial compares against. Any other string passes the guard
	 * checks and then shows nothing.
	 */
	public static final String INTERSTITIAL_ON_ENTRY = "INTERSTITIAL_ON_ENTRY";
	public static final String INTERSTITIAL_ON_RESUME = "INTERSTITIAL_ON_RESUME";
	public static final String INTERSTITIAL_ON_SET = "INTERSTITIAL_ON_SET";
	
	private final String KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD = "KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD";
	/**
	 * 30000 ms minimum gap before the resume and set locations may show again. The entry location
	 * ignores it.
	 */
	private final long MIN_TIME_BETWEEN_ADS = 1000*30;
	/**
	 * Set to true on resume and set calls, and never read.
	 */
	private boolean interstitialOnNonEntryLocationCalled = false;
	/**
	 * Set by the first entry-location call. The resume location shows nothing until it is true.
	 */
	private boolean interstitialOnEntryCalled = false;

	/**
	 * True while an ad is on screen. CallInterstitial refuses to show another while it is set.
	 */
	private boolean interstitialShown = false;
	public Activity activityInstance = null;
	
	private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAd;  
	private boolean superSonicInitialized = false;
	private String mUserIdd = "UserRingtones";
	private com.facebook.ads.InterstitialAd FBInt_afteradmob;
	private boolean faceInterstitialLoaded = false;
	
	boolean chartboostInitialized = false; 
	
	SharedPreferences sp;
	
	/**
	 * While true, setInterstitialShown(false) stores the current time as the last-shown time. The
	 * first such call clears it, and so does an entry call with no Chartboost or AdMob ad ready;
	 * nothing sets it back, so later closes leave the stored time unchanged.
	 */
	boolean minTimeDifferenceActive = true;
	
	/**
	 * Android release string of the device. CallInterstitial does nothing at all when it equals
	 * 4.4.2.
	 */
	String androidOS = Build.VERSION.RELEASE;
	
	public InterstitialHelper(Activity instanceOfActivity)
	{
		LogToConsole("----> Interstitial helper initialized");
		
		activityInstance = instanceOfActivity;
		interstitialShown = false;
		
		long timeWhenLastInterstitialShowed = System.currentTimeMillis();
		
		sp = PreferenceManager.getDefaultSharedPreferences(instanceOfActivity);
		// Stores now minus 30100 ms. A call right after construction then sees a gap of about
		// 30100 ms, above the 30000 ms limit, so the first resume or set request is not held back.
		sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, timeWhenLastInterstitialShowed-MIN_TIME_BETWEEN_ADS-100).apply();
		
		loadInterstitialsOnStart();
	}	
	
	public void setInterstitialShown(boolean shown)
	{
		interstitialShown = shown;
		
		if(shown){
			// activityInstance has to be a GlavnaActivity or the cast throws. After onDestroy it
			// is null and the call is skipped.
			if(activityInstance != null)
			((GlavnaActivity)activityInstance).setujDefaultStanje();
		}
		else{
			
			long timeWhenLastInterstitialShowed = System.currentTimeMillis();
			// The time is stamped only while minTimeDifferenceActive holds, and the flag is
			// cleared either way.
			if(minTimeDifferenceActive)
			sp.edit().putLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, timeWhenLastInterstitialShowed).apply();
			
			minTimeDifferenceActive = false;
		}
	}
	
	private void loadInterstitialsOnStart()
	{
		// Chartboost goes first. On this first call its loader starts the SDK rather than caching
		// an ad.
		loadChartboostAppInterstitial();
		loadGoogleAdmobInterstitial();
		loadAddToApp();
		loadFacebookInterstitial();
	}
	
    private void loadAddToApp() 
    {
    	setListenersForAddToApp();
    }
	
    private void setListenersForAddToApp()
    {
    
    }
	
	private void loadChartboostAppInterstitial()
	{
		LogToConsole("----> ChartBoost loading");
		// The first call starts the SDK, installs the delegate and runs onCreate. Each later call
		// only asks Chartboost to cache an interstitial for the given location name.
		if(! chartboostInitialized){
			Chartboost.startWithAppId(activityInstance, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
			setListenersForChartBoost();
			Chartboost.onCreate(activityInstance);
			chartboostInitialized = true;
		}
		else{
			Chartboost.cacheInterstitial("Default");
		}
	}
	
	private void setListenersForChartBoost() 
	{
	    Chartboost.setDelegate(new ChartboostDelegate() 
	    {

                @Override
                public boolean shouldRequestInterstitial(String location) 
                {
                    return true;
                }

                @Override
                public boolean shouldDisplayInterstitial(String location) 
                {
                    return true;
                }

                @Override
                public void didCacheInterstitial(String location) 
                {
                	LogToConsole("chartboost --> didCacheInterstitial with location "+location);
                }

                @Override
                public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) 
                {
                	LogToConsole("chartboost --> didFailToLoadInterstitial with location "+location+" and error "+error.toString());
                }

                @Override
                public void didDismissInterstitial(String location) 
                {
                	LogToConsole("chartboost --> didDismissInterstitial with location "+location);
                	
                	 // Shown stays true for 500 ms after the dismiss, so CallInterstitial calls in
                	 // that window are rejected. Then the false call may stamp the last-shown
                	 // time.
                	 Handler hn = new Handler();
                	hn.postDelayed(new Runnable() 
                	{
                	    @Override
                	    public void run() 
                	    {
                				setInterstitialShown(false);
                	    }
                	}, 500);

                	 
                	// Recaches the same location at once so the next call can find an ad ready.
                	Chartboost.cacheInterstitial(location);
                }

                @Override
                public void didCloseInterstitial(String location) 
                {
                	LogToConsole("chartboost --> didCloseInterstitial with location "+location);
                }

                @Override
                public void didClickInterstitial(String location) 
                {
                
                	// A click is handled like a close: shown is cleared 500 ms later.
                	Handler hn = new Handler();
                	hn.postDelayed(new Runnable() 
                	{
                	    @Override
                	    public void run() 
                	    {
                				setInterstitialShown(false);
                	    }
                	}, 500);
                	
                	
                	LogToConsole("chartboost --> didClickInterstitial with location "+location);
                }

                @Override
                public void didDisplayInterstitial(String location) 
                {
                	setInterstitialShown(true);
                	LogToConsole("chartboost --> didDisplayInterstitial with location "+location);                	
                }

                @Override
                public boolean shouldRequestMoreApps(String location) 
                {
                    return true;
                }

                @Override
                public boolean shouldDisplayMoreApps(String location) 
                {
                    return true;
                }

                @Override
                public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) 
                {
                    
                }

                @Override
                public void didCacheMoreApps(String location) 
                {
                    
                }

                @Override
                public void didDismissMoreApps(String location) 
                {
                    
                }

                @Override
                public void didCloseMoreApps(String location) 
                {
                    
                }

                @Override
                public void didClickMoreApps(String location) 
                {
                    
                }

                @Override
                public void didDisplayMoreApps(String location) 
                {
                    
                }

                @Override
                public void didFailToRecordClick(String uri, CBError.CBClickError error) 
                {
                   
                }

				@Override
				public boolean shouldDisplayRewardedVideo(String location) 
				{
					return true;
				}

				@Override
				public void didCacheRewardedVideo(String location) 
				{
					
				}

				@Override
				public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) 
				{
					
				}

				@Override
				public void didDismissRewardedVideo(String location) 
				{
					// A dismissed rewarded video also triggers caching of a Default interstitial.
					Chartboost.cacheInterstitial("Default");
				}

				@Override
				public void didCloseRewardedVideo(String location) 
				{
					
				}

				@Override
				public void didClickRewardedVideo(String location) 
				{
					
				}

				@Override
				public void didCompleteRewardedVideo(String location, int reward) 
				{
					
				}

				@Override
				public void didDisplayRewardedVideo(String location) 
				{
					
				}
            });
	}
    
     private void loadGoogleAdmobInterstitial()
	{
		LogToConsole("----> AdMOb loading....");
		// The AdMob app is initialized and the ad object created and wired only once. Later calls
		// reuse that object.
		if(ad_mob_interstitialAd == null)
		{
			com.google.android.gms.ads.MobileAds.initialize(activityInstance, "YOUR_ADMOB_APP_ID");
			ad_mob_interstitialAd = new com.google.android.gms.ads.InterstitialAd(activityInstance);
			ad_mob_interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
			setListenersForAdMobInterstitial();
		}
		
		// Skips the request while one is in flight or an ad is already waiting, so repeated calls
		// don't stack requests.
		if(!ad_mob_interstitialAd.isLoading() && !ad_mob_interstitialAd.isLoaded())
		{
			com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
			ad_mob_interstitialAd.loadAd(adRequest);
		}
	}
	
	private void setListenersForAdMobInterstitial()
	{
		ad_mob_interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() 
	    {
	        @Override
	        public void onAdLoaded() 
	        {
	        	LogToConsole("----> Ad mob loaded");
	        }
	        
	        @Override
	        public void onAdOpened() 
	        {
	        	setInterstitialShown(true);
	        	LogToConsole("----> Ad mob opened");
	        }
	        
	        @Override
	        public void onAdClosed() 
	        {
	        	 Handler hn = new Handler();
             	hn.postDelayed(new Runnable() 
             	{
             	    @Override
             	    public void run() 
             	    {
             				setInterstitialShown(false);
             	    }
             	}, 500);
             	
	        	LogToConsole("----> Ad mob closed");
	        	// After a close the shown ad is spent, so a new request starts immediately; the
	        	// isLoading/isLoaded guard stops duplicates.
	        	loadGoogleAdmobInterstitial();
	        }
	        
	        @Override
	        public void onAdFailedToLoad(int errorCode) 
	        {
	        	LogToConsole("----> Ad mob failed to load");
	        }
	    }
	    );
	}
	private void loadFacebookInterstitial()
	{
		LogToConsole("----> faceInterstitial loading....");
		
		if(FBInt_afteradmob == null){
			faceInterstitialLoaded = false;
		}
		
		if(FBInt_afteradmob != null){
		}
	}
	  
	private void setListenersForFacebookInterstitial()
	{
		FBInt_afteradmob.setAdListener(new InterstitialAdListener() 
		{
			
			@Override
			public void onAdClicked(Ad ad) 
			{
				LogToConsole("----> faceInterstitial  onAdClicked");
			}
			
			@Override
			public void onLoggingImpression(Ad ad) 
			{
				
			}
			
			@Override
			public void onAdLoaded(Ad ad) 
			{
				// Ignores load callbacks from any ad object other than the current one.
				if(ad == FBInt_afteradmob){
					faceInterstitialLoaded = true;
					LogToConsole("----> faceInterstitial  onAdLoaded");
				}
			}
			
			@Override
			public void onError(Ad ad, AdError error) 
			{
				faceInterstitialLoaded = false;
				LogToConsole("----> faceInterstitial  onError: " + error.getErrorMessage());
			}
			
			@Override
			public void onInterstitialDismissed(Ad ad) 
			{
				 Handler hn = new Handler();
              	hn.postDelayed(new Runnable() 
              	{
              	    @Override
              	    public void run() 
              	    {
              				setInterstitialShown(false);
              	    }
              	}, 500);
              	
				LogToConsole("----> faceInterstitial  onInterstitialDismissed");
				loadFacebookInterstitial();//Try to load new interstitial
			}
			
			@Override
			public void onInterstitialDisplayed(Ad ad) 
			{
				setInterstitialShown(true);
				LogToConsole("----> faceInterstitial  onInterstitialDisplayed");
			}
		});
	}

	public void CallInterstitial(Activity actForPresentingInterstitial, String interstitialLocation)
	{
		Log.e("###",androidOS);
		
		if(!androidOS.equals("4.4.2")) {
			LogToConsole("----> Interstitial helper CallInterstitial called for location " + interstitialLocation);

			if (interstitialShown == false && activityInstance != null && actForPresentingInterstitial != null) {
				long timeCurrent = System.currentTimeMillis();
				// Falls back to a value 30100 ms in the past when nothing is stored, so a missing
				// key never blocks an ad. Example: stored 10000 and now 45000 give a difference of
				// 35000, above 30000, so resume and set may show.
				long timeWhenLastInterstitialShowed = sp.getLong(KEY_TIME_WHEN_ACTIVITY_SHOWED_LAST_AD, timeCurrent - MIN_TIME_BETWEEN_ADS - 100);
				long differenceOfTime = timeCurrent - timeWhenLastInterstitialShowed;

				LogToConsole("----> Difference is ---> between time last shown ad was shown and current time is: " + differenceOfTime);

				// Entry calls skip the time gap. They try Chartboost, then AdMob, and otherwise
				// reload both and try Facebook.
				if (interstitialLocation.equals(INTERSTITIAL_ON_ENTRY)) {
					interstitialOnEntryCalled = true;

					if (Chartboost.hasInterstitial("Default")) {
						Chartboost.showInterstitial("Default");
						// Clears shown right after asking Chartboost to show, which stamps the
						// time while minTimeDifferenceActive holds. didDisplayInterstitial later
						// sets shown to true.
						setInterstitialShown(false);
					} else if (ad_mob_interstitialAd != null && ad_mob_interstitialAd.isLoaded()) {
						// Asks Chartboost to cache before AdMob shows, so Chartboost can be ready
						// for the next call.
						loadChartboostAppInterstitial();
						ad_mob_interstitialAd.show();
					} else {
						loadChartboostAppInterstitial();
						loadGoogleAdmobInterstitial();
						LogToConsole("----> faceInterstitial 1....");

						if (FBInt_afteradmob != null && FBInt_afteradmob.isAdLoaded()) {
							FBInt_afteradmob.show();
						} else {
							loadFacebookInterstitial();
						}
						// Reached only when neither Chartboost nor AdMob was ready. From here on,
						// closes no longer update the stored time.
						minTimeDifferenceActive = false;

					}
				} else if (interstitialLocation.equals(INTERSTITIAL_ON_RESUME)) {
					// Resume shows only after an entry call has happened and more than 30000 ms
					// have passed since the stored time.
					if (differenceOfTime > MIN_TIME_BETWEEN_ADS) {
						if (interstitialOnEntryCalled) {
							interstitialOnNonEntryLocationCalled = true;

							if (Chartboost.hasInterstitial("Default")) {
								Chartboost.showInterstitial("Default");
								setInterstitialShown(false);
							} else if (ad_mob_interstitialAd != null && ad_mob_interstitialAd.isLoaded()) {
								loadChartboostAppInterstitial();
								ad_mob_interstitialAd.show();
							} else {
								LogToConsole("----> faceInterstitial 2....");

								if (FBInt_afteradmob != null && FBInt_afteradmob.isAdLoaded()) {
									FBInt_afteradmob.show();
								} else {
									loadFacebookInterstitial();
								}

								loadChartboostAppInterstitial();
								loadGoogleAdmobInterstitial();
							}
						}
					}
				} else if (interstitialLocation.equals(INTERSTITIAL_ON_SET)) {
					if (differenceOfTime > MIN_TIME_BETWEEN_ADS) {
						// Unlike resume, set does not require an earlier entry call, only the time
						// gap.
						interstitialOnNonEntryLocationCalled = true;
						{
							if (Chartboost.hasInterstitial("Default")) {
								Chartboost.showInterstitial("Default");
								setInterstitialShown(false);
							} else if (ad_mob_interstitialAd != null && ad_mob_interstitialAd.isLoaded()) {
								loadChartboostAppInterstitial();
								ad_mob_interstitialAd.show();
							} else {
								LogToConsole("----> faceInterstitial 3....");

								if (FBInt_afteradmob != null && FBInt_afteradmob.isAdLoaded()) {
									FBInt_afteradmob.show();
								} else {
									loadFacebookInterstitial();
								}

								loadChartboostAppInterstitial();
								loadGoogleAdmobInterstitial();
							}
						}
					}
				}
			} else {
				// Logs only the first failing reason, checked in the order shown flag, helper
				// activity, presenting activity.
				LogToConsole("----> Interstitial helper can't show interstitial");
				if (interstitialShown == true) {
					LogToConsole("----> Interstitial is allready shown");
				} else if (activityInstance == null) {
					LogToConsole("----> Activity instance for interstitial helper is null");
				} else if (actForPresentingInterstitial == null) {
					LogToConsole("----> Activity for presenting interstitial helper is null");
				}
			}
		}
	}
	
	public void onStart(Activity act)
	{
		  Chartboost.onStart(act);
		  // Caches a Default interstitial on each start, so an ad can be ready before the first
		  // entry call.
		  Chartboost.cacheInterstitial("Default");
	}
	
	public void onStop(Activity act)
	{
		Chartboost.onStop(act);
	}
	
	public void onResume(Activity act)
	{
	    Chartboost.onResume(act);
	    
	}
	
	public void onPause(Activity act)
	{
	  	Chartboost.onPause(act);
	}
	
	public boolean onBackPressed()
	{
		// Returns Chartboost's answer so the host activity can tell whether the back press was
		// consumed.
		return Chartboost.onBackPressed();
	}
	
	public void onDestroy()
	{
		LogToConsole("----> Interstitial helper onDestroy called");
		Chartboost.onDestroy(activityInstance);
		
		// After this, CallInterstitial always takes the rejection branch, and
		// setInterstitialShown(true) skips the activity call.
		activityInstance = null;
		
		if(FBInt_afteradmob != null){
			FBInt_afteradmob.destroy();
		}
	}
		
	private void LogToConsole(String stringForLog)
	{
	}
}
