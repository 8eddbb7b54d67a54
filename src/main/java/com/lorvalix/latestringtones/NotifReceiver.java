/*
 * Handles the broadcast from the weekly alarms by posting a notification that shows one of three
 * random messages and opens the Splash activity. It also records the event in a short Flurry
 * session.
 */
package com.lorvalix.latestringtones;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.flurry.android.FlurryAgent;

import java.util.Random;

public class NotifReceiver extends BroadcastReceiver {

    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {

        mContext = context;

        // nextInt(3) yields 0 to 2, so rn is 1, 2 or 3. That makes the default branch a fallback
        // that this range never reaches.
        int rn = 1 + new Random().nextInt(3);

        String notify = null;


        switch (rn) {
            case 1:
                notify = context.getResources().getString(R.string.not1);
                break;

            case 2:
                notify = context.getResources().getString(R.string.not2);
                break;

            case 3:
                notify = context.getResources().getString(R.string.not3);
                break;

            default:
                notify = context.getResources().getString(R.string.not1);
                break;
        }

        Intent notifintent = new Intent(context, Splash.class);

        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with request code
        // 0. FLAG_ONE_SHOT lets it be sent only once.
        notifintent.putExtra("not_id", 1);

        notifintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notifintent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker(notify)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(notify)
                .setContentIntent(pendingIntent)
                .setLights(Color.RED, 500, 500);

        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 777777 means each new notification replaces the previous one rather than
        // stacking.
        notificationManager.notify(777777, mBuilder.build());

        String flurryAnalyticsID = mContext.getResources().getString(R.string.Analytics);
        // The Flurry session is opened, one event is logged and the session is closed within this
        // single receive.
        FlurryAgent.init(mContext, flurryAnalyticsID);
        FlurryAgent.onStartSession(context, flurryAnalyticsID);
        FlurryAgent.logEvent("Show Notification0:1");
        FlurryAgent.onEndSession(context);
    }

}
