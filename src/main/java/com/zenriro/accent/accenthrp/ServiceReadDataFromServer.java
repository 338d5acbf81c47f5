package com.zenriro.accent.accenthrp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ServiceReadDataFromServer extends Service {
    public static String rslt;
    public static String thread;

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
