package com.zenriro.accent.accenthrp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Day picker in front of the request forms. The extra DashBoardAction chooses the form: "1" Leave,
 * "2" OD, "3" attendance correction. The picked day's attendance status is shown (code 6) and the
 * day is handed to the form as SelectedDate in dd/MM/yyyy form.
 */
public class LeaveDashBoard extends AppCompatActivity implements View.OnClickListener,
        DatePicker.OnDateChangedListener {

    public static String rslt;
    public static volatile String thread;

    private DatePicker datePicker;
    private TextView txtDayStatus;
    private Button btnContinue;
    private ImageView btnBack;
    private String sDashBoardAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_dash_board);

        getSupportActionBar().hide();

        datePicker = (DatePicker) findViewById(R.id.datePicker);
        txtDayStatus = (TextView) findViewById(R.id.txtDayStatus);
        btnContinue = (Button) findViewById(R.id.email_sign_in_button);
        btnBack = (ImageView) findViewById(R.id.btnBack);

        sDashBoardAction = getIntent().getStringExtra("DashBoardAction");

        // Starts on today and shows its status; every day picked after that is fetched again.
        Calendar calendar = Calendar.getInstance();
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
        fillDayStatus();

        btnContinue.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        fillDayStatus();
    }

    private String getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
    }

    private void fillDayStatus() {
        try {
            thread = "START";
            SoapMiddle_AttendanceCard soapMiddle = new SoapMiddle_AttendanceCard(6);
            soapMiddle.join();
            soapMiddle.invtokeEmpDayStatus(LoginActivity.sDomainName, LoginActivity.sEmpId, getSelectedDate());
            soapMiddle.start();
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

        // Cleared first, so a failed reply does not leave the previous day's status on screen.
        txtDayStatus.setText("");
        try {
            JSONObject jsonObject = new JSONObject(str).getJSONArray("Table").getJSONObject(0);
            txtDayStatus.setText("Date: " + jsonObject.getString("AttnDate")
                    + "\nStatus: " + jsonObject.getString("Status")
                    + "\nIn Time: " + jsonObject.getString("InTime")
                    + "\nOut Time: " + jsonObject.getString("OutTime"));
        } catch (Exception e) {
            Log.e("my Tag", e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        CommanClass oCommanClass = new CommanClass(LeaveDashBoard.this, this);
        if (v != btnBack && !oCommanClass.isInternetConnection()) {
            Toast.makeText(getApplicationContext(), "Please check Internet Connection.", Toast.LENGTH_LONG).show();
            return;
        }

        if (v == btnBack) {
            super.onBackPressed();
        } else if (v == btnContinue) {
            Intent intent = new Intent(this, "1".equals(sDashBoardAction) ? LeaveApplication.class
                    : "2".equals(sDashBoardAction) ? ODApplication.class : AttendanceCorrection.class);
            intent.putExtra("SelectedDate", getSelectedDate());
            startActivity(intent);
        }
    }
}
