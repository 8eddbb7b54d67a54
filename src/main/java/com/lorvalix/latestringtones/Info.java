/*
 * Shows the app's credits screen in portrait and serves a banner slot that switches between a
 * Facebook Audience Network banner and an AdMob banner. When one network fails, the other is
 * tried, and an AdMob failure schedules a Facebook retry after 30 seconds. Public methods that
 * take a View (share_app, rate_app, moreApps) play a click sound, animate that view, and hand off
 * to the Play Store or to a share chooser through intents. onDestroy destroys and nulls both
 * banners, so a delayed Facebook retry that fires later finds nothing to reload.
 */
package com.lorvalix.latestringtones;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

public class Info extends Activity {

    LinearLayout layout;
    public Animation anim2;
    String App_name;
    String Name;
    String author_id;
    String app_id;
    Button  back_Button;

    String packageId;
    boolean skipOnce = false;

    String idAplikacije;
    String imeAplikacije;
    Button share;
    /**
     * Both banners are added to the same R.id.ads container, and the ad listeners below show one
     * banner and hide the other. Only prikazi_FB_BAnner_priv and onDestroy create or clear these
     * fields.
     */
    private AdView FB_adView;
    String idApp;
    String authorId;
    public static MediaPlayer player;

    private com.google.android.gms.ads.AdView adView;

    InterstitialAd mInterstitial;

    /**
     * Puts one LeadingMarginSpan over the whole text, so the first line is indented by
     * marginFirstLine pixels and each wrapped line by marginNextLines pixels. For example, (text,
     * 10, 30) gives a 10 px first line and 30 px for the rest.
     */
    static SpannableString createIndentedText(String text,int marginFirstLine, int marginNextLines)
    {
        SpannableString result = new SpannableString(text);
        result.setSpan(new LeadingMarginSpan.Standard(marginFirstLine, marginNextLines), 0, text.length(), 0);
        return result;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.info);


        // findViewById works only after setContentView has inflated R.layout.info, so these
        // lookups must stay below it.
        back_Button = (Button) findViewById(R.id.button1);

        // Get app ID
        App_name = getResources().getString(R.string.app_name);
        idApp = getResources().getString(R.string.app_id);
        authorId = getResources().getString(R.string.Author);


        TextView tvCredits = (TextView)findViewById(R.id.credits_long);
        // Replaces the credits text from the layout with the same text plus hanging indentation,
        // with the first line at 10 px and wrapped lines at 30 px.
        tvCredits.setText(createIndentedText(tvCredits.getText().toString(),10,30));

        prikazi_FB_BAnner_priv();

        back_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The sound and animation start, but finish() follows at once, so the animation
                // may barely show. The sound's MediaPlayer releases itself when playback
                // completes.
                mBeep(1);

                anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
                back_Button.startAnimation(anim2);

                finish();
            }
        });

    }

 // showing Banners region

    
    private void prikazi_FB_BAnner_priv() {

        // Destroys any banners from an earlier call before new ones are created, so repeated calls
        // do not keep stale ad views alive.
        if (FB_adView != null) {
            FB_adView.destroy();
            FB_adView = null;
        }

        if(adView!=null){
            adView.destroy();
            adView=null;

        }

        // Create ad request

        adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.IDBANNER));
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        LinearLayout adViewContainer = (LinearLayout) findViewById(R.id.ads);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);

        // The same 250-high rectangle size is used whether or not the is_tablet resource is true.
        FB_adView = new AdView(
                this,
                getResources().getString(R.string.BANNER_FB),
                isTablet ? com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250 : com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
        adViewContainer.addView(FB_adView, params);
        // If Facebook fails, it is hidden and an AdMob request is made. If Facebook loads, it is
        // shown and the AdMob view is hidden.
        FB_adView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                FB_adView.setVisibility(View.GONE);

                if(adView!=null)adView.setVisibility(View.GONE);
                adView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded(Ad arg0) {
                Log.e("prikazi_FB_BAnner", "onError");

                FB_adView.setVisibility(View.VISIBLE);

                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad arg0) {

            }

        });

        // Facebook is requested first. In this code, an AdMob request is only made from Facebook's
        // onError.
        FB_adView.loadAd();


        // An AdMob success hides the Facebook view. An AdMob failure hides AdMob and schedules a
        // Facebook reload, so if both keep failing the slot cycles Facebook → AdMob → 30 s wait →
        // Facebook.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                if(FB_adView!=null)FB_adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);
                osvezi_FbBanner();
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
        // Add the AdMob banner to the container
        LinearLayout layout = (LinearLayout) findViewById(R.id.ads);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(adView, params2);
    }

