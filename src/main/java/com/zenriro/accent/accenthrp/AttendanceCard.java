/*
 * Shows one employee's attendance for a chosen month and year as a table. onCreate fills both
 * spinners and loads the current month; the View button reloads after an Internet check.
 * ShowAttendanceCard starts a SoapMiddle_AttendanceCard request, waits on the shared static thread
 * flag, and parses the static rslt as JSON. It groups the first row's keys and each row's values
 * into at most three cells per row and draws them with addHeaders and addData. AttendanceCardView
 * reads and writes the same two static fields.
 */
package com.zenriro.accent.accenthrp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

public class AttendanceCard extends AppCompatActivity implements View.OnClickListener
{
    public Spinner LstMonth;
    public Spinner LstYear;
    TableLayout mainTable;
    TableRow tr;
    TextView cellView;
    TextView valueTV;
    public Button btnViewData;
    private View mProgressView;

    /**
     * Reply text that is parsed once the wait ends; AttendanceCardView reads and writes this same
     * field.
     */
    public static String rslt;
    /**
     * Set to "START" before a request, and callers loop until it changes; volatile makes a change
     * made by another thread visible to that loop.
     */
    public static volatile String thread;

    private ImageView btnBack;
    /**
     * The order matches Calendar.MONTH, 0 to 11. A position therefore serves both as the
     * current-month selection and, plus one, as the month number that is sent.
     */
    private final String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    /**
     * SetYears overwrites all three entries before the year spinner gets its adapter.
     */
    private String[] Years = {"2017", "2018", "2019"};

