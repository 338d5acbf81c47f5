/*
 * Shows a confirmation message after a request is submitted and offers to start another request of
 * the same kind. Another screen must set the static sFinalMessage and sSourceActivity before
 * opening this one, because onCreate reads both of them. The source value picks both the button
 * label and the DashBoardAction code sent to LeaveDashBoard, where "1" is leave, "2" is OD and "3"
 * is attendance correction. The bottom icons are handled through CommanClass, and the back button
 * does nothing.
 */
package com.zenriro.accent.accenthrp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class SucessMessageActivity extends MyDashboard {

    private TextView txtMessage;
    /**
     * Static, so it keeps its value between screens until the next submission overwrites it.
     */
    public static String sFinalMessage;
    public static String sSourceActivity;       // OD, Leave or AC

    private Button btnNewRequest;
    ImageView btnHomePic , btnMyRequests , btnPendingRequests , btnmore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs the MyDashboard setup before this screen replaces the layout with its own.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sucess_message);


        txtMessage = (TextView) findViewById(R.id.txt_formSucess);
        btnNewRequest = (Button) findViewById(R.id.email_sign_in_button);

        txtMessage.setText(sFinalMessage);

        // If none of the three values matches, the button keeps the text given in the layout.
        if( sSourceActivity == "OD") {
            btnNewRequest.setText("New OD Request");
        } else if( sSourceActivity == "Leave") {
            btnNewRequest.setText("New Leave Request");
        } else if( sSourceActivity == "AC") {
            btnNewRequest.setText("New Attendance Correction");
        }

        // Routed to this class's onClick, which replaces the handling inherited from MyDashboard.
        btnNewRequest.setOnClickListener(this);

        //Set button control
        setButtomContol();

    }


    //Add all buttoms.
    private  void setButtomContol()
    {
        btnHomePic=(ImageView)findViewById(R.id.btnHomePic);
        btnMyRequests=(ImageView)findViewById(R.id.btnMyRequests);
        btnPendingRequests=(ImageView)findViewById(R.id.btnPendingRequests);
        btnmore=(ImageView)findViewById(R.id.btnmore);

        btnHomePic.setOnClickListener(this);
        btnMyRequests.setOnClickListener(this);
        btnPendingRequests.setOnClickListener(this);
        btnmore.setOnClickListener(this);
    }

    //Event user click on buttons
    public  void onClick(View v)
    {
        // A plain if rather than part of the chain below, since the new-request button is never
        // one of the bottom icons.
        if(v == btnNewRequest){
            // Open a new request of the same kind
            MoveToActivity();
        }

        //Touch on Button
        if(v==btnHomePic)
        {
            // The number tells CommanClass which screen to open: 1, 2 or 3 for the three bottom
            // icons.
            new CommanClass(this,this).OpenNewActivityFromButtom(1);
        }
        else if (v==btnMyRequests)
        {
            new CommanClass(this,this).OpenNewActivityFromButtom(2);
        }
        else if(v==btnPendingRequests)
        {
            new CommanClass(this,this).OpenNewActivityFromButtom(3);
        }
        else if (v==btnmore)
        {
            CommanClass cc=new CommanClass(this,this);
            cc.setPouup(btnmore);
        }
    }


    // Back navigation is disabled
    @Override
    public void onBackPressed() {

    }

    private  void MoveToActivity(){
        // Uses the same codes as the dashboard rows, so a new request opens the same form the user
        // started from.
        if(sSourceActivity == "OD") {
            Intent iOD = new Intent(this, LeaveDashBoard.class);
            iOD.putExtra("DashBoardAction", "2");
            startActivity(iOD);
        } else if( sSourceActivity == "Leave") {
            Intent iOD = new Intent(this, LeaveDashBoard.class);
            iOD.putExtra("DashBoardAction", "1");
            startActivity(iOD);
        } else if( sSourceActivity == "AC") {
            Intent iOD = new Intent(this, LeaveDashBoard.class);
            iOD.putExtra("DashBoardAction", "3");
            startActivity(iOD);
        }
    }
}
