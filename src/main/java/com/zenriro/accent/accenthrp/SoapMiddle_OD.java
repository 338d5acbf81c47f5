/*
 * Submits one OD request on a background thread: invtokeSubmitOD stores thirteen values, and run
 * passes them in that order to WebService.invtokeSubmitOD. The reply, or the text of any
 * exception, goes into ODApplication.rslt, and ODApplication.thread is then set to "done" in both
 * outcomes. The values must be stored before the thread is started, because run only reads the
 * fields.
 */
package com.zenriro.accent.accenthrp;

import android.util.Log;

public class SoapMiddle_OD extends Thread {


    /**
     * Created inside run, so each submission uses its own WebService instance.
     */
    private  WebService cs;

    private  String DomainName;
    private  String EmpId;
    private  String mPurpose;
    private  String mPlace;
    private  String mClientName;
    private  String mPerson;
    private  String mCalDeparturedate;
    private  String mCalreturningdate;
    private  String mFromTime;
    private  String mToTime;
    private  String mLatitude;
    private  String mLongitude;
    private  String mLocationAddress;



    public  void run()
    {
        try
        {
            Log.d("my Tag", "Run Thread OD");
            cs=new WebService();

            String response= cs.invtokeSubmitOD(DomainName,EmpId,mPurpose,mPlace,mClientName,mPerson,mCalDeparturedate,mCalreturningdate,mFromTime,mToTime,mLatitude,mLongitude,mLocationAddress);
            ODApplication.rslt= response;
        }
        catch (Exception e)
        {
            ODApplication.rslt =e.toString();
        }


        // Set after the try/catch, so a caller waiting for "done" always finds rslt already
        // written.
        ODApplication.thread="done";
    }


    public  void invtokeSubmitOD(String DomainName,String EmpId,String mPurpose,
                                 String mPlace,String mClientName,String mPerson,
                                 String mCalDeparturedate,String mCalreturningdate,String mFromTime,
                                 String mToTime,String mLatitude,String mLongitude, String mLocationAddress)
    {
        // Only stores the values and sends nothing; the request is made when the thread is
        // started.
        Log.d("my Tag", "Called Thread OD");
        this.DomainName=DomainName;
        this.EmpId=EmpId;
        this.mPurpose=mPurpose;
        this.mPlace=mPlace;
        this.mClientName=mClientName;
        this.mPerson=mPerson;
        this.mCalDeparturedate=mCalDeparturedate;
        this.mCalreturningdate=mCalreturningdate;
        this.mFromTime=mFromTime;
        this.mToTime=mToTime;
        this.mLatitude=mLatitude;
        this.mLongitude=mLongitude;
        this.mLocationAddress=mLocationAddress;

    }
}
