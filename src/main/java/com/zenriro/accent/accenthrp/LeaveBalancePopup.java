/*
 * Shows the user's leave balances as a table in its own activity, whose close button finishes it.
 * onCreate calls FillLeaveData, which starts a SoapMiddle_AttendanceCard worker with code 15 and
 * sleeps in 2 ms steps until the static thread flag leaves "START". It then parses the "Table"
 * array from the static rslt into a flat array of three cells per leave type. addHeaders adds one
 * orange header row, and addData then adds the rows with alternate rows shaded. The rslt and
 * thread fields belong to this class and are separate from LeaveApplication's.
 */
package com.zenriro.accent.accenthrp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeaveBalancePopup extends AppCompatActivity {
    // Filled by the SOAP worker thread; thread leaves "START" once the response is ready
    public static String rslt;
    public static volatile String thread;
    private TableLayout mainTable, otherTable;
    /**
     * Holds the row currently being built; addData keeps appending cells to it across loop passes.
     */
    private TableRow tr;
    private TextView valueTV, cellView;
    private Button btnClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_balance_popup);

        getSupportActionBar().hide();
        mainTable = (TableLayout) findViewById(R.id.maintable);
        btnClose = (Button) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FillLeaveData();
    }

    public void FillLeaveData() {
        Log.d("my Tag", "Yes Called");
        try {
            // Set before the worker starts so the loop below waits for this call's reply.
            thread = "START";
            // Create an instance on SOAP
            SoapMiddle_AttendanceCard httTrd = new SoapMiddle_AttendanceCard(15);
            httTrd.join();
            httTrd.invtokeLeaveBalance(LoginActivity.sDomainName, LoginActivity.sEmpId);
            httTrd.start();

            while (thread == "START") {
                try {
                    Thread.sleep(2);
                } catch (Exception ex) {
                    rslt = "Failed2";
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
            // Three cells per leave type. For example, two rows in "Table" give six entries, laid
            // out as type, balance, type, balance and so on with the pending count after each
            // balance.
            String[] data = new String[jsonArray.length() * 3];
            String[] Headers = new String[3];
            Headers[0]="Leave Type";
            Headers[1]="Balance";
            Headers[2]="Approval Pending";
            int n = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject c = jsonArray.getJSONObject(i);
                data[n] = c.getString("LeaveType");
                n++;
                // "NumberOfLeaves" fills the Balance column and "BlockLeave" fills the Approval
                // Pending column, matching the header order.
                data[n] = c.getString("NumberOfLeaves");
                n++;
                data[n] = c.getString("BlockLeave");
                n++;
            }
            // The headers are added only after every row has parsed, so a bad reply leaves the
            // table empty and shows a toast.
            addHeaders(Headers, mainTable);
            addData(data, 3, mainTable);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Network problem.", Toast.LENGTH_LONG).show();
            Log.e("my Tag", e.getMessage());
        }
    }

    public void addHeaders(String[] Headers, TableLayout th) {
        tr = new TableRow(this);
        tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        tr.setBackgroundColor(getResources().getColor(R.color.orrange));
        int width = tr.getWidth();
        for(int i=0;i<Headers.length;i++){
            valueTV = new TextView(this);
            valueTV.setText(Headers[i]);
            valueTV.setTextColor(Color.WHITE);
            valueTV.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            tr.addView(valueTV);
        }

        th.addView(tr, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
    }

    public void addData(String[] data, int colcount, TableLayout table) {
        int count = 0;
        for (int i = 0; i < data.length; i++) {
            // c is the column. With colcount 3, i = 0 to 5 gives columns 0,1,2,0,1,2, so new rows
            // start at i = 0 and i = 3. The first row is shaded and the second is not.
            int c = i % colcount;
            // Start a new row at each first column, shading every other row
            if (c == 0) {
                tr = new TableRow(this);
                tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                if (count % 2 == 0) {
                    tr.setBackgroundColor(getResources().getColor(R.color.lightgray));
                }
                count++;
            }

            cellView = new TextView(this);
            cellView.setText(data[i]);
            cellView.setTextColor(Color.BLACK);
            cellView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            cellView.setPadding(5, 5, 5, 5);
            tr.addView(cellView);

            // The row is attached to the table when its first cell is added, and later cells are
            // appended to that already-attached row through tr.
            if (c == 0) {
                table.addView(tr, new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
