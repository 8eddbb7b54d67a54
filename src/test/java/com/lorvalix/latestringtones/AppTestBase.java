package com.lorvalix.latestringtones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/** Robolectric as the app's host: every sound plays for one second, frames are drawn when the clock moves, and the app starts as a tap on its icon starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Every sound in these tests lasts this long, so a test can move the clock past it to reach
     * the sound's end.
     */
    static final int SOUND_MILLIS = 1000;

    Application app;
    Splash splash;

    @Before
    public void newProcess() {
        app = RuntimeEnvironment.getApplication();
        // The MediaInfo arguments are duration and preparation delay: each source lasts 1000 ms
        // and is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SOUND_MILLIS, 0));
        // player is static and outlives each test's activity, so it is cleared here to keep one
        // test's sound out of the next.
        Act_main.player = null;
        // While paused, frames draw only when the looper clock passes the frame delay, which
        // tile() moves it by.
        ShadowChoreographer.setPaused(true);
    }

    /** Starts Splash from the launcher intent, then the activity that Splash starts. */
    Act_main launch() {
        Intent icon = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        splash = Robolectric.buildActivity(Splash.class, icon).setup().get();
        // Main is built from the intent Splash started, so it gets whatever extras Splash put on
        // it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(Act_main.class, next).setup().get();
    }

    /** Tile i of the main grid as the next frame draws it. */
    static View tile(Act_main main, int i) {
        // One frame delay is enough for a layout pass, so the grid's children match its current
        // data.
        ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS);
        return ((GridView) main.findViewById(R.id.gridView)).getChildAt(i);
    }

    /** How many tiles the next frame draws. */
    static int tiles(Act_main main) {
        // Called only so that a frame is drawn before counting.
        tile(main, 0);
        return ((GridView) main.findViewById(R.id.gridView)).getChildCount();
    }
}
