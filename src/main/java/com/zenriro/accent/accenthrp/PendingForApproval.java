package com.zenriro.accent.accenthrp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Requests waiting for the signed-in user's approval, each with an Approve and a Reject button.
 */
public class PendingForApproval extends AppCompatActivity implements View.OnClickListener {

    public static String rslt;
    public static volatile String thread;

    private TableLayout mainTable;
    private ImageView btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_for_approval);

        getSupportActionBar().hide();

        mainTable = (TableLayout)findViewById(R.id.maintable);
        btnBack = (ImageView)findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        ViewPendingList();
    }

    /**
     * The Approve and Reject buttons carry {RequestId, RequestType, status to send} as their tag.
     */
    @Override
    public void onClick(View v) {
        CommanClass cc = new CommanClass(this, PendingForApproval.this);
        if (v != btnBack && !cc.isInternetConnection()) {
            Toast.makeText(getApplicationContext(), "Please check Internet Connection.", Toast.LENGTH_LONG).show();
            return;
        }
        if(v==btnBack)
        {
            super.onBackPressed();
            return;
        }
        String[] request = (String[]) v.getTag();
        SoapMiddle_AttendanceCard card = new SoapMiddle_AttendanceCard(14);
        card.invtokeRequestApproval(LoginActivity.sDomainName, LoginActivity.sEmpId, LoginActivity.sUserId,
                request[0], request[1], CommanClass.getIPAddress(true), request[2]);
        try {
            JSONObject c = new JSONObject(call(card)).getJSONArray("ApprovalMessage").getJSONObject(0);
            Toast toast = Toast.makeText(getApplicationContext(), c.getString("ApprovalResultMsg"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception er) {
            Toast.makeText(getApplicationContext(), "Network problem.", Toast.LENGTH_LONG).show();
        }
        ViewPendingList();
    }

    // Runs the worker and waits until it has written rslt.
    private String call(SoapMiddle_AttendanceCard card) {
        thread = "START";
        card.start();
        while (thread == "START") { try { Thread.sleep(2); } catch (Exception ex) { rslt = "Failed2"; } }
        Log.d("my Tag", rslt);
        return rslt;
    }

    private void ViewPendingList()
    {
        mainTable.removeAllViews();
        SoapMiddle_AttendanceCard card = new SoapMiddle_AttendanceCard(13);
        card.invtokeLeaveBalance(LoginActivity.sDomainName, LoginActivity.sEmpId);
        try {
            JSONArray jsonArray = new JSONObject(call(card)).getJSONArray("Table");
            addRow(new String[]{"Request Type", "Employee", "Date"}, getResources().getColor(R.color.orrange), Color.WHITE);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject c = jsonArray.getJSONObject(i);
                int background = i % 2 == 1 ? getResources().getColor(R.color.lightgray) : Color.TRANSPARENT;
                addRow(new String[]{c.getString("RequestType"), c.getString("EmpName"), c.getString("RequestDate")}, background, Color.BLACK);
                // Below them the detail across the first two columns, and the two buttons
                TableRow row = addRow(new String[]{c.getString("Detail")}, background, Color.BLACK);
                TableRow.LayoutParams span = new TableRow.LayoutParams();
                span.span = 2;
                row.getChildAt(0).setLayoutParams(span);
                LinearLayout actions = new LinearLayout(this);
                actions.setOrientation(LinearLayout.VERTICAL);
                addButton(actions, "Approve", new String[]{c.getString("RequestId"), c.getString("RequestType"), "Approved"});
                addButton(actions, "Reject", new String[]{c.getString("RequestId"), c.getString("RequestType"), "Rejected"});
                row.addView(actions);
            }
        } catch (Exception er) { Log.e("my Tag", er.getMessage()); }
    }

    private TableRow addRow(String[] values, int background, int textColor) {
        TableRow row = new TableRow(this);
        row.setBackgroundColor(background);
        for (String value : values) {
            TextView tv = new TextView(this);
            tv.setText(value);
            tv.setTextColor(textColor);
            tv.setPadding(5, 5, 5, 5);
            row.addView(tv);
        }
        mainTable.addView(row);
        return row;
    }

    private void addButton(LinearLayout parent, String text, String[] request) {
        Button button = new Button(this);
        button.setText(text);
        button.setTag(request);
        button.setOnClickListener(this);
        parent.addView(button);
    }
}
