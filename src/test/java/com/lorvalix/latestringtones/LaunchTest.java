/*
 * Follows launch from Splash: it writes its counter files, hands over to the main screen and, a
 * few seconds later, books two weekly wake-up alarms that broadcast to NotifReceiver, unless a
 * reminder with request code 777777 already exists. A fired alarm must post a notification leading
 * back to Splash. The last test checks what the main screen draws.
 */
package com.lorvalix.latestringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Native graphics give decoded resources real bitmaps, so the width of each tile image can be
 * checked.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTestBase {

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void launchWritesCountersOpensMainScreenAndSetsWeeklyReminder() {
        Act_main main = launch();

        assertEquals(Act_main.class.getName(), main.getIntent().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // On a fresh process Splash writes these values; b1 starts at 5, which the interstitial
        // count in PlayTest builds on.
        assertEquals("0", splash.read("FileRead"));
        assertEquals("0", splash.read("started"));
        assertEquals("5", splash.read("b1"));
        assertEquals("99", splash.read("b2"));
        // The reminder is booked after launch returns, so nothing is scheduled yet; idling three
        // seconds lets that step run.
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms().getScheduledAlarms();
        assertEquals(2, set.size());
        List<Integer> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        for (ShadowAlarmManager.ScheduledAlarm alarm : set) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            // 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week, so each alarm repeats on its own
            // weekday.
            assertEquals(604800000, alarm.interval);
            assertEquals(NotifReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            day.setTimeInMillis(alarm.triggerAtTime);
            days.add(day.get(Calendar.DAY_OF_WEEK));
        }
        assertTrue(days.containsAll(Arrays.asList(Calendar.WEDNESDAY, Calendar.SATURDAY)));
        // FLAG_NO_CREATE returns null unless a PendingIntent for this request code and
        // NotifReceiver intent is already registered, so a non-null result shows the reminder
        // exists.
        assertNotNull(PendingIntent.getBroadcast(app, 777777, new Intent(app, NotifReceiver.class), PendingIntent.FLAG_NO_CREATE));
    }

    @Test
    public void launchLeavesAnExistingReminderAlone() {
        // The same request code and intent are registered first, so launch should find them and
        // book nothing more; trigger time 1234 shows which alarm survived.
        PendingIntent existing = PendingIntent.getBroadcast(app, 777777, new Intent(app, NotifReceiver.class), 0);
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP, 1234L, 604800000, existing);

        launch();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals(1, alarms().getScheduledAlarms().size());
        assertEquals(1234L, alarms().getNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void reminderDateIsALaterDayAt1845NeverWithinADay() {
        launch();
        // The date must be at least 24 hours ahead and less than 15 days from now. On a Tuesday at
        // 19:00, the next day's 18:45 is only 23 hours 45 minutes away, so only the Wednesday a
        // week later, about 7 days 23 hours 45 minutes off, passes.
        long inADay = System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
        for (boolean saturday : new boolean[] {true, false}) {
            Calendar date = splash.ActionDate(saturday);
            assertEquals(saturday ? Calendar.SATURDAY : Calendar.WEDNESDAY, date.get(Calendar.DAY_OF_WEEK));
            assertEquals(18, date.get(Calendar.HOUR_OF_DAY));
            assertEquals(45, date.get(Calendar.MINUTE));
            assertTrue(date.getTimeInMillis() >= inADay);
            assertTrue(date.getTimeInMillis() < inADay + 14 * 24 * 60 * 60 * 1000L);
        }
    }

    @Test
    public void reminderAlarmPostsNotificationThatOpensSplash() throws Exception {
        launch();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // Sending the next alarm's PendingIntent delivers the broadcast as a fired alarm would;
        // the extra second lets the receiver post its notification.
        alarms().peekNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(777777);
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        // The text may be any one of three strings.
        assertTrue(Arrays.asList(app.getString(R.string.not1), app.getString(R.string.not2), app.getString(R.string.not3))
                .contains(notification.extras.getString(Notification.EXTRA_TEXT)));
        assertEquals(R.drawable.ic_launcher, notification.icon);
        assertEquals(Splash.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FlurryAgent");
        assertEquals("Show Notification0:1", events.get(events.size() - 1).msg);
    }

    @Test
    public void mainScreenShowsTitleTilesVolumeAndBanner() {
        Act_main main = launch();

        TextView title = (TextView) main.findViewById(R.id.title);
        assertEquals(app.getString(R.string.app_name), title.getText().toString());
        assertTrue(title.getTypeface().isBold());

        String[] names = app.getResources().getStringArray(R.array.names);
        assertEquals(names.length, tiles(main));
        for (int i = 0; i < names.length; i++) {
            View tile = tile(main, i);
            assertEquals(names[i], ((TextView) tile.findViewById(R.id.grid_title)).getText().toString());
            // Each tile image must decode to a bitmap 96 pixels wide.
            assertEquals(96, ((BitmapDrawable) tile.findViewById(R.id.object).getBackground()).getBitmap().getWidth());
        }

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), ((SeekBar) main.findViewById(R.id.volumebar)).getMax());
        assertTrue(((LinearLayout) main.findViewById(R.id.ads)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        // Refreshes the banner, then idles 30 seconds so that any delayed steps run before the
        // banner's visibility is read.
        ad_cfam.osvezi_FbBanner();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(ad_cfam.mAdView.isShown());
    }
}
