/*
 * Starts ServiceReadDataFromServer whenever any broadcast reaches this receiver, passing no extras
 * from the received intent.
 */
package com.zenriro.accent.accenthrp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent in= new Intent(context,ServiceReadDataFromServer.class);
        context.startService(in); // executes the code in background
    }

}
