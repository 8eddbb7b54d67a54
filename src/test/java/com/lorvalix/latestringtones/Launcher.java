/*
 * Runs one launch and prints what it produced: the title, the name of each drawn tile and the
 * reminder alarms. It also saves a PNG of the main screen under target. It asserts nothing, so it
 * serves to look at the app rather than to test it.
 */
package com.lorvalix.latestringtones;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** Starts the app on its host, Robolectric, as a tap on its icon does: mvn test -Dtest=Launcher */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestBase {

    @Test
    public void start() throws Exception {
        Act_main main = launch();
        // Three seconds of fake time let the delayed reminder booking run and let frames lay out
        // the grid, whose children exist only once drawn.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        System.out.println("Title: " + ((TextView) main.findViewById(R.id.title)).getText());
        GridView grid = (GridView) main.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("Tile " + (i + 1) + ": " + ((TextView) grid.getChildAt(i).findViewById(R.id.grid_title)).getText());
        }
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // 86400000 ms is one day, so a weekly interval of 604800000 ms prints as 7.
            System.out.println("Reminder alarm: " + new Date(alarm.triggerAtTime) + ", every " + alarm.interval / 86400000 + " days");
        }

        View screen = main.getWindow().getDecorView();
        // The decor view already has its laid-out size, and native graphics make drawing into this
        // bitmap produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }
}
