/*
 * Marks sounds through each tile's counter view and checks three things: the favourites button
 * narrows the grid to the marked sounds, play and the options dialog still act on each sound's own
 * index, and the marks outlive a relaunch through the favList file.
 */
package com.lorvalix.latestringtones;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;

public class FavouritesTest extends AppTestBase {

    private static String title(Act_main main, int i) {
        return ((TextView) tile(main, i).findViewById(R.id.grid_title)).getText().toString();
    }

    @Test
    public void markedSoundsAloneShowPlayAndAreKeptAcrossLaunches() {
        Act_main main = launch();
        tile(main, 1).findViewById(R.id.counter).performClick();
        tile(main, 3).findViewById(R.id.counter).performClick();

        main.findViewById(R.id.fav_button).performClick();
        assertEquals(2, tiles(main));
        assertEquals("Digital Pulse", title(main, 0));
        assertEquals("Retro Phone", title(main, 1));

        // Filtered position 1 is Retro Phone, the fourth sound, so sound4 must play, not sound2.
        tile(main, 1).findViewById(R.id.object).performClick();
        assertEquals(R.raw.sound4, shadowOf(Act_main.player).getSourceResId());
        OptionsTest.chooseOption(main, 1, 0);
        assertEquals("Retro Phone", shadowOf(main).getNextStartedActivity().getStringExtra("SoundNames"));

        tile(main, 0).findViewById(R.id.counter).performClick();
        // There is one slot per sound, with -1 when unmarked, so unmarking Digital Pulse clears
        // slot 1 and leaves only slot 3 set.
        assertEquals("-1:-1:-1:3:-1:", main.read("favList"));

        Act_main again = launch();
        again.findViewById(R.id.fav_button).performClick();
        assertEquals(1, tiles(again));
        assertEquals("Retro Phone", title(again, 0));
    }
}
