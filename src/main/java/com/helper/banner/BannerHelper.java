/*
 * Loads an AdMob smart banner into a ViewGroup supplied by the caller and retries failed loads on
 * a timer. The constructor starts the first load. loadBanner builds a fresh AdView, attaches a
 * listener and posts bannerRunnable 15 seconds ahead. If onAdLoaded has not set bannerLoaded by
 * then, the runnable tears the view down through destroyBanner and calls loadBanner again, so a
 * failing banner is retried every 15 seconds. A successful load clears the parent's children and
 * adds the banner, and the owner calls onDestroy to stop the timer and release the AdView.
 */
package com.helper.banner;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerHelper
{
	
	private AdView adMobbannerView;
	private Activity activityInstance = null;
	
	private final int BANNER_REFRESH_TIME = 15*1000;
	private boolean bannerLoaded = false;
	
	ViewGroup parrentViewForBanner = null;
	
	/**
	 * Handler() binds to the Looper of the thread that constructs the helper, so the helper has to
	 * be created on a thread with a Looper, normally the main thread.
	 */
	Handler bannerHandler = new Handler();
	Runnable bannerRunnable = new Runnable() 
	{
	    @Override
	    public void run() 
	    {
	       if(!bannerLoaded){
				destroyBanner();
				loadBanner();
	       }
	    }
	};
	
	public BannerHelper(Activity instanceOfActivity, ViewGroup rootViewForPresentingBanner)
	{
		LogToConsole("----> Banner helper initialized");
		
		activityInstance = instanceOfActivity;
		parrentViewForBanner = rootViewForPresentingBanner;
		
		loadBanner();
	}
	
	private void loadBanner()
	{
		// Reset before each request so the pending runnable retries unless this particular load
		// succeeds.
		bannerLoaded = false;
		
		String bannerId = "YOUR_ADMOB_BANNER_UNIT_ID";
		
		adMobbannerView = new AdView(activityInstance);
		adMobbannerView.setAdSize(AdSize.SMART_BANNER);
		adMobbannerView.setAdUnitId(bannerId);
		
		if(activityInstance == null || parrentViewForBanner == null)
		{
			LogToConsole("Activity or view for banner are null");
		}
		else if(! (parrentViewForBanner instanceof ViewGroup) )
		{
			LogToConsole("parrentViewForBanner must be instance of view group");
		}
		else
		{
			AdRequest adMobBannerRequest = new AdRequest.Builder().build();

			adMobbannerView.setAdListener(new AdListener()
			{
				@Override
				public void onAdClosed() 
				{
				
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode) 
				{
					LogToConsole("AdmobBanner failed to load");
					bannerLoaded = false;
				}
				
				@Override
				public void onAdLeftApplication() 
				{
				
				}
				
				@Override
				public void onAdOpened() 
				{
					// Opening the ad replaces it: the opened view is destroyed and a new AdView is
					// requested straight away, which also posts a new retry.
					destroyBanner();
					loadBanner();
				}
				
				@Override
				public void onAdLoaded() 
				{
					LogToConsole("AdmobBannerLoaded");
					
					
					removeBannerViewFromParrent();//First remove all views from parent
					parrentViewForBanner.addView(adMobbannerView);//Then add banner to view

					
					bannerLoaded = true;
				}
			});
			
			adMobbannerView.loadAd(adMobBannerRequest);
			
			bannerHandler.postDelayed(bannerRunnable, BANNER_REFRESH_TIME);
		}
	}
	
	private void removeBannerViewFromParrent()
	{
		if(adMobbannerView != null){
			if(adMobbannerView.getParent() != null){
				((ViewGroup)adMobbannerView.getParent()).removeView(adMobbannerView);
			}
			
			parrentViewForBanner.removeAllViews();
		}
	}
	
	private void destroyBanner()
	{
		bannerLoaded = false;
		removeBannerViewFromParrent();
		
		
		if(adMobbannerView != null){
			adMobbannerView.destroy();
		}
		
		bannerHandler.removeCallbacks(bannerRunnable);
	}
	
	public void onDestroy()
	{
		destroyBanner();
	}
	
	private void LogToConsole(String stringForLog)
	{
	}
}
