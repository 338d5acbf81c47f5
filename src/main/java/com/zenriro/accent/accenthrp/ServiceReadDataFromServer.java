package com.zenriro.accent.accenthrp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;

public class ServiceReadDataFromServer extends Service {
    public static String rslt;
    public static volatile String thread;

    private static String PREF_LASTDATE = "lastdate";
    private static String CHANNEL_ID = "approvals";

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences settings = getSharedPreferences(LoginActivity.PREFS_NAME, MODE_PRIVATE);
        String username = settings.getString(LoginActivity.PREF_USERNAME, null);
        if (username != null) {
            ReadNotifications(settings, username);
        }
        stopSelf();
        return START_NOT_STICKY;
    }

    private void ReadNotifications(SharedPreferences settings, String username)
    {
        String lastDate = settings.getString(PREF_LASTDATE, "");
        try {
            thread = "START";
            SoapMiddle_AttendanceCard card = new SoapMiddle_AttendanceCard(19);
            card.join();
            card.invtokeReadNotificationData(settings.getString(LoginActivity.PREF_COMPANY, ""), username, settings.getString(LoginActivity.PREF_PASSWORD, ""), lastDate);
            card.start();
            while (thread == "START") { try {  Thread.sleep(2); } catch (Exception ex) { rslt = "Failed2"; }  }
        } catch (Exception er) { er.printStackTrace(); }

        try {
            JSONArray jsonArray = new JSONObject(rslt).getJSONArray("Table");
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Requests for approval", NotificationManager.IMPORTANCE_DEFAULT));
            }
            Intent open = new Intent(this, LoginActivity.class);
            open.putExtra("IsFromNotification", "1");
            open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pending = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE);
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objects = jsonArray.getJSONObject(i);
                manager.notify(objects.getInt("RequestId"), new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_approvals)
                        .setContentTitle("Request for approval")
                        .setContentText(objects.getString("Message"))
                        .setContentIntent(pending)
                        .setAutoCancel(true)
                        .build());
                String requestDate = objects.getString("RequestDate");
                if (lastDate.equals("") || format.parse(requestDate).after(format.parse(lastDate))) { lastDate = requestDate; }
            }
            settings.edit().putString(PREF_LASTDATE, lastDate).commit();
        } catch (Exception er) { Log.e("my Tag", String.valueOf(er.getMessage())); }
    }
}
