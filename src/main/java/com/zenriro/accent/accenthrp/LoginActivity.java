/*
 * Shows a login form for user name, password and company, checks the values against a remote
 * service, and on success copies the returned employee details into public static fields that
 * other screens read. attemptLogin checks connectivity and each field, then starts a SoapMiddleMan
 * worker. It polls the static thread field while it still holds "START" and then parses the static
 * rslt text as JSON. On success the entered values are saved in shared preferences and the next
 * screen opens. On create, getSavedUser refills the form from those preferences and, if anything
 * was saved, logs in again straight away.
 */
package com.zenriro.accent.accenthrp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A login screen that offers login via user name, password and company.
 */
public class LoginActivity extends AppCompatActivity  {

    /**
     * Static so other screens can read the logged-in user's details without having them passed in;
     * rslt holds the raw reply text that attemptLogin parses.
     */
    public static String sCompanyName,sEmpCode,sProfilePic,sDomainName, sEmpId, sUserName, sUserId, rslt;
    /**
     * Volatile so the polling loop in attemptLogin sees a change made on another thread;
     * attemptLogin sets it to "START" and waits while it stays so.
     */
    public static volatile String thread;

    private EditText mPasswordView;
    private EditText mCompayView;
    private AutoCompleteTextView mEmailView;
    private View mProgressView;
    private View mLoginFormView;


    /**
     * Preference file name and keys shared by rememberMe and getSavedUser; changing any of them
     * leaves values saved earlier unread.
     */
    public static String PREFS_NAME = "accethrppre";
    public static String PREF_USERNAME = "username";
    public static String PREF_PASSWORD = "password";
    public static String PREF_COMPANY = "company";

    /**
     * Counts back presses: the first press only shows a hint, and any later press goes to the home
     * screen; it is never reset.
     */
    private int backButtonCount=0;

