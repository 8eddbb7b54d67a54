/*
 * Drives the app's ads through static state. Init_ADS sets up analytics and the AdMob, Facebook,
 * Chartboost and Heyzap interstitials. Init_Banners fills the R.id.ads container with an AdMob
 * banner that falls back to a Facebook banner, and show_next_Int rotates through the interstitial
 * networks. The static appActivity must be set before Init_ADS and the banner methods, which pass
 * it to the SDKs and call findViewById on it. Listener callbacks and show_next_Int share
 * interstitial_ready and interstitial_showing: loads mark an ad ready, a show sets the busy flag,
 * and close or dismiss callbacks clear it so a later call can show again.
 */
package com.lorvalix.latestringtones;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Every member is static, so this state is shared across the whole process rather than held per
 * activity instance.
 */
public class ad_cfam extends Activity
{
	 public static Context appCon;
	 public static Activity appActivity;
	
	 public static AdView FB_adView;	
	 public static com.google.android.gms.ads.AdView mAdView;
	 
	 public static InterstitialAd Interstitial_HeyZap;
	 
	 public static com.google.android.gms.ads.InterstitialAd adMob_int; 
	 
	 public static com.facebook.ads.InterstitialAd fb_int;
	 
	 /**
	  * Set true by any network's load callback, and recomputed by check_any_interstitial at the
	  * start of each rotation; show_next_Int tries no network while it is false.
	  */
	 public static boolean interstitial_ready;
	
	private static boolean counter_playing;
	
	 /**
	  * interstitial_showing blocks a new show while one is on screen; CB_interstitial_showing
	  * tracks only the Chartboost ad, set on display and cleared on click or close.
	  */
	 public static boolean interstitial_showing=false,CB_interstitial_showing=false;
	 private static AlertDialog int_warning;
	 
	

     //CHARTBOOST	
	 public static ChartboostDelegate delegate = new ChartboostDelegate() {
		 	

		 	// Each callback acts only for the Start location, the one cached in Init_ADS and shown
		 	// by show_next_Int.
		 	@Override
		    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
		        
		         if(location.equals("Start"))
		        	Log.e("Chartboost", "Chartboost -> FailedToLoad");
		        
		    }

		    
		    @Override
		    public void didCacheInterstitial(String location) {
		        
		    	 if(location.equals("Start"))
		    	 {
		    		 interstitial_ready=true;
		    		 Log.e("Chartboost", "Chartboost -> interstitial_ready");
		    	 }
		        
		    }

		    @Override
		    public void didDisplayInterstitial(String location) {
		        
		    	if(location.equals("Start"))
		        	CB_interstitial_showing=true;
		        
		    }

