// Stand-in for the Chartboost SDK's Chartboost class: no ad network answers here, so no interstitial is ever cached.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void setDelegate(ChartboostDelegate delegate) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void cacheInterstitial(String location) {
    }

    public static boolean hasInterstitial(String location) {
        return false;
    }

    /**
     * Shows nothing; the SDK would.
     */
    public static void showInterstitial(String location) {
    }
}
