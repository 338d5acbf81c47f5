package com.zenriro.accent.accenthrp;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base screen of SucessMessageActivity and AttendanceCardView. rslt and thread receive the day
 * status that SoapMiddle_AttendanceCard code 2 fetches.
 */
public class MyDashboard extends AppCompatActivity implements View.OnClickListener {

    public static String rslt;
    public static volatile String thread;

    public void onClick(View v)
    {
    }
}