//osvezi facebook banner posle odredjenog vremena

    public void osvezi_FbBanner() {

        // The Handler is bound to the calling thread's looper, which here is the main thread
        // because it is called from an ad callback. The reload therefore runs on the UI thread 30
        // × 1000 = 30000 ms later.
        Handler handlerMB = new Handler();
        handlerMB.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("facebook banner", "60 sec refresh");
                // onDestroy sets FB_adView to null, so a retry that fires after the activity is
                // gone skips the reload.
                if (FB_adView != null) {
                    FB_adView.loadAd();
                }
            }
        }, 30 * 1000);
    }

// share app text

    public void share(String subject, String text) {

        // mBeep(3) only writes a log line and plays no sound.
        mBeep(3);

        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setType("text/plain");

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        emailIntent.putExtra(Intent.EXTRA_TEXT, text);

        startActivity(Intent.createChooser(emailIntent, getApplicationContext().getResources().getString(R.string.share_text)));

    }

    public void share_app(View v) {

        mBeep(1);

        anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
        v.startAnimation(anim2);

        // The subject is the app_name resource plus " android app". The body is the Play Store
        // listing link built from the app_id resource.
        String subject = App_name + " android app";

        String text = "https://play.google.com/store/apps/details?id=" + idApp;

        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.setType("text/plain");

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

        emailIntent.putExtra(Intent.EXTRA_TEXT, text);

        startActivity(Intent.createChooser(emailIntent, getApplicationContext().getResources().getString(R.string.share_text)));

    }

//fast rate app

    public void rate_app(View view) {

        mBeep(1);
        anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
        view.startAnimation(anim2);

        // Opens the same Play Store listing URL that share_app sends, letting whichever app
        // handles the link open it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + idApp));
        startActivity(browserIntent);

    }


    public void moreApps(final View v) {


        mBeep(1);

        anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_button);
        v.startAnimation(anim2);

        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + authorId));
            startActivity(browserIntent);

        } catch (Exception e) {

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + authorId));
            startActivity(browserIntent);
        }

    }

    /**
     * Only code 1 plays a sound. Codes 2 and 3 just log, and any other value does nothing.
     */
    public void mBeep(int beep) {

        switch (beep) {
            case 1:

                // A new MediaPlayer is created on each click, and the completion listener releases
                // it, so rapid clicks can overlap sounds without reusing one player.
                MediaPlayer mBeep = MediaPlayer.create(this, R.raw.sound_button);
                mBeep.setLooping(false);
                Log.e("beep", "started0");
                mBeep.start();
                mBeep.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });

                break;

            case 2:
                Log.e("beep", "started0");

                break;

            case 3:
                Log.e("beep", "started0");

                break;


        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The super call runs first, then both banners are destroyed and nulled, which also
        // disarms any pending Facebook retry.
        if (FB_adView != null) {
            FB_adView.destroy();
            FB_adView = null;
        }

        if(adView!=null){
            adView.destroy();
            adView=null;

        }

    }

    /**
     * Returns false when the ConnectivityManager is missing or no network qualifies.
     */
    public boolean isOnline() {

        boolean vRet = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                // Any single WIFI or MOBILE network that is both connected and available makes the
                // result true. Other network types are ignored.
                if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE")) && ni.isConnected() && ni.isAvailable()) {
                    vRet = true;
                }
            }
        }
        return vRet;
    }

    private int RetSoundsResID(int pos) {

        // Maps a zero-based position to a raw resource named sound<pos+1>, so pos 0 looks up
        // "sound1". getIdentifier returns 0 when no such resource exists.
        return getResources().getIdentifier("sound" + Integer.toString(pos + 1), "raw", getPackageName());
    }


}
