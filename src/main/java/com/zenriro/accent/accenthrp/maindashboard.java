/*
 * Main menu shown after login: it checks the login state, then displays the user's name, employee
 * code, company and profile picture from static fields on LoginActivity. Tapping the leave, OD or
 * attendance row opens LeaveDashBoard with DashBoardAction "1", "2" or "3". Tapping the picture
 * opens ProfileImage, and the bottom icons go through CommanClass. Every tap first checks the
 * Internet connection and does nothing but show a notice when there is none. Back navigation does
 * nothing.
 */
package com.zenriro.accent.accenthrp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

public class maindashboard extends AppCompatActivity implements View.OnClickListener{

    ImageView btnHomePic , btnMyRequests , btnPendingRequests , btnmore, imageProfile;
    TextView txtWelcome , txtCompany;
    TableRow rowAttendance,rowOD,rowLeave;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maindashboard);

        getSupportActionBar().hide();

        // Check login state
        CommanClass cm = new CommanClass(this,this);
        // Runs before any LoginActivity field is read below.
        cm.CheckLogin();

        //Show Welcome and Company Name
        txtWelcome=(TextView)findViewById(R.id.TxtWecome);
        txtCompany=(TextView)findViewById(R.id.txtCompany);

        // LoginActivity.sUserName must be non-null at this point, because toString is called on
        // it; for example a name "Asha" with code "E12" shows as "Asha" on one line and "(E12)" on
        // the next.
        txtWelcome.setText(LoginActivity.sUserName.toString() + "\n(" + LoginActivity.sEmpCode + ")");
        txtCompany.setText(LoginActivity.sCompanyName);


        rowAttendance=(TableRow)findViewById(R.id.rowAttendance);
        rowOD=(TableRow)findViewById(R.id.rowOD);
        rowLeave=(TableRow)findViewById(R.id.rowLeave);

        //Touch on Button
        rowAttendance.setOnClickListener(this);
        rowOD.setOnClickListener(this);
        rowLeave.setOnClickListener(this);

        imageProfile=(ImageView)findViewById(R.id.imageProfile);
        // The stored picture is Base64 text; if decoding fails, the exception is caught and the
        // view keeps its layout image.
        try
        {
            byte[] imageAsBytes = Base64.decode(LoginActivity.sProfilePic, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
            imageProfile.setImageBitmap(bitmap);
        }
        catch (Exception ex)
        {

        }

        //Set button control
        setButtomContol();

        // Click on Profile image
        imageProfile.setOnClickListener(this);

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
        // The connection check comes before the branches, so no tap, including the more icon and
        // the picture, does anything while offline.
        CommanClass cc=new CommanClass(this,this);

        // Validate Internet connection
        if(!cc.isInternetConnection()){
            Toast.makeText(getApplicationContext(), "Please check Internet Connection.", Toast.LENGTH_LONG).show();
            return;
        }

        //Touch on Button
        if(v==btnHomePic)
        {
            cc.OpenNewActivityFromButtom(1);
        }
        else if (v==btnMyRequests)
        {

            cc.OpenNewActivityFromButtom(2);

        }
        else if(v==btnPendingRequests)
        {
            cc.OpenNewActivityFromButtom(3);

        }
        else if (v==rowLeave)
        {
            // "1" selects the leave form, matching the code used after a leave submission.
            Intent iOD=new Intent(this,LeaveDashBoard.class);
            iOD.putExtra("DashBoardAction", "1");
            startActivity(iOD);
        }
        else if (v==rowOD)
        {
            Intent iOD=new Intent(this,LeaveDashBoard.class);
            iOD.putExtra("DashBoardAction", "2");
            startActivity(iOD);
        }
        else if(v==rowAttendance)
        {
            Intent iOD=new Intent(this,LeaveDashBoard.class);
            iOD.putExtra("DashBoardAction", "3");
            startActivity(iOD);
        }
        else if(v==imageProfile)
        {
            Intent iOD=new Intent(this,ProfileImage.class);
            startActivity(iOD);
        }
        else if (v==btnmore)
        {
            // Opens the extra menu anchored to the more icon instead of opening a new screen.
            cc.setPouup(btnmore);
        }
    }


    // Back navigation is disabled
    @Override
    public void onBackPressed() {
    }
}