    /**
     * Writes all three values in one edit; commit saves synchronously before returning.
     */
    public void rememberMe(String username, String password , String company) {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        settings.edit()
                .putString(PREF_USERNAME, username)
                .putString(PREF_PASSWORD, password)
                .putString(PREF_COMPANY, company)
                .commit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        getSupportActionBar().hide();

        // Set up the login form.
        mEmailView = (AutoCompleteTextView) findViewById(R.id.email);
        mPasswordView = (EditText) findViewById(R.id.password);
        mCompayView = (EditText) findViewById(R.id.txtCompany);

        Button btnSignIn = (Button) findViewById(R.id.email_sign_in_button);
        btnSignIn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });


        mLoginFormView = findViewById(R.id.login_form);
        mProgressView = findViewById(R.id.login_progress);
        // Starts hidden and is shown only while a login attempt runs.
        mProgressView.setVisibility(View.GONE);

        // Must come after the views are found, since it writes into them and may start a login at
        // once.
        getSavedUser();

    }

    /**
     * Attempts to sign in with the details entered in the login form.
     * If a field is empty, the error is shown and no login attempt is made.
     */
    private void attemptLogin() {
        // Connectivity is checked before the fields, so no field errors appear while offline.
        CommanClass cc = new CommanClass(this,LoginActivity.this);
        if(!cc.isInternetConnection())
        {   Toast.makeText(getApplicationContext(),"Please check Internet Connection." , Toast.LENGTH_LONG).show();
            return;
        }

        // Fields are checked in the order user name, password, company; only the first empty one
        // gets an error shown.
        if(mEmailView.getText().toString().length()==0)
        {
            mEmailView.setError("Enter User Name");
            return;
        }

        if(mPasswordView.getText().toString().length()==0)
        {
            mPasswordView.setError("Enter Password");
            return;
        }

        if(mCompayView.getText().toString().length()==0)
        {
            mCompayView.setError("Enter Company Name");
            return;
        }

        mProgressView.setVisibility(View.VISIBLE);

        try
        {
            // Set before the worker starts, so the wait loop below does not end on a value left
            // from an earlier attempt.
            thread ="START";
            SoapMiddleMan mSoap = new SoapMiddleMan();
            mSoap.join();
            // Arguments go in the order company, user name, password.
            mSoap.CheckLogin(mCompayView.getText().toString(),mEmailView.getText().toString(),mPasswordView.getText().toString());
            mSoap.start();
            // Blocks here, sleeping 2 ms per pass, until thread no longer holds the "START" set
            // above.
            while (thread=="START") { try{ Thread.sleep(2); } catch (Exception ex) {rslt = "Failed2";}}
        }
        catch (Exception er)
        {   er.printStackTrace();
            mProgressView.setVisibility(View.GONE);
        }

        // The reply is expected to be a JSON object with a LogDetail array of entries.
        String json = rslt.toString();
        try
        {
            JSONObject mainObject = new JSONObject(json);
            JSONArray jsonArray = mainObject.getJSONArray("LogDetail");
            for(int i=0;i < jsonArray.length();i++)
            {
                JSONObject objects = jsonArray.getJSONObject(i);
                String loginResult = objects.getString("LoginResult");
                sUserName = "";
                // User name, user id, employee id and domain are cleared for each entry, so a
                // failed entry leaves none of them from a success.
                sUserId = "";
                sEmpId ="";
                sDomainName = "";
                // "1" means success; any other value shows the invalid-login toast and hides the
                // progress view.
                if(loginResult.equals("1"))
                {
                    sUserName = objects.getString("EmpName");
                    sUserId = objects.getString("UserId");
                    sEmpId =objects.getString("EmpId");
                    // The domain is the company as typed, not a value from the reply.
                    sDomainName =  mCompayView.getText().toString();
                    sProfilePic = objects.getString("ImagePath");
                    sEmpCode = objects.getString("EmpCode");
                    sCompanyName = objects.getString("Company");
                    // Details are saved only after a successful login, so rejected details are not
                    // remembered.
                    rememberMe(mEmailView.getText().toString(),mPasswordView.getText().toString(),mCompayView.getText().toString());

                    String isNotification = "0";
                    // With IsFromNotification equal to "1" the approval screen opens; missing
                    // extras or any other value open the dashboard.
                    Bundle bundle = getIntent().getExtras();
                    if(bundle != null){
                        isNotification = bundle.getString("IsFromNotification", "0");
                    }
                    if(isNotification.equals("1"))
                    { startActivity(new Intent(LoginActivity.this, PendingForApproval.class)); }
                    else
                    { startActivity(new Intent(LoginActivity.this, maindashboard.class)); }
                }
                else
                {   mProgressView.setVisibility(View.GONE);
                    Toast toast  =Toast.makeText(getApplicationContext(), "Invalid Login details", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
            }

        }
        catch (Exception er)
        {
            // Any parse error or missing key ends here, showing the exception message followed by
            // " Network problem."
            Toast.makeText(getApplicationContext(),er.getMessage()+" Network problem.", Toast.LENGTH_LONG).show();
            mProgressView.setVisibility(View.GONE);
        }

    }
    /**
     * Each value is null if never saved. If any one of the three is present, all three are put in
     * the form and a login runs, so after one successful login the screen signs in automatically
     * on each start.
     */
    public void getSavedUser() {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String username = settings.getString (PREF_USERNAME, null);
        String pwd = settings.getString (PREF_PASSWORD, null);
        String company = settings.getString (PREF_COMPANY, null);
        if (username != null || pwd != null || company != null   ) {
            mEmailView.setText(username);
            mPasswordView.setText(pwd);
            mCompayView.setText(company);
            attemptLogin();
        }
    }

    @Override
    public void onBackPressed() {
        // On the second and later presses it clears sEmpId and starts the home screen; this
        // activity is not finished.
        if (backButtonCount >= 1) {

            sEmpId = "";
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else {
            Toast.makeText(this, "Press the back button once again to close the application.", Toast.LENGTH_SHORT).show();
            backButtonCount++;
        }
    }

}
