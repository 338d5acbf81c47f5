/*
 * Lists the signed-in employee's requests for a chosen month and year as a table with the columns
 * request type, date and status. The month spinner defaults to the current month, and the year
 * spinner offers the current year and the two before it. onCreate loads the list once, and the
 * view button reloads it. ViewMyRequestList starts a SoapMiddle_AttendanceCard worker with the
 * domain and employee id stored by LoginActivity. It waits on the static thread flag, then parses
 * rslt's "Table" array into a flat array that addData splits into rows.
 */
package com.zenriro.accent.accenthrp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAllPendingRequests extends AppCompatActivity implements View.OnClickListener {


    public Spinner LstMonth,LstYear;
    public Button btnViewData;
    /**
     * Same handshake as in LoginActivity: thread is set to "START" and polled, and rslt holds the
     * reply text.
     */
    public static String rslt;
    public static volatile String thread;

    private TableLayout mainTable,detailTable;
    private TextView cellView,valueTV;
    private TableRow currentRow;
    /**
     * Index 0 is January, matching Calendar.MONTH, which counts from 0, so setSelection(month)
     * picks the current month.
     */
    private final String[] months = {"January", "February", "March", "April", "May", "June","July","August","September","October","November","December"};

    /**
     * These starting values are replaced by SetYears before the spinner uses them.
     */
    private String[] Years = {"2017","2018","2019"};

    private ImageView btnBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_all_pending_requests);

        getSupportActionBar().hide();

        mainTable = (TableLayout)findViewById(R.id.maintable);
        LstMonth = (Spinner)findViewById(R.id.LstMonth);
        LstYear = (Spinner)findViewById(R.id.LstYear);
        btnViewData  = (Button)findViewById(R.id.btnViewData);
        btnBack = (ImageView)findViewById(R.id.btnBack);
        btnViewData.setOnClickListener(this);btnBack.setOnClickListener(this);

        ArrayAdapter<String> adapter =new ArrayAdapter<>(this,android.R.layout.simple_spinner_dropdown_item, months);
        LstMonth.setAdapter(adapter);

        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        LstMonth.setSelection(month);

        // Must run before ViewMyRequestList, which reads the selected year from this spinner's
        // adapter.
        SetYears();
        ViewMyRequestList();
    }

    private void SetYears()
    {

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        Log.d("my Tag", String.valueOf(year));
        // Newest first, so the default selection is the current year; for example, 2024 gives
        // 2024, 2023, 2022.
        Years[0] = String.valueOf(year);
        Years[1] = String.valueOf(year - 1);
        Years[2] = String.valueOf(year - 2);

        ArrayAdapter<String> yearsAdapter =new ArrayAdapter<>(this,android.R.layout.simple_spinner_dropdown_item, Years);
        LstYear.setAdapter(yearsAdapter);

    }

    @Override
    public void onClick(View v) {
        CommanClass cc = new CommanClass(this, MyAllPendingRequests.this);
        // Back works offline, while any other click needs a connection.
        if (v != btnBack && !cc.isInternetConnection()) {
            Toast.makeText(getApplicationContext(), "Please check Internet Connection.", Toast.LENGTH_LONG).show();
            return;
        }
        if(v==btnViewData){ ViewMyRequestList(); }
        else if(v==btnBack)
        {
            super.onBackPressed();
            return;
        }

    }

    private void ViewMyRequestList()
    {
        // Clears the previous result so a reload does not stack tables.
        mainTable.removeAllViewsInLayout();
        // Spinner positions start at 0 but the month sent starts at 1; for example, March at
        // position 2 becomes "3".
        String strMonth = String.valueOf(LstMonth.getSelectedItemPosition() + 1);
        String strYear =  LstYear.getSelectedItem().toString();
        try {
            thread = "START";
            SoapMiddle_AttendanceCard card = new SoapMiddle_AttendanceCard(12);
            card.join();
            // Sends domain, employee id (both set at login), month and year, all as strings.
            card.invtokeAttendanceCard(LoginActivity.sDomainName, LoginActivity.sEmpId, strMonth, strYear);
            card.start();
            // Blocks, sleeping 2 ms per pass, until thread no longer holds "START"; an interrupted
            // sleep sets rslt to "Failed2".
            while (thread == "START") { try {  Thread.sleep(2); } catch (Exception ex) { rslt = "Failed2"; }  }
        } catch (Exception er) { er.printStackTrace(); }
        String json = rslt.toString();
        Log.d("my Tag",json);

        try {
            JSONObject mainObject = new JSONObject(json);
            JSONArray jsonArray = mainObject.getJSONArray("Table");

            // Three values per entry in row order: entry i fills indices 3i to 3i+2, so the second
            // entry uses 3, 4 and 5.
            String[] arrValues = new String[jsonArray.length() * 3];
            String[] arrColumnHeader = new String[3];

            arrColumnHeader[0] = "Request Type";
            arrColumnHeader[1] = "Date";
            arrColumnHeader[2] = "Status";

            int j = 0;

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objects = jsonArray.getJSONObject(i);

                arrValues[j] = objects.getString("AType");
                j++;
                arrValues[j] = objects.getString("Ldate");
                j++;
                arrValues[j] = objects.getString("ApprovalStatus");
                j++;
            }
            // Headers are added before the data so they form the first row.
            addHeaders(arrColumnHeader, mainTable);
            addData(arrValues, 3, mainTable);

        } catch (Exception er) {
            // A parse error or missing key ends here; the table stays empty, having been cleared
            // above.
            Toast.makeText(getApplicationContext(), "Network problem.", Toast.LENGTH_LONG).show();
            Log.e("my Tag",er.getMessage());
        }

    }

    /**
     * Builds one orange row, 135 high, holding one white TextView per header, and appends it to
     * the table.
     */
    public void addHeaders(String[] headers, TableLayout tableLayout) {

        currentRow = new TableRow(this);
        TableRow.LayoutParams buttonLayoutParams = new TableRow.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 135);
        currentRow.setLayoutParams(buttonLayoutParams);
        currentRow.setBackgroundColor(getResources().getColor(R.color.orrange));
        currentRow.getWidth();

        for (int i = 0; i < headers.length; i++) {
            valueTV = new TextView(this);
            valueTV.setText(headers[i]);
            valueTV.setTextColor(Color.WHITE);
            valueTV.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, 100));
            currentRow.addView(valueTV);
        }
        tableLayout.addView(currentRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

    }

    /**
     * Walks the flat array and starts a new row whenever i % columns is 0. With 3 columns, i = 0
     * and i = 3 start rows one and two. rowCount is tested before it is incremented, so the first
     * row is plain and the second is light gray, alternating after that.
     */
    public void addData(String[] data, int columns, TableLayout tableLayout) {

        int rowCount = 0, columnsCount = 0;

        for (int i = 0; i < data.length; i ++) {

            columnsCount = (i % columns);

            if (columnsCount == 0) {

                currentRow = new TableRow(this);
                currentRow.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

                if (rowCount % 2 == 1) {
                    currentRow.setBackgroundColor(getResources().getColor(R.color.lightgray));
                }
                rowCount++;
            }

            cellView = new TextView(this);
            cellView.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            cellView.setSingleLine(false);
            // "$n$" in server text becomes the platform line separator, so a cell can show several
            // lines.
            String value = data[i].replace("$n$",System.getProperty("line.separator"));
            cellView.setText(value);
            cellView.setTextColor(Color.BLACK);
            cellView.setLayoutParams(new TableRow.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
            cellView.setMinHeight(100);
            cellView.setPadding(5, 5, 5, 5);
            currentRow.addView(cellView);

            // A row joins the table when its first cell is placed, and later cells go into the
            // same row object; if data.length is not a multiple of columns, the last row is
            // shorter.
            if (columnsCount == 0) {
                tableLayout.addView(currentRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

}
