package com.zenriro.accent.accenthrp;

import android.util.Log;

/**
 * Worker thread that checks one login. Call CheckLogin before start(), because run() sends
 * whatever the fields hold at that moment.
 */
public class SoapMiddleMan extends Thread {


    private  WebService cs;

    private  String DomainName;
    private  String UserName;
    private  String Password;



    public  void run()
    {
        try
        {
            Log.d("my Tag", "Run Thread Login");
            cs=new WebService();

            // The reply, or the exception text on failure, goes to LoginActivity.rslt.
            LoginActivity.rslt= cs.invtokeCheckLogin(DomainName,UserName,Password);
        }
        catch (Exception e)
        {
            LoginActivity.rslt =e.toString();
        }


        // Set after rslt on both paths, so LoginActivity can poll this flag and then read the
        // result.
        LoginActivity.thread="done";
    }


    public  void CheckLogin(String DomainName,String UserName,String Password)
    {
        this.DomainName=DomainName;
        this.UserName=UserName;
        this.Password=Password;
    }
}
