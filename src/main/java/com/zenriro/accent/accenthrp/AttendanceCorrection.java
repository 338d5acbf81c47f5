/*
 * Lets an employee ask for a correction to the punch-in and punch-out of the date passed in the
 * SelectedDate extra. onCreate builds the two date spinners around that date. fillDayAttnDetail
 * then fetches the recorded times and may move the spinner selections. onClick opens time pickers,
 * goes back, or calls SubmitAttendanceCorrection. Both fetch and submit block on the static thread
 * flag and read the reply from rslt. A successful submit hands over to SucessMessageActivity. The
 * spinner lists must exist before any setSelection call, because selections are found by indexOf
 * in those lists.
 */
package com.zenriro.accent.accenthrp;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendanceCorrection extends AppCompatActivity implements View.OnClickListener{

    private Spinner drpInDate;
    private Spinner drpOutDate;
    /**
     * Backing lists of the two spinners, in spinner order; setSelection positions come from
     * indexOf into them.
     */
    List<String> newInDates;
    List<String> newOutDates;

    /**
     * Handshake flag: set to START before each request, and the wait loops spin until it holds
     * anything else. volatile makes a write from another thread visible to the waiting loop.
     */
    public static volatile String thread;
    /**
     * Reply text read once the wait ends; the wait loops themselves only put Failed2 here, and
     * only when a sleep throws.
     */
    public static String rslt;
    /**
     * Values from the last fetch; SubmitAttendanceCorrection compares the edited times against
     * sInTime and sOutTime to decide which side is a request.
     */
    String sInDate,sInTime,sOutDate,sOutTime;

    private EditText txtAttnDate;
    private EditText InTime;

    private EditText OutTime;
    private EditText txtRemark;

    private Button btnSubmit;
    private ImageView btnBack;

    private Calendar calendar;
    private int year, month, day;
    private DatePicker datePicker;
    private int mHour, mMinute,mDay,mMonth,mYear;
    /**
     * 3 when the In field opened the picker, 4 for Out; the picker callback reads it later to know
     * which field to fill.
     */
    private int SetDateCalledby;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_correction);

        getSupportActionBar().hide();

        txtAttnDate = (EditText) findViewById(R.id.txtAttnDate);
        InTime = (EditText) findViewById(R.id.InTime);
        OutTime = (EditText) findViewById(R.id.OutTime);
        txtRemark=(EditText) findViewById(R.id.txtRemark);

        drpInDate =(Spinner) findViewById(R.id.drpInDate);
        drpOutDate =(Spinner) findViewById(R.id.drpOutDate);

        btnBack = (ImageView) findViewById(R.id.btnBack);

        btnSubmit = (Button) findViewById(R.id.email_sign_in_button);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);


        // Without extras no date is shown, the spinner lists stay null and nothing is fetched.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null)
        {
            String sSelectedDate = bundle.getString("SelectedDate");
            txtAttnDate.setText(sSelectedDate);
            // Both lists must be built here, before the setSelection calls below take indexes from
            // them.
            fillIndate(sSelectedDate);
            fillOutdate(sSelectedDate);
            // The In list is next day, selected day, previous day, so the selected date normally
            // lands at index 1; in the Out list it is index 0.
            drpInDate.setSelection(newInDates.indexOf(sSelectedDate));
            drpOutDate.setSelection(newOutDates.indexOf(sSelectedDate));
            // Runs the fetch on the calling thread; the dates it returns can replace the
            // selections just made.
            fillDayAttnDetail(sSelectedDate);

        }

        // Tapping a time field opens a picker instead of a keyboard.
        SetControlProperty(InTime);
        SetControlProperty(OutTime);


        btnBack.setOnClickListener(this);

        btnSubmit.setOnClickListener(this);

        sInDate="";
    }

    /**
     * Builds the Out choices as the selected date followed by the next day; Calendar.add rolls
     * month and year, so a month's last day is followed by the 1st of the next month.
     */
    private void fillOutdate(String sSelectedDate) {

        newOutDates = new ArrayList<String>();


        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        // Added before parsing, so if parsing fails the list still holds the selected date alone.
        newOutDates.add(sSelectedDate);
        try {

            Date strDate = formatter.parse(sSelectedDate);
            Calendar c = Calendar.getInstance();
            c.setTime(strDate);
            c.add(Calendar.DATE, 1);
            Date newdate = c.getTime();
            String sNextDate = formatter.format(newdate);
            newOutDates.add(sNextDate);


        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,newOutDates);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        drpOutDate.setAdapter(dataAdapter);

    }

    /**
     * Builds the In choices in the order next day, selected day, previous day; if parsing fails
     * the list stays empty.
     */
    private void fillIndate(String sSelectedDate) {

        newInDates = new ArrayList<String>();

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

        try {

            Date strDate = formatter.parse(sSelectedDate);
            Calendar c = Calendar.getInstance();
            c.setTime(strDate);
            c.add(Calendar.DATE, 1);
            Date newdate = c.getTime();
            String sNextDate = formatter.format(newdate);
            newInDates.add(sNextDate);

            newInDates.add(sSelectedDate);

            // Resets c to the parsed date because the add above moved it a day ahead; without
            // this, adding -1 would give the selected date again.
            c.setTime(strDate);
            c.add(Calendar.DATE, -1);
            Date newdate2 = c.getTime();
            String sPreviousDate = formatter.format(newdate2);
            newInDates.add(sPreviousDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,newInDates);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        drpInDate.setAdapter(dataAdapter);
    }


    /**
     * Blocks focus, selection and keyboard input but keeps the field clickable, so a tap reaches
     * onClick and its time picker.
     */
    private void SetControlProperty(EditText selectedControl){
        selectedControl.setTextIsSelectable(false);
        selectedControl.setFocusable(false);
        selectedControl.setFocusableInTouchMode(false);
        selectedControl.setClickable(true);
        selectedControl.setLongClickable(false);
        selectedControl.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        // Every click but Back is checked here first. With no network, nothing else in this method
        // runs.
        CommanClass oCommanClass = new CommanClass(AttendanceCorrection.this,this);
        if (v != btnBack && !oCommanClass.isInternetConnection())
        {
            Toast oToast = Toast.makeText(getApplicationContext(),"Please check Internet Connection.",Toast.LENGTH_LONG);
            oToast.show();
            return;
        }

        //Button
       if (v == btnSubmit) {

           SubmitAttendanceCorrection();

        }

       else if (v == btnBack) {

           super.onBackPressed();

       }

        else if (v == InTime) {

            // Remembers which field asked, because the dialog callback runs later, after onClick
            // has returned.
            SetDateCalledby=3;
        }
        else if (v == OutTime) {

            SetDateCalledby=4;

        }

        //Date & Time
        if(v == InTime || v == OutTime) {

            // Get Current Time
            final Calendar c = Calendar.getInstance();
            // The picker always opens at the current time, not at the time already in the field.
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);


            // The false argument asks for 12-hour display; onTimeSet still receives hourOfDay in
            // the 0-23 range.
            TimePickerDialog timePickerDialog = new TimePickerDialog(this,
                    new TimePickerDialog.OnTimeSetListener() {

                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay,
                                              int minute) {
                            if(SetDateCalledby == 3)
                            {
                                // Written without zero padding, so hour 9 and minute 5 give 9:5.
                                InTime.setText(hourOfDay + ":" + minute);
                            }
                            else if(SetDateCalledby == 4)
                            {
                                OutTime.setText(hourOfDay + ":" + minute);
                            }

                        }
                    }, mHour, mMinute, false);

            // Show time picker dialog
            timePickerDialog.show();

        }


    }

    /**
     * Fetches the recorded attendance for sSelectedDate and copies times and dates into the form.
     */
    private void fillDayAttnDetail(String sSelectedDate)
    {

        try {
            thread = "START";
            SoapMiddle_AttendanceCard soapMiddle = new SoapMiddle_AttendanceCard(16);
            soapMiddle.join();
            soapMiddle.invtokeEmpDayStatus(LoginActivity.sDomainName,LoginActivity.sEmpId,sSelectedDate);
            soapMiddle.start();
            // Blocks the calling thread, polling every 2 ms until thread leaves START; nothing
            // here limits how long it waits.
            while (thread == "START") {
                try {
                    Thread.sleep(2);   //1000 = 1 Second
                } catch (Exception e) {
                    rslt = "Failed2";
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String str = rslt.toString();
        Log.d("my Tag", str);

        JSONArray jsonArray;
        try {
            JSONObject jobj = new JSONObject(str);
            jsonArray = jobj.getJSONArray("Table");

            // Each row overwrites the fields, so with several rows the last one wins.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                sInTime = jsonObject.getString("InTime");
                InTime.setText(sInTime);

                sOutTime = jsonObject.getString("OutTime");
                OutTime.setText(sOutTime);

                sInDate = jsonObject.getString("AttnStartDate");
                // An empty date keeps the selection made in onCreate.
                if(!sInDate.equals(""))
                {
                    drpInDate.setSelection(newInDates.indexOf(sInDate));
                }



                sOutDate = jsonObject.getString("AttnEndDate");
                if(!sOutDate.equals(""))
                {
                    drpOutDate.setSelection(newOutDates.indexOf(sOutDate));
                }



            }

        } catch (Exception e) {
            // Parse or key errors are only logged; the form keeps whatever it held.
            Log.e("my Tag", e.getMessage());
        }
    }


    /**
     * Works out which sides changed, validates them, sends the request and reports the reply.
     */
    private void SubmitAttendanceCorrection() {

        String sErrMsg;
        Toast oToast;

        String sIsInRequest,sIsOutRequest;

        sIsInRequest="0";
        sIsOutRequest="0";



        // A side counts as a request only when its text differs from the fetched value; e.g.
        // fetched 9:30 edited to 9:45 sets sIsInRequest to 1, while unchanged text leaves 0.
        if (!InTime.getText().toString().equals(sInTime)) {

            // If nothing was fetched, sInTime is null, so an untouched empty field lands here and
            // shows Select In Time.
            if(isEmptyString(InTime.getText().toString()))
            {
                sErrMsg = "Select In Time";
                oToast = Toast.makeText(getApplicationContext(), sErrMsg, Toast.LENGTH_SHORT);
                oToast.setGravity(Gravity.CENTER, 0, 0);
                oToast.show();
                return;
            }
            else
            {
                sIsInRequest="1";
            }

        }


        if (!OutTime.getText().toString().equals(sOutTime)) {

            if(isEmptyString(OutTime.getText().toString()))
            {
                sErrMsg = "Select Out Time";
                oToast = Toast.makeText(getApplicationContext(), sErrMsg, Toast.LENGTH_SHORT);
                oToast.setGravity(Gravity.CENTER, 0, 0);
                oToast.show();
                return;
            }
            else {
                sIsOutRequest="1";
            }

        }

        // Neither time differs from the fetched record, so there is nothing to send.
        if(sIsOutRequest.equals("0") && sIsInRequest.equals("0"))
        {
            sErrMsg = "Select In or Out Time";
            oToast = Toast.makeText(getApplicationContext(), sErrMsg, Toast.LENGTH_SHORT);
            oToast.setGravity(Gravity.CENTER, 0, 0);
            oToast.show();
            return;
        }
        // Stays empty if the address lookup throws; the request is still sent with it.
        String sIPAddress = "";
        try
        {
            CommanClass oCommanClass = new CommanClass();
            sIPAddress = oCommanClass.getIPAddress(true);


        }
        catch (Exception e)
        {

        }
        try {

            thread = "START";
            SoapMiddle_AttendanceCard soapMiddle = new SoapMiddle_AttendanceCard(17);
            soapMiddle.join();
            soapMiddle.invtokeAttnCorrection(LoginActivity.sDomainName,LoginActivity.sEmpId
                    ,LoginActivity.sUserId
                    ,txtAttnDate.getText().toString()
                    ,sIsInRequest
                    ,sIsOutRequest
                    ,drpInDate.getSelectedItem().toString()
                    ,drpOutDate.getSelectedItem().toString()
                    ,InTime.getText().toString()
                    ,OutTime.getText().toString()
                    ,txtRemark.getText().toString()
                    ,sIPAddress

            );
            soapMiddle.start();
            // Same blocking poll as in fillDayAttnDetail.
            while (thread == "START") {
                try {
                    Thread.sleep(2);   //1000 = 1 Second
                } catch (Exception e) {
                    rslt = "Failed2";
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("my Tag", e.getMessage());
            // If sending throws, the method returns without telling the user.
            return;
        }

        String str = rslt.toString();
        Log.d("my Tag", str);

        JSONArray jsonArray;
        try {
            JSONObject jobj = new JSONObject(str);
            jsonArray = jobj.getJSONArray("AttnMessage");

            // Each row is handled on its own: status 1 opens the success screen, any other value
            // shows the server's AttnResultMsg.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String status = jsonObject.getString("AttnResult");

                String AttnResultMsg = jsonObject.getString("AttnResultMsg");

                if ("1".equals(status)) {


                    // The static fields are set before starting the activity so they are in place
                    // when it opens.
                    SucessMessageActivity.sFinalMessage="Your Attendance Correction Request Added Sucessfully";
                    SucessMessageActivity.sSourceActivity="AC";
                    Intent intent = new Intent(this, SucessMessageActivity.class);
                    startActivity(intent);
                }
                else
                {
                    oToast = Toast.makeText(getApplicationContext(),AttnResultMsg,Toast.LENGTH_SHORT);
                    oToast.setGravity(Gravity.CENTER,0,0);
                    oToast.show();
                }

            }

        } catch (Exception e) {
            // Any parse or key error, including a reply such as Failed2 that is not JSON, is shown
            // as a network problem.
            oToast = Toast.makeText(getApplicationContext(),"Network problem.",Toast.LENGTH_LONG);
            oToast.show();
            Log.e("my Tag", e.getMessage());
        }

    }

    /**
     * Counts null, whitespace-only and the literal text null as empty; e.g. " null " is empty
     * after trimming.
     */
    public static boolean isEmptyString(String text) {
        return (text == null || text.trim().equals("null") || text.trim().length() <= 0);
    }
}
