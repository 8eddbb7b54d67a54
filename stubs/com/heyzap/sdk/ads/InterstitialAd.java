// Stand-in for the Heyzap SDK's InterstitialAd: no ad network answers here, so none is ever available.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class InterstitialAd {

    public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
    }

    public static void fetch() {
    }

    public static boolean isAvailable() {
        return false;
    }

    public static void display(Activity activity) {
    }
}
