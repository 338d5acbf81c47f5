/*
 * Shows the attendance table for a month and year passed in the starting Intent as "AttnMonth" and
 * "AttnYear", drawn in bold text with two alternating row colors. ShowAttendanceCard makes the
 * same request and wait as AttendanceCard, through that class's static thread and rslt fields. It
 * then groups the first row's keys into at most four header cells, with the first key alone and
 * the rest shared by namesPerCell. Each row's values are grouped the same way and handed to
 * addHeaders and addData.
 */
package com.zenriro.accent.accenthrp;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendanceCardView  extends MyDashboard
{
    TableLayout mainTable;
    TableRow tr;
    TextView cellView;
    TextView valueTV;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_attendance_card_view);

        mainTable = (TableLayout) this.findViewById(R.id.maintableCal);

        Bundle extras = getIntent().getExtras();

        // Without extras nothing is requested and the table stays empty. The month and year
        // strings go to the service exactly as passed.
        if(extras !=null)
        {
            String Month = extras.getString("AttnMonth");
            String Year = extras.getString("AttnYear");
            ShowAttendanceCard(Month,Year);

        }


    }



    private void ShowAttendanceCard(String AttnMonth,String AttnYear)
    {

        Log.d("my Tag", AttnMonth);
        Log.d("my Tag", AttnYear);

        try
        {
            // Uses AttendanceCard's static flag and reply field; there is no progress view on this
            // screen.
            AttendanceCard.thread = "START";
            SoapMiddle_AttendanceCard m = new SoapMiddle_AttendanceCard(1);
            m.join();
            m.invtokeAttendanceCard(LoginActivity.sDomainName,LoginActivity.sEmpId,AttnMonth,AttnYear);
            m.start();

            // Parsing starts only once the flag is changed from "START"; each pass sleeps 2 ms.
            while (AttendanceCard.thread == "START")
            {
                try
                {
                    Thread.sleep(2);
                }
                catch (Exception e)
                {
                    // Marks the reply as text the JSON parse cannot read; waiting continues.
                    AttendanceCard.rslt = "Failed2";
                }
            }

        }
        catch (Exception e)
        {
            // A failure to start the request is only printed, and parsing still runs on whatever
            // rslt holds.
            e.printStackTrace();
        }

        String jsonData = AttendanceCard.rslt.toString();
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
        int count;


        try
        {

            // An empty "Table" array throws at rowData[0] and ends in the catch below without
            // drawing anything.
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
            Log.d("my Tag", String.valueOf(columns.length));

            // At most four cells per row. With four or fewer columns each column gets its own
            // cell, since namesPerCell is then 1.
            columnSize = columns.length>4 ? 4:columns.length;

            columnValues = new String[columns.length* tableRows.length()];
            columnNamesCompressed = new String[columnSize];
            columnNames = new String[columns.length];
            rowDataCompressed = new String[tableRows.length() * columnNamesCompressed.length];
            // The first cell holds one name and the other three share the rest, so namesPerCell is
            // the names after the first over 3, rounded up and at least 1. For example, 5 columns
            // give columnSize 4 and namesPerCell 2, and 8 columns give namesPerCell 3.
            namesPerCell = ((columns.length - 1) / 3);
            if(((columns.length - 1) % 3) > 0 || namesPerCell == 0){
                namesPerCell+=1;
            }

            count = 0;
            for(int i = 0; i< columns.length; i++)    // collect column names and group them into header cells
            {
                // Names after the first in a cell are joined with newlines.
                if(columnNamesCompressed[count] != null){
                    columnNamesCompressed[count] += '\n'+columns[i].split("\":\"")[0].replace("\"", "");
                }else{
                    columnNamesCompressed[count] = columns[i].split("\":\"")[0].replace("\"", "");
                }
                columnNames[i] = columns[i].split("\":\"")[0].replace("\"", "");
                // count moves after i = 0 and then after each multiple of namesPerCell, so the
                // first cell holds a single name. With 5 columns the cells are {0}{1,2}{3,4}, and
                // the fourth stays null; 8 columns give {0}{1,2,3}{4,5,6}{7}.
                if((i % namesPerCell) == 0)
                {
                    count += 1;
                }


            }

            int k=0;
            for(int i = 0; i< tableRows.length(); i++)// store every value of the table row by row
            {
                JSONObject objColumn = tableRows.getJSONObject(i);
                for(int j=0;j<columnNames.length;j++)
                {
                    // Every row is read by the first row's keys; a missing key makes getString
                    // throw.
                    value_name = objColumn.getString(columnNames[j]);
                    columnValues[k] = value_name;
                    k++;

                }
            }

            count = 0;
            k = 0;
            for(int i = 0; i< columnValues.length; i++)// group the values into table cells
            {
                if(rowDataCompressed[k] != null){
                    rowDataCompressed[k] += '\n'+columnValues[i];
                }else{
                    rowDataCompressed[k] = columnValues[i];
                }

                // The header rule is applied per row. At row end k moves to the start of the next
                // row's block. With 5 columns, one row fills k 0 to 2, leaves k 3 null, and the
                // next row starts at k 4, in line with the header cells.
                if((count % namesPerCell) == 0)
                {
                    k+=1;
                }
                count += 1;
                if(count == columnNames.length) {
                    count = 0;
                    k = (i + 1) / columnNames.length * columnNamesCompressed.length;
                }
            }


            addHeaders(columnNamesCompressed,mainTable);
            // A cell left null, such as the fourth one with 5 columns, reaches TextView.setText as
            // null and shows blank. Each row therefore still has columnSize cells, in line with
            // the header.
            addData(rowDataCompressed,columnNamesCompressed.length,mainTable);

        } catch (Exception e)
        {
            // Failures are only logged.
            Log.e("my Tag", e.getMessage());
        }
    }


    /**
     * Builds the same single header row as AttendanceCard does, but in bold.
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
            valueTV.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

            valueTV.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
            valueTV.setPadding(5, 5, 5, 0);
            tr.addView(valueTV);

        }
        layout.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

    }

    /**
     * data holds counter cells per table row. A new row starts at each multiple of counter and is
     * added to layout at once, and later cells join it. rowCount is raised before the text color
     * is chosen. So the first row (rowCount 1) gets the first background with black text, and the
     * second row (rowCount 2) gets the second background with white text.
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

                    tr.setBackgroundColor(Color.parseColor("#ffc2b3"));

                }
                else
                {
                    tr.setBackgroundColor(Color.parseColor("#ff9980"));

                }
                rowCount += 1;
            }

            cellView = new TextView(this);
            cellView.setText(data[i]);

            if(rowCount % 2 == 0 )
            {
                cellView.setTextColor(Color.WHITE);

            }
            else
            {
                cellView.setTextColor(Color.BLACK);
            }

            cellView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            cellView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

            cellView.setPadding(5, 5, 5, 5);

            tr.addView(cellView);
            if(i % counter  == 0) {
                layout.addView(tr, new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            }
        }

    }

}
