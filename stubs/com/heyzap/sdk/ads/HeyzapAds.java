// Stand-in for the Heyzap SDK's HeyzapAds.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {

    public interface OnStatusListener {
        void onShow(String tag);

        void onClick(String tag);

        void onHide(String tag);

        void onFailedToShow(String tag);

        void onAvailable(String tag);

        void onFailedToFetch(String tag);

        void onAudioStarted();

        void onAudioFinished();
    }

    /**
     * Empty here, unlike Heyzap's, which initializes the SDK.
     */
    public static void start(String publisherId, Activity activity) {
    }
}
