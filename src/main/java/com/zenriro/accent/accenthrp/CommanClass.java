/*
 * Shared helpers for the app's screens: a popup menu and a bottom-menu router that open other
 * screens, logout with stored-credential clearing, a session check, a device IP lookup and a
 * connectivity test. Methods that open screens or read system services use ccontext and cPage, so
 * they need the two-argument constructor. The no-argument constructor suits the static helpers.
 */
package com.zenriro.accent.accenthrp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class CommanClass {
    public Context ccontext;
    public Activity  cPage;
    /**
     * Preference file name and keys; ForgetMe nulls these three keys in that file.
     */
    public static String PREFS_NAME = "accethrppre";
    public static String PREF_USERNAME = "username";
    public static String PREF_COMPANY = "company";
    public static String PREF_PASSWORD = "password";


    public CommanClass() {

    }

    public CommanClass(Activity activity,Context context)
    {
            ccontext = context;
            cPage = activity;
    }
    /**
     * Item titles added here are matched again in the listener below, so both sets of strings must
     * stay identical.
     */
    public void setPouup(View v)
    {


        PopupMenu popup = new PopupMenu(cPage, v);

        popup.getMenu().add("Attendance Card");
        popup.getMenu().add("My Leave Balance");
        popup.getMenu().add("Change Profile Pic");
        popup.getMenu().add("Logout");
        popup.show();

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {


                if(item.getTitle() == "Change Profile Pic")
                {

                    Intent intent = new Intent(cPage, ProfileImage.class);
                    ccontext.startActivity(intent);

                }
                else if(item.getTitle() == "Logout")
                {

                    // Clears the in-memory session ids and the stored credentials before opening
                    // the login screen, so nothing remembered is left to reuse.
                    LoginActivity.sEmpId="";
                    LoginActivity.sUserId="";
                    ForgetMe();
                    Intent intent = new Intent(cPage, LoginActivity.class);
                    ccontext.startActivity(intent);

                }

                else if(item.getTitle() == "Attendance Card")
                {

                    Intent intent = new Intent(cPage, AttendanceCard.class);
                    ccontext.startActivity(intent);

                }

                else if(item.getTitle() == "My Leave Balance")
                {

                    Intent intent = new Intent(cPage, myLeaveBalance.class);
                    ccontext.startActivity(intent);

                }


                // Returns true for every item, so each tap counts as handled.
                return true;
            }
        });


    }

    /**
     * Putting null removes each key, and commit writes the change synchronously.
     */
    public void ForgetMe(){
        SharedPreferences settings = ccontext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        settings.edit()
                .putString(PREF_USERNAME, null)
                .putString(PREF_PASSWORD, null)
                .putString(PREF_COMPANY, null)
                .commit();

    }

    /**
     * 1 opens the dashboard, 2 the user's pending requests, 3 items pending approval; any other id
     * does nothing.
     */
    public void OpenNewActivityFromButtom(int iSelectedMenuID){
        if(iSelectedMenuID == 1){
            Intent intent = new Intent(this.cPage, maindashboard.class);
            ccontext.startActivity(intent);
        }


        else if(iSelectedMenuID == 2) {
            Intent intent = new Intent(this.cPage, MyAllPendingRequests.class);
            ccontext.startActivity(intent);
        }
        else if(iSelectedMenuID == 3) {
            Intent intent = new Intent(this.cPage, PendingForApproval.class);
            ccontext.startActivity(intent);
        }

    }

    //get ip
    public static String getIPAddress(boolean useIPv4) {
        // Returns the first non-loopback address of the requested family across all interfaces; an
        // IPv6 result is upper-cased with any zone suffix from % removed, e.g. fe80::1%wlan0
        // becomes FE80::1.
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();

                        // A colon in the text marks the address as IPv6.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        } // for now eat exceptions
        // Empty when no address matches or when enumeration throws.
        return "";
    }


    // Check Login
    public void CheckLogin()
    {

        Log.d("my Tag", "bef:" + LoginActivity.sEmpId);
        // Missing also covers blank text and the literal null; in that case all three session
        // fields are reset and the login screen opens, while the caller carries on.
        if(isEmptyString(LoginActivity.sEmpId))
        {
            LoginActivity.sEmpId="";
            LoginActivity.sUserId="";
            LoginActivity.sDomainName="";

            Intent intent = new Intent(this.cPage, LoginActivity.class);
            ccontext.startActivity(intent);

        }
    }


    public static boolean isEmptyString(String text) {
        return (text == null || text.trim().equals("null") || text.trim().length() <= 0);
    }

    /**
     * Only an active Wi-Fi or mobile network counts; no active network, or any other type such as
     * Ethernet, returns false.
     */
    public boolean isInternetConnection(){
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ccontext.getSystemService(ccontext.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null)
        {
            if(activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI)
            {
                return true;
            }
            if(activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                return true;
            }
        }
        return false;
    }

}
