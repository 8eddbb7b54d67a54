/*
 * Checks what tapping tiles does to the one shared player and to each tile's marks. A playing tile
 * shows an overlay and a running equaliser animation, cleared when its sound stops, ends, or
 * another tile takes over. Each tap also moves the b1 counter toward an interstitial. Other tests
 * cover empty files, a cached Chartboost ad, volume, back and the list-type button.
 */
package com.lorvalix.latestringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;

import com.chartboost.sdk.Chartboost;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class PlayTest extends AppTestBase {

    /**
     * A tile counts as marked only when the overlay has a background and the equaliser animation
     * is running.
     */
    private static boolean marked(View tile) {
        return tile.findViewById(R.id.object2).getBackground() != null
                && ((AnimationDrawable) tile.findViewById(R.id.eq_anim).getBackground()).isRunning();
    }

    private static boolean bare(View tile) {
        return tile.findViewById(R.id.object2).getBackground() == null && tile.findViewById(R.id.eq_anim).getBackground() == null;
    }

    @Test
    public void tappingATileImagePlaysItsSoundAndMarksIt() {
        Act_main main = launch();

        tile(main, 2).findViewById(R.id.object).performClick();

        assertTrue(Act_main.player.isPlaying());
        assertEquals(R.raw.sound3, shadowOf(Act_main.player).getSourceResId());
        assertTrue(marked(tile(main, 2)));
        assertTrue(bare(tile(main, 0)));
    }

    @Test
    public void anotherTileSwitchesThePlayingTileStops() {
        Act_main main = launch();
        tile(main, 0).findViewById(R.id.object).performClick();

        // Tapping the whole tile also plays, and the tile that was playing before loses its marks.
        tile(main, 1).performClick();
        assertTrue(Act_main.player.isPlaying());
        assertEquals(R.raw.sound2, shadowOf(Act_main.player).getSourceResId());
        assertTrue(bare(tile(main, 0)));
        assertTrue(marked(tile(main, 1)));

        // A tap on the playing tile's title stops it instead of restarting it.
        tile(main, 1).findViewById(R.id.grid_title).performClick();
        assertFalse(Act_main.player.isPlaying());
        assertTrue(bare(tile(main, 1)));
    }

    @Test
    public void markClearsWhenTheSoundEnds() {
        Act_main main = launch();
        tile(main, 3).findViewById(R.id.object).performClick();
        assertTrue(marked(tile(main, 3)));

        // The base class gives every sound 1000 ms, so 1100 ms of fake time passes its end and
        // fires completion.
        ShadowLooper.idleMainLooper(SOUND_MILLIS + 100, TimeUnit.MILLISECONDS);

        assertFalse(Act_main.player.isPlaying());
        assertTrue(bare(tile(main, 3)));
    }

    @Test
    public void everyEighthTapCallsForAnInterstitialAndStartsOver() {
        Act_main main = launch();
        View image = tile(main, 0).findViewById(R.id.object);
        for (int tap = 1; tap <= 11; tap++) {
            // Cleared before each tap so that a call left over from an earlier tap cannot count.
            ad_cfam.nextIntAd = "none";
            image.performClick();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            boolean called = "chartboost".equals(ad_cfam.nextIntAd);
            // b1 starts at 5 from Splash, so tap 3 reaches 8, makes the call and resets the count.
            // Taps 4 to 11 add 8 more, so the call repeats at tap 11 and b1 ends at 0.
            assertEquals("tap " + tap, tap == 3 || tap == 11, called);
        }
        assertEquals("0", main.read("b1"));
        // No network has an interstitial loaded, so the call shows nothing.
        assertFalse(ad_cfam.interstitial_showing);
    }

    @Test
    public void emptyCounterAndFavouriteFilesReadAsEmpty() throws Exception {
        app.openFileOutput("favList", 0).close();
        Act_main main = launch();
        assertEquals("-1:-1:-1:-1:-1:", main.read("favList"));

        main.write("", "b1");
        tile(main, 0).findViewById(R.id.object).performClick();
        // An empty b1 counts as 0, so one tap writes 1.
        assertEquals("1", main.read("b1"));

        main.write("", "b2");
        assertEquals("", splash.read("b2"));
        assertEquals("", ad_cfam.read("b2"));
    }

    /** Chartboost with an interstitial cached while no other network has one loaded. */
    @Implements(Chartboost.class)
    public static class ShadowChartboostCached {
        /**
         * Reports a cached interstitial for every location, so the rotation can stop at
         * Chartboost.
         */
        @Implementation
        protected static boolean hasInterstitial(String location) {
            return true;
        }
    }

    @Test
    @Config(shadows = ShadowChartboostCached.class, instrumentedPackages = "com.chartboost.sdk")
    public void interstitialRotationReachesChartboost() {
        launch();
        ad_cfam.show_next_Int("facebook");
        assertTrue(ad_cfam.interstitial_showing);
        // interstitial_showing is static, so it is reset here to keep the value from reaching
        // later tests.
        ad_cfam.interstitial_showing = false;
    }

    @Test
    public void volumeBarSetsMusicVolumeAndRegainedFocusShowsIt() {
        Act_main main = launch();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        SeekBar bar = (SeekBar) main.findViewById(R.id.volumebar);

        bar.setProgress(4);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        // An outside change of the music volume to 9 shows up on the bar after the window regains
        // focus.
        main.onWindowFocusChanged(true);
        assertEquals(9, bar.getProgress());
    }

    @Test
    public void backLeavesExceptWhileAChartboostInterstitialShows() {
        Act_main main = launch();
        // Reports an interstitial on screen through the delegate the app registered.
        ad_cfam.delegate.didDisplayInterstitial("Start");
        main.onBackPressed();
        assertFalse(main.isFinishing());

        ad_cfam.delegate.didCloseInterstitial("Start");
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void listTypeButtonOnlyBeepsAndAnimates() {
        Act_main main = launch();
        ShadowLog.clear();

        View button = main.findViewById(R.id.list_type_button);
        button.performClick();

        assertNotNull(button.getAnimation());
        assertEquals(1, ShadowLog.getLogsForTag("beep").size());
        assertEquals(1, main.list_type);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
