/*
 * Checks the Info screen and the buttons the main screen shares with it. Share, rate and more apps
 * each start an intent toward the app's store listing or developer page, with a web fallback when
 * no store app can take the market link.
 */
package com.lorvalix.latestringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class ScreensTest extends AppTestBase {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.lorvalix.latestringtones";

    /**
     * The intent captured from the info button is used to build Info and set it up, since
     * Robolectric does not start it on its own.
     */
    private Info openInfo(Act_main main) {
        main.findViewById(R.id.info_button).performClick();
        return Robolectric.buildActivity(Info.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Shared buttons are checked on both screens in turn: the main screen first, then Info opened
     * from it.
     */
    private List<Activity> mainAndInfo() {
        Act_main main = launch();
        return Arrays.asList(main, openInfo(main));
    }

    /**
     * Taps the view and returns the next activity the screen started, or null if it started none.
     */
    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void infoShowsIndentedCreditsAndAdAreaAndBackClosesIt() {
        Info info = openInfo(launch());

        Spanned credits = (Spanned) ((TextView) info.findViewById(R.id.credits_long)).getText();
        LeadingMarginSpan margin = credits.getSpans(0, credits.length(), LeadingMarginSpan.class)[0];
        // A hanging indent: 10 pixels on the first line and 30 on the lines after it.
        assertEquals(10, margin.getLeadingMargin(true));
        assertEquals(30, margin.getLeadingMargin(false));
        assertEquals(2, ((LinearLayout) info.findViewById(R.id.ads)).getChildCount());

        info.findViewById(R.id.button1).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void shareOffersTheStoreLinkFromMainAndInfo() {
        for (Activity screen : mainAndInfo()) {
            Intent chooser = click(screen, R.id.share_button);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the actual send intent as its EXTRA_INTENT extra.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals(STORE_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void rateOpensTheStorePageFromMainAndInfo() {
        for (Activity screen : mainAndInfo()) {
            Intent view = click(screen, R.id.rate_button);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(STORE_PAGE, view.getDataString());
        }
    }

    @Test
    public void moreAppsOpensTheDeveloperPageFromMainAndInfo() {
        for (Activity screen : mainAndInfo()) {
            Intent view = click(screen, R.id.more_apps_button);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("market://developer?id=Lorvalix", view.getDataString());
        }
    }

    @Test
    public void moreAppsFallsBackToTheWebWithoutAStore() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:Lorvalix"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web search intent resolves, to a made-up browser entry.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The market link therefore fails, and the button must fall
        // back to the web address.
        shadowOf(app).checkActivities(true);

        for (Activity screen : mainAndInfo()) {
            // Both screens must end on the web search address.
            assertEquals(web.getData(), click(screen, R.id.more_apps_button).getData());
        }
    }
}
