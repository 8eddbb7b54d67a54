/*
 * Runs on launch: it checks whether the weekly notification alarm already exists and, if not,
 * schedules two weekly NotifReceiver alarms 3 seconds later. It then writes fixed starting values
 * into several private files, starts Act_main and finishes itself. ActionDate computes each
 * alarm's first firing time, and SetNotification registers it with AlarmManager.
 */
package com.lorvalix.latestringtones;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class Splash extends Activity {

    ImageView  splash;
    RotateAnimation rotate, rotateBack;
    AlphaAnimation  alphaanimation;
    boolean animacija = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.splash);

        PendingIntent pendingIntent_Notif = null;
        boolean alarmUp = false;

        // If the PendingIntent already exists
        pendingIntent_Notif = PendingIntent.getBroadcast(getApplicationContext(), 777777 ,
                new Intent(this, NotifReceiver.class),
                PendingIntent.FLAG_NO_CREATE);

        // FLAG_NO_CREATE returns null unless a matching broadcast PendingIntent with request code
        // 777777 exists. That code is the one SetNotification gives the Saturday alarm.
        if(pendingIntent_Notif != null) {
            alarmUp = true;
        }

        // When the alarm already exists, the posted runnable is empty, so nothing is rescheduled.
        if(alarmUp){
            Log.e("alarm", "App already have alarm");

            Handler hn = new Handler();
            hn.postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 3000);
        }else {

            Handler hn = new Handler();
            hn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // ActionDate(false) gives the Wednesday time and ActionDate(true) the Saturday
                    // time. They get different request codes, so the second call does not cancel
                    // the first.
                    SetNotification(ActionDate(false));
                    SetNotification(ActionDate(true));
                }
            }, 3000);
        }

        // Each launch overwrites these files with the same fixed values.
        write("0", "FileRead");
        write("0", "started");
        write("0", "int_on_first_start");
        write("5","b1");
        write("99","b2");

        startActivity(new Intent(this, Act_main.class));
        finish();
    }

// Weekly notification starting at the given date

    public void SetNotification(Calendar gdje) {

        Intent intent = new Intent(this, NotifReceiver.class);
        // Saturday alarms use request code 777777 and all other days use 777778.
        // FLAG_CANCEL_CURRENT replaces any earlier intent with the same code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), gdje.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY ? 777777 : 777778, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP fires at wall-clock time even when the device sleeps, and repeats every
        // INTERVAL_DAY × 7, one week.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, gdje.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);

    }

    public Calendar ActionDate(boolean sat) {

        Calendar currentTime = Calendar.getInstance();
        Calendar tempTime = Calendar.getInstance();

        if (sat) { //if true is Saturday

            // Setting DAY_OF_WEEK moves within the current calendar week, and the +1 day below
            // turns Friday into Saturday and Tuesday into Wednesday.
            tempTime.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

        }else
            tempTime.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);   // if false is third day in week

        tempTime.set(Calendar.HOUR_OF_DAY, 18);
        tempTime.set(Calendar.MINUTE, 45);
        tempTime.set(Calendar.SECOND, 0);

        // wait next cycle
        tempTime.add(Calendar.DAY_OF_MONTH, 1);

        // For example, with false on a Wednesday at 10:00, the date becomes Wednesday 18:45 today.
        // That is under one day ahead, so 7 days are added and the first alarm is next Wednesday
        // 18:45.
        if (tempTime.getTimeInMillis() - currentTime.getTimeInMillis() <= 0) tempTime.add(Calendar.DAY_OF_MONTH, 7); // if is today or before

        else if (tempTime.getTimeInMillis() - currentTime.getTimeInMillis() < AlarmManager.INTERVAL_DAY) { // if is tomorrow
            tempTime.add(Calendar.DAY_OF_MONTH, 7);
        }

        DateFormat df = new SimpleDateFormat("EEE yyyy/MM/dd HH:mm:ss");
        Log.e("ALARM", df.format(tempTime.getTime()));

        // Initializes Flurry and logs the chosen first firing time, so this runs once for each
        // ActionDate call.
        String flurryAnalyticsID = this.getApplicationContext().getResources().getString(R.string.Analytics);
        FlurryAgent.init( this, flurryAnalyticsID);

        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("Date set", df.format(tempTime.getTime()) );
        FlurryAgent.logEvent("Alarm Set ->", articleParams );

        return tempTime;

    }

    public void write(String cont, String fileName) {

        FileOutputStream fos;

        try {
            // MODE_PRIVATE overwrites any existing file of that name. On failure, the stack trace
            // is printed and the file is left as it was.
            fos = openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(cont.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String read(String file_name) {

        FileInputStream fis;
        String content = "";
        try {
            fis = openFileInput(file_name);
            // The buffer is sized from available() at open time. The text is built with the
            // platform default charset.
            byte[] input = new byte[fis.available()];

            while (fis.read(input) > 0) {
            }
            fis.close();
            content += new String(input);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns an empty string when the file is missing or reading fails.
        return content;
    }

}
