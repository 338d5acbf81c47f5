package com.zenriro.accent.accenthrp;

import android.support.v7.app.AppCompatActivity;

public class ProfileImage extends AppCompatActivity {
    public static String rslt;
    public static String thread;
}
