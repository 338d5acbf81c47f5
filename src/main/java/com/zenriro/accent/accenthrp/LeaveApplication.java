/*
 * Collects one leave request and sends it to the server. The from date arrives as the
 * "SelectedDate" extra, and the other fields come from spinners. Extra rows appear for half-day,
 * short-leave, comp-off and optional-holiday details. Each server-backed list, and the final
 * submission, starts a SoapMiddle_AttendanceCard worker with a numeric code and sleeps in 2 ms
 * steps until the static thread flag leaves "START", then parses the static rslt as JSON.
 * fillLeaveType records the comp-off and optional-holiday type names, which onItemSelected and
 * onClick compare against. fillShortLeavePeriod fills shortLeaveIds, which SubmitLeave indexes.
 * onClick runs its checks before it calls SubmitLeave.
 */
package com.zenriro.accent.accenthrp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaveApplication extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener{

    // Filled by the SOAP worker thread; thread leaves "START" once the response is ready
    public static String rslt;
    public static volatile String thread;
    /**
     * Multi-select list of comp-off entries, filled by fillCompOffList. onClick requires at least
     * one selection when the comp-off type is chosen, and SubmitLeave sends the joined selection
     * as CompOffDate.
     */
    private MultiSpinner drpCompOff;
    private Spinner drpOptionalHoliday;
    private EditText txtFromDate;
    /**
     * A spinner rather than a text field: fillTodate limits the choices to the from date and the
     * nine days after it.
     */
    private Spinner drpToDate;
    private Spinner drpLeaveMode;
    private Spinner drpLeaveType;
    private LinearLayout rowHalfdayPeriod;
    private LinearLayout rowShortdayPeriod;
    private LinearLayout rowCompOff;
    private LinearLayout rowOptionalHoliday;
    /**
     * Its visible text, not its checked state, is what SubmitLeave sends as DayPeriod.
     */
    private Switch switchDayPeriod;
    private Spinner drpShortdayPeriod;
    private Button btnSubmit;
    private Button Leave_Balance_button;
    private ImageView btnBack;
    /**
     * Built once in onCreate on the balance layout; only showLeavePopup shows or hides it.
     */
    private PopupWindow popup;
    private EditText txtRemark;
    /**
     * Name of the leave type whose row is flagged compensatory, set by fillLeaveType. While it is
     * null, equals(null) is false, so no comp-off row or check ever fires.
     */
    private static String compOffType;
    /**
     * Name of the leave type flagged as optional holiday; it behaves like compOffType, null
     * included.
     */
    private static String optionalHolidayType;
    /**
     * Server IDs in the same order as drpShortdayPeriod's entries, with "0" paired with "Select"
     * at position 0.
     */
    List<String> shortLeaveIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_application);

        getSupportActionBar().hide();
        txtFromDate=(EditText) findViewById(R.id.txtFromDate);
        drpToDate = (Spinner) findViewById(R.id.drpToDate);
        drpLeaveMode = (Spinner) findViewById(R.id.drpLeaveMode);
        drpLeaveType = (Spinner) findViewById(R.id.drpLeaveType);
        btnSubmit = (Button) findViewById(R.id.email_sign_in_button);
        Leave_Balance_button = (Button) findViewById(R.id.Leave_Balance_button);
        btnBack = (ImageView) findViewById(R.id.btnBack);
        txtRemark = (EditText) findViewById(R.id.txtRemark);

        rowHalfdayPeriod=(LinearLayout) findViewById(R.id.rowHalfdayPeriod);
        rowShortdayPeriod=(LinearLayout) findViewById(R.id.rowShortdayPeriod);
        rowCompOff=(LinearLayout) findViewById(R.id.rowCompOff);
        rowOptionalHoliday=(LinearLayout) findViewById(R.id.rowOptionalHoliday);
        drpCompOff=(MultiSpinner) findViewById(R.id.drpCompOff);
        drpOptionalHoliday=(Spinner) findViewById(R.id.drpOptionalHoliday);
        drpShortdayPeriod = (Spinner) findViewById(R.id.drpShortdayPeriod);

        // The extra must be in dd/MM/yyyy form for fillTodate to add the following days; without
        // extras the from date stays empty and drpToDate gets no adapter.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String item=extras.getString("SelectedDate");
            txtFromDate.setText(item);
            fillTodate(item);
        }

        // fillLeaveType blocks here until the server replies, so the screen appears only after the
        // leave types have loaded.
        fillLeaveMode();
        fillLeaveType();
        drpToDate.setFocusable(true);
        drpToDate.setFocusableInTouchMode(true);
        drpLeaveType.setFocusable(true);
        drpLeaveType.setFocusableInTouchMode(true);
        drpLeaveMode.setFocusable(true);
        drpLeaveMode.setFocusableInTouchMode(true);
        // Starts focus on the first choice the user has to make.
        drpLeaveMode.requestFocus();

        drpOptionalHoliday.setFocusable(true);
        drpOptionalHoliday.setFocusableInTouchMode(true);
        drpCompOff.setFocusable(true);
        drpCompOff.setFocusableInTouchMode(true);
        drpShortdayPeriod.setFocusable(true);
        drpShortdayPeriod.setFocusableInTouchMode(true);


        btnSubmit.setOnClickListener(this);
        Leave_Balance_button.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        switchDayPeriod=(Switch) findViewById(R.id.switchDayPeriod);

        // Only the label changes; that label becomes DayPeriod when the request is submitted.
        switchDayPeriod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    switchDayPeriod.setText("Second Half");
                }else{
                    switchDayPeriod.setText("First Half");
                }
            }
        });

        // Only these two spinners report selections to onItemSelected; changes in the other
        // spinners do not run it.
        drpLeaveMode.setOnItemSelectedListener(this);
        drpLeaveType.setOnItemSelectedListener(this);

        // The popup has a fixed 350 by 250 size, and its close button dismisses it.
        View v = getLayoutInflater().inflate(R.layout.activity_leave_balance_popup, null);
        popup = new PopupWindow();
        popup.setWindowLayoutMode(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        popup.setHeight(250);
        popup.setWidth(350);
        popup.setContentView(v);
        View cls_btn = v.findViewById(R.id.btnClose);
        cls_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        // Being focusable and outside-touchable lets a tap outside the popup dismiss it.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
    }

    /**
     * The labels are compared literally in onItemSelected, onClick and SubmitLeave ("Select",
     * "Half", "Short", "Full"), so renaming one here means renaming it there too.
     */
    private void fillLeaveMode() {
        final List<String> subjects = new ArrayList<String>();
        subjects.add("Select");
        subjects.add("Full");
        subjects.add("Half");
        subjects.add("Short");

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, subjects);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        drpLeaveMode.setAdapter(dataAdapter);

    }
    /**
     * Builds the leave-type list from the "Table" array of the leave-type response. The flags
     * are compared as text; getString turns a JSON boolean true into "true", so both forms match.
     * If the reply does not parse, only "Select" remains and submit can never pass the leave-type
     * check.
     */
    private void fillLeaveType() {
        final List<String> subjects = new ArrayList<String>();
        subjects.add("Select");

        try {
            // Set before the worker starts, so the wait loop below stops only after this call has
            // updated the flag.
            thread="START";
            // Create an instance on SOAP
            SoapMiddle_AttendanceCard httTrd = new SoapMiddle_AttendanceCard(7);
            httTrd.join();
            httTrd.invtokeLeaveBalance(LoginActivity.sDomainName, LoginActivity.sEmpId);
            httTrd.start();

            // Polls every 2 ms on the calling thread until the worker changes the flag.
            while (thread=="START")
            {
                try {
                    Thread.sleep(2);
                }catch (Exception ex){
                    // An interrupted sleep leaves "Failed2" in rslt. That text is not JSON, so
                    // parsing fails and only "Select" is offered, but the loop keeps waiting for
                    // the flag.
                    rslt ="Failed2";
                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        String responce = rslt.toString();
        Log.d("my Tag", "Leave Type");
        Log.d("my Tag", responce);

        try {
            JSONObject json = new JSONObject(responce);

            JSONArray jsonArray = json.getJSONArray("Table");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject c = jsonArray.getJSONObject(i);
                subjects.add(c.getString("LeaveType"));
                // Because this is an else-if, a row flagged both ways counts only as comp off.
                // When several rows carry the same flag, the last one wins.
                if(c.getString("IsCompensatory").equals("true")){
                    compOffType=c.getString("LeaveType");
                }else if(c.getString("IsOptionalHoliday").equals("true")){
                    optionalHolidayType=c.getString("LeaveType");
                }
            }
        } catch (Exception e) {
            Log.e("my Tag", e.getMessage());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, subjects);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        drpLeaveType.setAdapter(dataAdapter);
    }
    /**
     * No "Select" placeholder is added here, so an empty selection means no comp-off entry was
     * picked, which is what onClick tests with size 0.
     */
    private void fillCompOffList() {
        final List<String> subjects = new ArrayList<String>();

        try {
            // Uses the same start-and-poll pattern as fillLeaveType, with worker code 8.
            thread="START";
            // Create an instance on SOAP
            SoapMiddle_AttendanceCard httTrd = new SoapMiddle_AttendanceCard(8);
            httTrd.join();
            httTrd.invtokeCompOff(LoginActivity.sDomainName, LoginActivity.sEmpId);
            httTrd.start();

            while (thread=="START")
            {
                try {
                    Thread.sleep(2);
                }catch (Exception ex){
                    rslt ="Failed2";
                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        String responce = rslt.toString();
        Log.d("my Tag", responce);

        try {
            JSONObject json = new JSONObject(responce);

            JSONArray jsonArray = json.getJSONArray("Table");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject c = jsonArray.getJSONObject(i);
                // Each entry's text comes from the reply's "LeaveType" field; if parsing fails,
                // the list stays empty.
                subjects.add(c.getString("LeaveType"));
            }
        } catch (Exception e) {
            Log.e("my Tag", e.getMessage());
        }

        drpCompOff.setItems(subjects);
    }
    /**
     * Rebuilt each time the optional-holiday type is chosen, so the spinner is reset to "Select".
     */
    private void fillOptionalHoliday() {
        final List<String> subjects = new ArrayList<String>();
        subjects.add("Select");

        try {
            thread="START";
            // Create an instance on SOAP
            SoapMiddle_AttendanceCard httTrd = new SoapMiddle_AttendanceCard(9);
            httTrd.join();
            httTrd.invtokeOptionalHoliday(LoginActivity.sDomainName, LoginActivity.sEmpId);
            httTrd.start();

            while (thread=="START")
            {
                try {
                    Thread.sleep(2);
                }catch (Exception ex){
                    rslt ="Failed2";
                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        String responce = rslt.toString();
        Log.d("my Tag", responce);

        try {
            JSONObject json = new JSONObject(responce);

            JSONArray jsonArray = json.getJSONArray("Table");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject c = jsonArray.getJSONObject(i);
                // onClick splits this text on "-" and compares the first part with the from date,
                // so each entry is expected to start with the date in the from-date format.
                subjects.add(c.getString("OptinalDesc"));
            }
        } catch (Exception e) {
            Log.e("my Tag", e.getMessage());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, subjects);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        drpOptionalHoliday.setAdapter(dataAdapter);
    }

    /**
     * Entry i is the from date plus i days, and Calendar rolls into the next month. For example,
     * day 30 of a 30-day month gives 30, then 01 to 09 of the next month.
     */
    private void fillTodate(String sfromDate) {
        final List<String> subjects = new ArrayList<String>();
        subjects.add(sfromDate);

        SimpleDateFormat dateFormat=new SimpleDateFormat("dd/MM/yyyy");
        Date dt1=null;

        // Offer the from date plus the following nine days
        for(int i=1;i<10;i++) {
            try {
                // The string is parsed again on each pass. On the first failure the loop breaks,
                // so only the unparsed from date is offered.
                dt1 = dateFormat.parse(sfromDate);
                Calendar c = Calendar.getInstance();
                c.setTime(dt1);
                c.add(Calendar.DATE, i);
                subjects.add(dateFormat.format(c.getTime()));
            } catch (ParseException e) {
                e.printStackTrace();
                break;
            }
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, subjects);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        drpToDate.setAdapter(dataAdapter);
    }

    /**
     * Reads "Table1" of the short-leave-period reply (code 11). It is rebuilt on
     * every "Short" selection, replacing shortLeaveIds, which SubmitLeave indexes by spinner
     * position.
     */
    private void fillShortLeavePeriod() {
        // A new list on each call, so IDs from an earlier fetch can't line up with the new spinner
        // entries.
        shortLeaveIds = new ArrayList<String>();
        final List<String> subjects = new ArrayList<String>();
        subjects.add("Select");
        // Keeps position i of drpShortdayPeriod matched to position i of shortLeaveIds.
        shortLeaveIds.add("0");
        try {
            thread="START";
            // Create an instance on SOAP
            SoapMiddle_AttendanceCard httTrd = new SoapMiddle_AttendanceCard(11);
            httTrd.join();
            httTrd.invtokeLeaveBalance(LoginActivity.sDomainName, LoginActivity.sEmpId);
            httTrd.start();

            while (thread=="START")
            {
                try {
                    Thread.sleep(2);
                }catch (Exception ex){
                    rslt ="Failed2";
                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        String responce = rslt.toString();
        Log.d("my Tag", responce);

        try {
            JSONObject json = new JSONObject(responce);

            JSONArray jsonArray = json.getJSONArray("Table1");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject c = jsonArray.getJSONObject(i);
                subjects.add(c.getString("text"));
                // Text and ID are added together so the two lists stay the same length; a row with
                // a missing field stops the loop before either list grows.
                shortLeaveIds.add(c.getString("ID"));
            }
        } catch (Exception e) {
            Log.e("my Tag", e.getMessage());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, subjects);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        drpShortdayPeriod.setAdapter(dataAdapter);
    }

    /**
     * The connection check comes first and blocks every button but back, including the balance
     * popup. The submit checks run in a fixed order and stop at the first failure, focusing the
     * control to correct.
     */
    @Override
    public void onClick(View v) {
        // Built on every click just for the connection check.
        CommanClass common = new CommanClass(this, this);
        // Back is exempt, so the user can always leave the screen even while offline.
        if( v != btnBack && !common.isInternetConnection() ) {
            Toast.makeText(getApplicationContext(),"Please check Internet Connection.",Toast.LENGTH_LONG).show();
            return;
        }if (v == btnSubmit) {
            // These are the first two checks because every later one reads the selected mode or
            // type.
            if (drpLeaveMode.getSelectedItem().equals("Select")) {
                Toast.makeText(getApplicationContext(), "Select Leave Mode", Toast.LENGTH_LONG).show();
                drpLeaveMode.requestFocus();
                return;
            }
            else if (drpLeaveType.getSelectedItem().equals("Select")) {
                Toast.makeText(getApplicationContext(), "Select Leave Type", Toast.LENGTH_LONG).show();
                drpLeaveType.requestFocus();
                return;
            }
            else if(drpLeaveType.getSelectedItem().toString().equals(compOffType) && drpCompOff.getSelectedStrings().size()==0){
                Toast.makeText(getApplicationContext(), "Select Comp Off date", Toast.LENGTH_LONG).show();
                drpCompOff.requestFocus();
                return;
            }
            else if(drpLeaveType.getSelectedItem().toString().equals(optionalHolidayType) && drpOptionalHoliday.getSelectedItem().toString().equals("Select")){
                Toast.makeText(getApplicationContext(), "Select Optional Holiday", Toast.LENGTH_LONG).show();
                drpOptionalHoliday.requestFocus();
                return;
            }
            else if(!(txtFromDate.getText().toString().equals(drpToDate.getSelectedItem().toString())) &&
                    drpLeaveType.getSelectedItem().toString().equals(optionalHolidayType)){
                Toast.makeText(getApplicationContext(), "From date and To date must be same for Optional Holiday", Toast.LENGTH_LONG).show();
                drpToDate.requestFocus();
                return;
            }
            else if (txtRemark.getText().toString().length() == 0) {
                txtRemark.setError("Enter Purpose");
                return;
            }
            else if(drpLeaveType.getSelectedItem().equals(optionalHolidayType) &&
                    !(txtFromDate.getText().toString().equals(drpOptionalHoliday.getSelectedItem().toString().split("-")[0]))) {
                Toast.makeText(getApplicationContext(), "From date and Optional holiday date must be same ", Toast.LENGTH_LONG).show();
                drpOptionalHoliday.requestFocus();
                return;
            }
            else if(!(txtFromDate.getText().toString().equals(drpToDate.getSelectedItem().toString()))&& !drpLeaveMode.getSelectedItem().toString().equals("Full")){
                Toast.makeText(getApplicationContext(), "From date and To date must be same for Half/Short Leave", Toast.LENGTH_LONG).show();
                drpToDate.requestFocus();
                return;
            }
            else if(drpLeaveMode.getSelectedItem().toString().equals("Short") && drpShortdayPeriod.getSelectedItem().toString().equals("Select")){
                Toast.makeText(getApplicationContext(), "Select Short Leave Period", Toast.LENGTH_LONG).show();
                drpShortdayPeriod.requestFocus();
                return;
            }
            else {
                Log.d("my Tag","Leave submit called 1");
                SubmitLeave();
            }
        }
        else if(v== btnBack) {
            super.onBackPressed();
        }else if(v==Leave_Balance_button) {
            // The balance button opens LeaveBalancePopup as its own activity rather than the
            // in-window popup.
            startActivity(new Intent(this, LeaveBalancePopup.class));
        }
    }

    /**
     * Toggles the popup of the unfilled balance layout. The balance button opens LeaveBalancePopup,
     * which fills that layout.
     */
    private void showLeavePopup(View anchorView) {
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            popup.showAsDropDown(anchorView);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Logs the mode whichever spinner fired.
        Log.d("my Tag", drpLeaveMode.getSelectedItem().toString());
        if (parent == drpLeaveMode) {
            // Both rows are hidden first, so after any change only the row that matches the new
            // mode stays visible.
            rowShortdayPeriod.setVisibility(View.GONE);
            rowHalfdayPeriod.setVisibility(View.GONE);
            if (drpLeaveMode.getSelectedItem().toString().equals("Half")) {
                rowHalfdayPeriod.setVisibility(View.VISIBLE);
            }else if(drpLeaveMode.getSelectedItem().toString().equals("Short")){
                rowShortdayPeriod.setVisibility(View.VISIBLE);
                // The periods are fetched again on every "Short" selection, which resets the
                // choice to "Select".
                fillShortLeavePeriod();
            }
        } else if (parent == drpLeaveType) {
            // Applies the same hide-then-show rule to the type rows; selecting the comp-off or
            // optional-holiday type fetches its list again.
            rowCompOff.setVisibility(View.GONE);
            rowOptionalHoliday.setVisibility(View.GONE);
            if (drpLeaveType.getSelectedItem().toString().equals(compOffType)) {
                rowCompOff.setVisibility(View.VISIBLE);
                fillCompOffList();
            }else if(drpLeaveType.getSelectedItem().toString().equals(optionalHolidayType)){
                rowOptionalHoliday.setVisibility(View.VISIBLE);
                fillOptionalHoliday();
            }
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Gathers the form values, sends them with worker code 10, then reads the "LeaveMessage"
     * array. A LeaveResult of "1" opens the success screen; any other result shows the server's
     * message.
     */
    private void SubmitLeave() {
        String ipAddress="";
        try {
            CommanClass commanClass=new CommanClass();
            // If the address lookup fails, an empty string is sent instead.
            ipAddress= commanClass.getIPAddress(true);
        } catch (Exception e) {}

        String LeaveMode="",fromDate="",toDate="",LeaveType="",CompOffDate="";
        String remark="";
        String DayPeriod="";String ShortDayPeriod="";String sShortLeaveId="";
        try {
            if(drpLeaveMode.getSelectedItem().toString().equals("Short")){
                Log.d("my Tag","Called Short leave");
                // Maps the selected spinner position to its server ID through the parallel list
                // built by fillShortLeavePeriod.
                sShortLeaveId=shortLeaveIds.get(drpShortdayPeriod.getSelectedItemPosition());
            }
            if(drpLeaveType.getSelectedItem().toString().equals(compOffType)){
                CompOffDate=drpCompOff.getAllSlectedString();
            }
            thread="START";
            SoapMiddle_AttendanceCard httTrd = new SoapMiddle_AttendanceCard(10);
            LeaveMode=drpLeaveMode.getSelectedItem().toString();
            fromDate=txtFromDate.getText().toString();
            toDate=drpToDate.getSelectedItem().toString();
            LeaveType=drpLeaveType.getSelectedItem().toString();

            try {
                // The switch label is sent for every mode, not only for Half.
                DayPeriod=switchDayPeriod.getText().toString();
            } catch (Exception e) {

            }
            try{
                // Read for every mode. If the short-period spinner was never filled,
                // getSelectedItem returns null, the exception is swallowed, and an empty string is
                // sent.
                ShortDayPeriod=drpShortdayPeriod.getSelectedItem().toString();
            } catch (Exception e) {

            }
            remark=txtRemark.getText().toString();
            httTrd.join();
            httTrd.invtokeSubmitLeave(LoginActivity.sDomainName,LoginActivity.sEmpId,LoginActivity.sUserId,
                    LeaveMode, fromDate, toDate, LeaveType, CompOffDate, DayPeriod,
                    sShortLeaveId,ShortDayPeriod,remark,ipAddress);
            httTrd.start();

            while (thread=="START")
            {
                try {
                    Thread.sleep(2);
                }catch (Exception ex){
                    rslt ="Failed2";
                }

            }

        } catch (Exception e) {

            e.printStackTrace();
            Log.e("my Tag", e.getMessage());
            // If any step before the reply fails, the method returns without telling the user.
            return;

        }

        String responce = rslt.toString();
        Log.d("my Tag",responce);

        try {
            JSONObject json = new JSONObject(responce);

            JSONArray jsonArray = json.getJSONArray("LeaveMessage");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject c = jsonArray.getJSONObject(i);

                String LeaveResult= c.getString("LeaveResult");
                String LeaveResultMsg= c.getString("LeaveResultMsg");
                // Each entry in the array is handled separately, so more than one entry can start
                // more than one activity or toast.
                if(LeaveResult.equals("1")){
                    // The static fields are set before the activity starts so that
                    // SucessMessageActivity can read them.
                    SucessMessageActivity.sFinalMessage="Your Leave Request Added Sucessfully";
                    SucessMessageActivity.sSourceActivity= "Leave";
                    Intent i2 = new Intent(this,SucessMessageActivity.class);
                    startActivity(i2);
                }else{
                    Toast toast=  Toast.makeText(getApplicationContext(),LeaveResultMsg,Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        } catch (Exception e) {
            // Any reply that is not the expected JSON is reported as a network problem.
            Toast.makeText(getApplicationContext(),"Network problem.",Toast.LENGTH_LONG).show();
            Log.e("my Tag", e.getMessage());
        }
    }
}