		    @Override
		    public void didClickInterstitial(String location) {
		        
		    	// A click clears both flags, just as a close does.
		    	if(location.equals("Start"))  
		    	{
		    		interstitial_showing=false;
		    		CB_interstitial_showing=false;
		    	}
		        
		    }
		
	        
		    @Override
		    public void didCloseInterstitial(String location) {
		        super.didCloseInterstitial(location);
		    	if(location.equals("Start"))
		    	{
		    		interstitial_showing=false;
		    		CB_interstitial_showing=false;
		        	 Log.e("Chartboost", "Chartboost -> interstitial Closed");
		    	}
		        
		    }
              
     
	
	};
	/**
	 * Name of the network to try next: chartboost, facebook, admob or mobilecore; any other value
	 * sends the rotation back to chartboost.
	 */
	public static String nextIntAd;
	
	/**
	 * Recursive rotation. For example, with nextIntAd "admob", AdMob not loaded and Facebook
	 * loaded: admob misses, reloads and recurses as mobilecore; mobilecore misses, fetches and
	 * recurses as inhouse; inhouse restarts at chartboost; chartboost has nothing and recurses as
	 * facebook; facebook shows and leaves nextIntAd at "admob".
	 */
	public static void show_next_Int(String loc)
	{
	 
		// An empty argument keeps the stored position; a non-empty one forces which network is
		// tried next.
		if(!(loc + "").equals("")) nextIntAd=loc;
		
		// An empty stored name falls back to facebook.
		if((nextIntAd+"").equalsIgnoreCase(""))nextIntAd="facebook";
		
		// Nothing is tried while an interstitial is on screen, or unless check_any_interstitial
		// finds a loaded ad on at least one network.
		if(interstitial_showing==false)
		{	 
		check_any_interstitial();
		if(counter_playing){Log.e("called at end of counting", "will show interstitial");}
				
	   if(interstitial_ready)
       {	   
		   boolean f_changed=false;
		   
		   // Each branch advances nextIntAd before checking its own network, so a miss recurses
		   // into the following network, and a hit leaves the rotation pointing past the network
		   // just shown.
		   if(nextIntAd.equalsIgnoreCase("chartboost"))
		   {
			   nextIntAd="facebook";
			   if(Chartboost.hasInterstitial("Start"))
			   {
				   Log.e("Chartboost", "interstitial_showing");
				   interstitial_showing=true;
			       Chartboost.showInterstitial("Start");
			   }
			   else
			   show_next_Int("");
		   }
		   else
           if(nextIntAd.equalsIgnoreCase("facebook"))
           {
        	   nextIntAd="admob";
           if(fb_int.isAdLoaded())
    	   {
    		   Log.e("facebook", "interstitial_showing");
    		   interstitial_showing=true;
               // show is posted to the main looper so it runs on the UI thread whichever thread
               // called; interstitial_showing is already true before the post runs.
               new Handler(Looper.getMainLooper()).post(new Runnable() {
                   @Override
                   public void run() {
                      Log.d("UI thread", "I am the UI thread");
                      fb_int.show();
                   }
               });
           
              
    	   }
           else 
           {
        	   // A miss starts a new load for later calls before moving on to the next network.
        	   fb_int.loadAd();
        	   show_next_Int("");
           }
           }
           else
         if(nextIntAd.equalsIgnoreCase("admob"))
         {		         
        	 nextIntAd="mobilecore";
           if (adMob_int.isLoaded()) 
    	   {
    		   Log.e("admob", "interstitial_showing");
    		   interstitial_showing=true;    		   
    		   adMob_int.show();
    	   }
           else 
           {
        	   
        	   adMob_int.loadAd(new AdRequest.Builder().build());
        	   show_next_Int("");
           }
           
          }
           else
           if(nextIntAd.equalsIgnoreCase("mobilecore"))
           {      nextIntAd="inhouse"; 
         	  	   // This branch uses the Heyzap InterstitialAd class; display is called before
         	  	   // the busy flag is set.
         	  	   if (InterstitialAd.isAvailable()) 
        	       {
        	 		   InterstitialAd.display(appActivity);
        	 		   interstitial_showing=true;
        	 	   }
                   else 
                   {
                	   
                	   InterstitialAd.fetch();
                	   show_next_Int("");
                   }
              
             }
           else 
        	   if(f_changed==false)
        	   {
        		   // Reached for inhouse or any unrecognised name, restarting the cycle at
        		   // chartboost.
        		   show_next_Int("chartboost");
        	   }
       }
      }
	}
	
	private void interstitial_warning()
	{
	}
	
	/**
	 * Recomputes readiness from scratch on each call, so a true left by a listener after that ad
	 * was used is cleared; adMob_int and fb_int must already exist, so Init_ADS has to run first.
	 */
	public static void	 check_any_interstitial()
    {
    	interstitial_ready=false;
    	if(Chartboost.hasInterstitial("Start")){ interstitial_ready=true;}
    	if (adMob_int.isLoaded())interstitial_ready=true;    	
    	if (fb_int.isAdLoaded())interstitial_ready=true;
    	if (InterstitialAd.isAvailable())interstitial_ready=true;
    	
    }
	
	
	/**
	 * Destroys any previous banners, then puts a fresh smart banner in the R.id.ads container; its
	 * listener decides which banner is visible.
	 */
	public static void Init_Banners()
	{	
		
	    if(mAdView!=null){mAdView.destroy(); mAdView=null;}
		if(FB_adView!=null){FB_adView.destroy(); FB_adView=null;}
		Log.e("Init_Banners","Start 2");		
		mAdView = new com.google.android.gms.ads.AdView(appCon);
	    mAdView.setAdUnitId(appCon.getResources().getString(R.string.IDBANNER));			        
	    mAdView.setAdSize(AdSize.SMART_BANNER);
	    
	    
	    mAdView.setAdListener(new AdListener() {
		        @Override
		    	public void	onAdLoaded() {
		        super.onAdLoaded();	
		        
		        // On success AdMob wins, and the Facebook banner, if one exists, is hidden.
		        mAdView.setVisibility(View.VISIBLE);
		        if(FB_adView!=null)FB_adView.setVisibility(View.GONE);
		      	 					        	       
		      }	
	
		        @Override
		    	public void	onAdFailedToLoad(int errorCode) {
		    	super.onAdFailedToLoad(errorCode);
		    	mAdView.setVisibility(View.GONE);
		    	
		    	// On failure the Facebook banner is built as the fallback in the same container.
		    	prikazi_FB_BAnner();
		    	
		      }
		    	
		        @Override
		    	public void onAdLeftApplication()
		    	{
		    		
		    	}
		       
		        
		} );
	    LinearLayout layout = (LinearLayout) appActivity.findViewById(R.id.ads);
	    // Clears both old banners out of the container before the new AdMob view is added.
	    layout.removeAllViewsInLayout();
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(mAdView, params);
	    mAdView.loadAd(new AdRequest.Builder().build());
	  
	   		
	              
	}

	
	/**
	 * Replaces the Facebook banner with a new one, 90 high on tablets per R.bool.is_tablet and 50
	 * otherwise, added after whatever the container already holds.
	 */
	public static void prikazi_FB_BAnner()
	{
			
	 if(FB_adView!=null)
	{
	    FB_adView.destroy(); FB_adView=null;
	}
	
	final LinearLayout adViewContainer = (LinearLayout) appActivity.findViewById(R.id.ads);
	RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams.FILL_PARENT), (RelativeLayout.LayoutParams.WRAP_CONTENT));
	boolean is_tablet=appCon.getResources().getBoolean(R.bool.is_tablet);	
	
	FB_adView = new AdView(appCon,appCon.getResources().getString(R.string.BANNER_FB), is_tablet ? com.facebook.ads.AdSize.BANNER_HEIGHT_90 : com.facebook.ads.AdSize.BANNER_HEIGHT_50);
	adViewContainer.addView(FB_adView, params);
    
	 
	FB_adView.setAdListener(new com.facebook.ads.AdListener() {
    	
		@Override
		protected Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		@Override
		protected void finalize() throws Throwable {
			super.finalize();
		}

		@Override
		public void onError(Ad ad, AdError error) {
			// The AdMob banner stays hidden until its retry 5000 ms later; if that retry loads,
			// its own listener makes it visible again. The Handler is bound to the calling
			// thread's looper.
			mAdView.setVisibility(View.GONE);
			 Handler handlerMB = new Handler();
	          // retry the AdMob banner after a short delay
	          handlerMB.postDelayed(new Runnable() {

	                @Override
	                public void run() {
	                	mAdView.loadAd(new AdRequest.Builder().build()); 
	                }
	            }, 5000);
		}

		@Override
		public void onAdLoaded(Ad ad) {
			Log.e("prikazi_FB_BAnner","Fb_Banner_ucitan");			
			// The mirror of the AdMob onAdLoaded: the Facebook banner is shown and the AdMob one
			// hidden.
			FB_adView.setVisibility(View.VISIBLE);
		    mAdView.setVisibility(View.GONE);
	
		}

		@Override
		public void onAdClicked(Ad ad) {
			
		}
		});
	
	FB_adView.loadAd();
    
    }
	
	/**
	 * Schedules one reload of the Facebook banner 30000 ms later, skipped if by then the banner is
	 * gone or not shown; it does not repeat by itself.
	 */
	public static void osvezi_FbBanner()
	{
		Handler handlerMB = new Handler();
        handlerMB.postDelayed(new Runnable() {

            @Override
            public void run() {
            	Log.e("", "baneri provera sec refresh");
                if(FB_adView != null && FB_adView.isShown())
                				FB_adView.loadAd();
            }
        }, 30000);
	}
	
	public static void Init_ADS(Context c)
	{
		// Stores the application context rather than c; appActivity must already be set, because
		// the AdMob, Facebook and Chartboost setups below are given it.
		appCon=c.getApplicationContext();		
		
		counter_playing=false;		
		
		//Init FlurryAnalitcs
		FlurryAgent.init(appCon, appCon.getResources().getString(R.string.Analytics));
	
		adMob_int = new com.google.android.gms.ads.InterstitialAd(appActivity);
		adMob_int.setAdUnitId(appCon.getResources().getString(R.string.InterstitialNumber));	
		adMob_int.setAdListener(new AdListener() {
              
			  @Override
			public void onAdLoaded() {				
				super.onAdLoaded();
				interstitial_ready=true;
			    Log.e("admob", "AdMobInt_START -> interstitial_ready");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				 Log.e("admob", "AdMobInt_START -> FailedToLoad"+errorCode+"");
			}

			@Override
			public void onAdClosed() {
				// The busy flag is cleared and a new request is made, so a later rotation can find
				// AdMob loaded again.
				interstitial_showing=false;
				Log.e("admob", "AdMobInt_START -> Closed");
				adMob_int.loadAd(new AdRequest.Builder().build()); 
			}

			@Override
			public void onAdLeftApplication() {
				Log.e("admob", "AdMobInt_START -> Clicked");
			}
        
            
              
        });
	
		adMob_int.loadAd(new AdRequest.Builder().build());
		
		// facebook		
		fb_int= new com.facebook.ads.InterstitialAd(appActivity, appCon.getResources().getString(R.string.IDINTERSTITIAL_FB));
		fb_int.setAdListener(new InterstitialAdListener() {
    	
			  @Override
			  public void onAdLoaded(Ad ad) {
				  interstitial_ready=true;
				  Log.e("facebook", "-> interstitial_ready");
			  }
	
			  @Override
			  public void onAdClicked(Ad ad) { }
	
			  @Override
			  public void onError(Ad ad, AdError error) {
				  Log.e("facebook", "-> interstitial AdError");
			  }
	
			  @Override
			  public void onInterstitialDismissed(Ad ad) {
				  // Dismissal clears the busy flag but does not reload; fb_int is reloaded when a
				  // later rotation finds it not loaded.
				  interstitial_showing=false;
				  Log.e("facebook", "-> interstitial Dismissed");
				
			  }
	
			  @Override
			  public void onInterstitialDisplayed(Ad ad) {}
    	});
		
       //load interstitial in background
		fb_int.loadAd();
    
		
		// Chartboost is started, given the delegate, passed the create and start lifecycle calls,
		// and told to cache the Start interstitial that show_next_Int checks.
		Chartboost.startWithAppId(appActivity, appCon.getResources().getString(R.string.appId), appCon.getResources().getString(R.string.appSignature));
		Chartboost.setDelegate(delegate);
		Chartboost.onCreate(appActivity);
		Chartboost.onStart(appActivity);
		Chartboost.cacheInterstitial("Start");
	    
		//Heyzap
		HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID",appActivity);
		
		InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
                 

           //Heyzap interstitial status -----------------------------------------------                 
			   @Override
			   public void onShow(String tag) {
				   
			   }
	
			   @Override
			   public void onClick(String tag) {
				   
			   }
	
			   @Override
			   public void onHide(String tag) {
				   // Only onHide touches shared state, clearing the busy flag after a Heyzap
				   // interstitial closes.
				   interstitial_showing=false;
				
			   }
	
			   @Override
			   public void onFailedToShow(String tag) {
				 
			   }
	
			   @Override
			   public void onAvailable(String tag) {				
				  
			   }
	
			   @Override
			   public void onFailedToFetch(String tag) {	
			   
			   }
	
			   @Override
			   public void onAudioStarted() {				
				   
			   }
	
			   @Override
			   public void onAudioFinished() {				  
				   
			   }
	    	});
   
	}
	

	
	//Write file
	   public static void write(String cont,String fileName) {
		  
	     // Overwrites fileName in app-private storage with cont, encoded in the platform default
	     // charset; exceptions are only printed, so the caller is not told of a failed write.
	     FileOutputStream outputStream;
	     try {
	       outputStream = appCon.openFileOutput(fileName, Context.MODE_PRIVATE);
	       outputStream.write(cont.getBytes());
	       outputStream.close();
	     } catch (FileNotFoundException e) {
	       e.printStackTrace();
	     } catch (IOException e) {
	       e.printStackTrace();
	     } 
	   }
	   
	 //Read file
	   public static String read(String fileName) {
	     // Returns the file's content, or the empty string when the file is missing or an
	     // IOException occurs; the buffer is sized from available() right after opening.
	     String content="";
	     FileInputStream fis;
	     try {
	       fis = appCon.openFileInput(fileName);
	       byte[] input = new byte[fis.available()];
	       while (fis.read(input) > 0) {}
	       fis.close();
	         content+=new String(input);
	       } catch (FileNotFoundException e) {
	         e.printStackTrace();
	       } catch (IOException e) {
	         e.printStackTrace();
	       }
	     return content;
	   }
	   
}