    private static String sYear;
    private static String sMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_card);


        getSupportActionBar().hide();

        LstMonth = (Spinner) findViewById(R.id.LstMonth);
        LstYear = (Spinner) findViewById(R.id.LstYear);

        btnViewData = (Button) this.findViewById(R.id.btnViewData);
        mainTable = (TableLayout) this.findViewById(R.id.maintable);

        btnBack = (ImageView) findViewById(R.id.btnBack);

        btnViewData.setOnClickListener(this);


        btnBack.setOnClickListener(this);

        ArrayAdapter<String> monthsAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, months);
        LstMonth.setAdapter(monthsAdapter);

        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH); //January = 0 , February = 1, March = 2 etc....
        LstMonth.setSelection(month);

        mProgressView = findViewById(R.id.login_progress);
        // Must run before the first load, because ShowAttendanceCard calls toString on LstYear's
        // selected item, and that item exists only once this adapter is set.
        SetYears();

        ShowAttendanceCard();

    }

    public void onClick(View v)
    {
        CommanClass cmc = new CommanClass(this, this);

        // The connection check runs before the View button is handled; Back works offline too.
        if(v != btnBack && !cmc.isInternetConnection())
        {
            Toast.makeText(getApplicationContext(), "Please check Internet Connection.",Toast.LENGTH_LONG).show();
            return;
        }
        if (v == btnViewData)
        {
            ShowAttendanceCard();
        }

        else if(v==btnBack)
        {
            super.onBackPressed();
        }

    }
    /**
     * For current year Y the entries become Y, Y-1 and Y-2, newest first, so position 0 (selected
     * by default) is the current year.
     */
    private void SetYears()
    {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);

        Log.d("my Tag", String.valueOf(year));

        String strYear = String.valueOf(year);
        String strLastYear = String.valueOf(year-1);
        String stThirdLastYear = String.valueOf(year-2);

        Years[0]= strYear;
        Years[1]= strLastYear;
        Years[2]= stThirdLastYear;



        ArrayAdapter<String> YearAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, Years);
        LstYear.setAdapter(YearAdapter);
    }
    private void ShowAttendanceCard()
    {
        // Shown for the whole load and hidden at the end, after success or failure.
        mProgressView.setVisibility(View.VISIBLE);
        // Clears the previous load so that a reload does not stack rows under the old table.
        mainTable.removeAllViewsInLayout();

        String MonthNo = String.valueOf(LstMonth.getSelectedItemPosition()+1); // zero-based spinner position to 1-based month number
        String Year = LstYear.getSelectedItem().toString();

        Log.d("my Tag", MonthNo);
        Log.d("my Tag", Year);


        try
        {
            // Set before start(), so the loop below does not end until the flag is changed
            // elsewhere.
            thread = "START";
            SoapMiddle_AttendanceCard m = new SoapMiddle_AttendanceCard(1);
            m.join();
            // Domain, employee id, month number and year are passed before start().
            m.invtokeAttendanceCard(LoginActivity.sDomainName,LoginActivity.sEmpId,MonthNo,Year);
            m.start();

            // Each pass sleeps 2 ms, and parsing begins only after the flag leaves "START".
            while (thread == "START")
            {
                try
                {
                    Thread.sleep(2);
                }
                catch (Exception e)
                {
                    // An interrupted sleep marks rslt "Failed2", which the JSON parse cannot read;
                    // waiting continues.
                    rslt = "Failed2";
                }
            }

        }
        catch (Exception e)
        {
            // If starting the request throws, the progress view is hidden and parsing still runs
            // on whatever rslt holds.
            mProgressView.setVisibility(View.GONE);
            e.printStackTrace();
        }

        String jsonData = rslt.toString();
        Log.d("my Tag", jsonData);
        String[] columns;
        String[] columnNames;
        String[] columnValues;
        String[] columnNamesCompressed;
        String[] rowData;
        String[] rowDataCompressed;
        String value;
        String value_name;
        int columnSize=0;
        int namesPerCell;
        int controlValue;
        int count;
        controlValue = 0;


        try
        {

            // The expected reply is an object whose "Table" array holds one object per row. An
            // empty array throws at rowData[0] and ends in the catch below, leaving the table
            // cleared.
            JSONObject mainObject = new JSONObject(jsonData);
            JSONArray tableRows = mainObject.getJSONArray("Table");
            rowData = new String[tableRows.length()];
            for(int i = 0; i< tableRows.length(); i++)
            {
                rowData[i] = tableRows.getString(i);
            }
            value = rowData[0];
            value = value.replace("{", "");
            value = value.replace("}", "");
            Log.d("my Tag", value);
            JSONArray names = tableRows.getJSONObject(0).names();// the first row's keys, in the reply's order
            columns = new String[names.length()];
            for(int i = 0; i< names.length(); i++) columns[i] = names.getString(i);

            // At most three header cells. namesPerCell is names per cell rounded up: 7 columns
            // give 3, 6 columns give 2.
            columnSize = columns.length>3 ? 3:columns.length;

            // columnValues holds columns.length values per row. rowDataCompressed holds columnSize
            // cells per row, so row r's cells begin at r * columnSize.
            columnValues = new String[columns.length* tableRows.length()];
            columnNamesCompressed = new String[columnSize];
            columnNames = new String[columns.length];
            rowDataCompressed = new String[tableRows.length() * columnNamesCompressed.length];
            namesPerCell = (columns.length / columnSize);
            // controlValue is 0 only when there is a remainder. The names are then shared out so
            // that the first cells take one more than the others.
            if((columns.length % columnSize) > 0){
                namesPerCell+=1;
                controlValue = 0;
            }else{
                controlValue = 1;
            }

            count = 0;
            for(int i = 0; i< columns.length; i++)    // collect column names and group them into header cells
            {
                if(count < columnNamesCompressed.length) {
                    if (columnNamesCompressed[count] != null){
                        // Names that share a cell are joined with newlines, so a header cell shows
                        // them stacked.
                        columnNamesCompressed[count] += '\n'+columns[i].split("\":\"")[0].replace("\"", "");
                    }else{
                        columnNamesCompressed[count] = columns[i].split("\":\"")[0].replace("\"", "");
                    }
                }
                columnNames[i] = columns[i].split("\":\"")[0].replace("\"", "");
                // With 6 columns (2 per cell, no remainder) count moves after i = 1, 3, 5, giving cells
                // {0,1}{2,3}{4,5}. With a remainder it moves where i * columnSize / columns.length
                // steps up: 7 columns give {0,1,2}{3,4}{5,6} and 5 give {0,1}{2,3}{4}.
                if(controlValue == 1)
                {
                    if((i+1) % namesPerCell == 0)
                    {
                        count += 1;
                    }
                }
                else {
                    if((i + 1) * columnSize / columns.length > i * columnSize / columns.length)
                    {
                        count += 1;
                    }
                }


            }

            // Every row is read by the first row's keys; a row missing one of them makes getString
            // throw, which ends in the catch below.
            int k=0;
            for(int i = 0; i< tableRows.length(); i++)// store every value of the table row by row
            {
                JSONObject objColumn = tableRows.getJSONObject(i);
                for(int j=0;j<columnNames.length;j++)
                {
                    value_name = objColumn.getString(columnNames[j]);
                    columnValues[k] = value_name;
                    k++;

                }
            }
            Log.d("my Tag",String.valueOf(columnNames.length));
            Log.d("my Tag",String.valueOf(columnValues.length));
            Log.d("my Tag",String.valueOf(tableRows.length()));

            count = 0;
            k = 0;
            // count is the column index within the row and is reset each row, so the header's
            // grouping rule repeats for every row. Either rule moves k columnSize times per row,
            // which keeps row r at cells r * columnSize onward. With 7 columns and 2 rows, row 0
            // puts values 0 to 2, 3 to 4 and 5 to 6 in cells 0, 1 and 2, and row 1 starts at cell
            // 3.
            for(int i = 0; i< columnValues.length; i++)// group the values into table cells
            {
                if(k < rowDataCompressed.length) {
                    if (rowDataCompressed[k] != null){
                        rowDataCompressed[k] += '\n'+columnValues[i];
                    }else{
                        rowDataCompressed[k] = columnValues[i];
                    }
                }

                if(controlValue == 1){
                    if((count + 1) % namesPerCell == 0)
                    {
                        k += 1;
                    }
                }
                else {
                    if((count + 1) * columnSize / columnNames.length > count * columnSize / columnNames.length)
                    {
                        k += 1;
                    }
                }
                count += 1;
                if(count == columnNames.length) {
                    count = 0;
                }
            }


            addHeaders(columnNamesCompressed,mainTable);
            addData(rowDataCompressed,columnNamesCompressed.length,mainTable);

        } catch (Exception e)
        {
            // A parsing failure is only logged, leaving the cleared table empty.
            Log.e("1my Tag", e.getMessage());
        }
        mProgressView.setVisibility(View.GONE);
    }


    /**
     * Builds one header row with a white-text cell for each entry of txtString and appends it to
     * layout.
     */
    public void addHeaders(String[] txtString, TableLayout layout)
    {
        tr = new TableRow(this);
        tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
        tr.setBackgroundColor(getResources().getColor(R.color.orrange));
        tr.getWidth();
        TextView valueTV;
        for (int i = 0; i < txtString.length; i++)
        {
            valueTV = new TextView(this);
            valueTV.setText(txtString[i]);
            valueTV.setTextColor(Color.WHITE);
            valueTV.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            valueTV.setPadding(5, 5, 5, 0);
            tr.addView(valueTV);

        }

        layout.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

    }

    /**
     * counter is the number of cells per table row. A new TableRow starts at each multiple of
     * counter and is added to layout at once, and the next cells join it. Even rows (0, 2, ...)
     * get the R.color.lightgray background. With counter 3 and 6 entries, cells 0 to 2 form the
     * first, shaded row and cells 3 to 5 a plain one.
     */
    public void addData(String[] data,int counter, TableLayout layout)
    {
        int rowCount = 0;
        for (int i = 0; i < data.length; i++)
        {
            if(i % counter  == 0)
            {
                tr = new TableRow(this);
                tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

                if(rowCount % 2 == 0 )
                {

                    tr.setBackgroundColor(getResources().getColor(R.color.lightgray));

                }
                rowCount += 1;
            }

            cellView = new TextView(this);
            cellView.setText(data[i]);
            cellView.setTextColor(Color.BLACK);
            cellView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            cellView.setPadding(5, 5, 5, 5);

            tr.addView(cellView);
            if(i % counter  == 0) {
                layout.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
        }

    }
}
