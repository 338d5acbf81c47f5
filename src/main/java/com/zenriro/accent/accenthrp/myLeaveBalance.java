/*
 * Shows the signed-in employee's leave balances as a table. onCreate inflates the layout, hides
 * the action bar, wires the back image and then calls FillLeaveData, which starts a
 * SoapMiddle_AttendanceCard thread with the login's domain and employee id and waits until the
 * static thread flag leaves "START". The static rslt string is then parsed as JSON, and each
 * "Table" entry is flattened into three strings. addHeaders and addData render those strings, both
 * building rows through the shared row field; any parse error shows a toast instead.
 */
package com.zenriro.accent.accenthrp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

public class myLeaveBalance extends AppCompatActivity implements View.OnClickListener {

    private TableLayout mainTable;
    private TableLayout otherTable;
    /**
     * Volatile so the wait loop on the UI thread sees a write made by another thread; "START"
     * means the call is still pending.
     */
    public static volatile String thread;
    /**
     * Holds the row currently being filled and is reused by addHeaders and addData, so only one
     * table build should run at a time.
     */
    private TableRow row;
    private TextView cellView,valueTV;
    /**
     * Static and shared; after the wait loop it is read as the raw response text.
     */
    public static String rslt;
    private ImageView btnBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_leave_balance);

        getSupportActionBar().hide();

        mainTable = (TableLayout) findViewById(R.id.maintable);
        btnBack = (ImageView)findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        FillLeaveData();

    }

    @Override
    public void onClick(View v) {
        if(v== btnBack){
            super.onBackPressed();
        }
    }

    private void FillLeaveData() {
        try {

            // Set before the thread starts so the wait below cannot end on a value left over from
            // an earlier call.
            thread = "START";

            SoapMiddle_AttendanceCard callHttp = new SoapMiddle_AttendanceCard(3);
            callHttp.join();
            callHttp.invtokeLeaveBalance(LoginActivity.sDomainName, LoginActivity.sEmpId);

            callHttp.start();

            // Wait until the background call changes the state
            while(thread == "START")
            {

                try {
                    // The loop runs inside onCreate and blocks the UI thread, so the screen stays
                    // unresponsive until the flag changes. An interrupted sleep sets rslt to
                    // "Failed2", but the loop keeps waiting.
                    Thread.sleep(2);
                }
                catch(Exception ex)
                {
                    rslt = "Failed2";
                }

            }

        } catch (Exception ioe) {
            ioe.printStackTrace();
        }

        // Parse the response and store the leave data in an array

        String responceString = rslt.toString();
        Log.d("my Tag", responceString);

        try {
            JSONObject respobj= new JSONObject(responceString);
            JSONArray mJsonArray = respobj.getJSONArray("Table");

            // For example, 4 entries give 12 strings laid out row by row: type, balance, pending,
            // then the next type.
            int arrlength = mJsonArray.length() * 3;
            String[] DataList = new String[arrlength];

            String[] Headers = new String[3];
            Headers[0]="Leave Type";
            Headers[1]="Balance";
            Headers[2]="Approval Pending";

            int j=0;
            for (int i = 0; i < mJsonArray.length(); i++) {
                JSONObject objJson = mJsonArray.getJSONObject(i);

                // This order must match the header order in Headers. A missing key throws
                // before any row is added, so the table stays empty.
                DataList[j] = objJson.getString("LeaveType");j++;
                DataList[j] = objJson.getString("NumberOfLeaves");j++;
                DataList[j] = objJson.getString("BlockLeave");j++;
            }

            // The header row is appended first so it sits above the data rows; each call adds to
            // whatever the table already holds.
            addHeaders(Headers, mainTable);
            addData(DataList, 3, mainTable);

        } catch (Exception e) {
            // Reached on malformed JSON, a missing "Table" array or a missing field, so no partial
            // table is shown.
            Toast.makeText(getApplicationContext(),"Network problem.",Toast.LENGTH_LONG).show();
            Log.e("my Tag",e.getMessage());
        }

    }



    public void addHeaders(String[] headerStrings, TableLayout tl) {
        row = new TableRow(this);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
        );

        row.setLayoutParams(lp);
        row.setBackgroundColor(getResources().getColor(R.color.orrange));

        int width = row.getWidth();

        TextView headerView;
        for (int i = 0; i < headerStrings.length; i++) {
            headerView = new TextView(this);
            headerView.setText(headerStrings[i]);
            headerView.setTextColor(Color.WHITE);
            headerView.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT
            ));


            row.addView(headerView);
        }

        tl.addView(row, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
    }

    public void addData(String[] strTable, int columns, TableLayout tl) {

        // Counts the rows created so far and drives the alternating shading.
        int rows = 0;
        for (int i = 0; i < strTable.length; i++) {
            int mod = i % columns;

            // Add a new row to the table.
            // A new row is needed when the data's index is a multiple of the number of columns.
            // That is, when i % columns == 0
            if (mod == 0) {
                row = new TableRow(this);

                TableRow.LayoutParams lp = new TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                );

                row.setLayoutParams(lp);


                // The first, third, fifth and later odd-numbered rows get the light gray
                // background; the others keep the default.
                if(rows%2 == 0){
                    row.setBackgroundColor(getResources().getColor(R.color.lightgray));
                }
                ++rows;
            }

            // Add the cell to the last row
            cellView = new TextView(this);
            cellView.setText(strTable[i]);
            cellView.setTextColor(Color.BLACK);

            TableRow.LayoutParams lp = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT
            );

            cellView.setLayoutParams(lp);
            cellView.setPadding(5,5,5,5);

            row.addView(cellView);

            // The row is added to the table when it is created, so the last, incomplete row is added too.
            if (mod == 0) {
                // For example, 7 strings with 3 columns create rows at i = 0, 3 and 6, and the
                // last row holds one cell. The cells at i = 1 and 2 go into a row that is already
                // attached to the table.
                tl.addView(row, new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT));
            }

        }
    }
}
