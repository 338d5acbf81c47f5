package com.zenriro.accent.accenthrp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the profile picture and changes it (code 4, a picked image sent as Base64 text) or
 * removes it (code 18).
 */
public class ProfileImage extends AppCompatActivity implements View.OnClickListener {

    // Filled by SoapMiddle_AttendanceCard codes 4 and 18; thread leaves "START" once the reply is ready
    public static String rslt;
    public static volatile String thread;

    private static final int PICK_IMAGE = 1;
    // The longer side of a sent picture, in pixels
    private static final int MAX_SIDE = 300;

    private ImageView imageProfile;
    private ImageView btnBack;
    private Button btnChange;
    private Button btnRemove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_image);

        getSupportActionBar().hide();

        imageProfile = (ImageView) findViewById(R.id.imageProfile);
        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnChange = (Button) findViewById(R.id.btnChange);
        btnRemove = (Button) findViewById(R.id.btnRemove);

        // Decoded as maindashboard does it
        try
        {
            byte[] imageAsBytes = Base64.decode(LoginActivity.sProfilePic, Base64.DEFAULT);
            imageProfile.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
        }
        catch (Exception ex)
        {

        }

        btnBack.setOnClickListener(this);
        btnChange.setOnClickListener(this);
        btnRemove.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CommanClass common = new CommanClass(this, this);
        if( v != btnBack && !common.isInternetConnection() ) {
            Toast.makeText(getApplicationContext(),"Please check Internet Connection.",Toast.LENGTH_LONG).show();
            return;
        }
        if (v == btnChange) {
            // The system picker; the picture comes back in onActivityResult
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        }
        else if (v == btnRemove) {
            SendPicture(18, "", null);
        }
        else if (v == btnBack) {
            super.onBackPressed();
        }
    }

    /**
     * Scales the picked image down so its longer side is at most MAX_SIDE pixels and sends it as
     * JPEG in Base64 text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            InputStream stream = getContentResolver().openInputStream(data.getData());
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            SendPicture(4, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP), scaled);
        } catch (Exception e) {
            Log.e("my Tag", "" + e.getMessage());
        }
    }

    /**
     * Code 4 sends sPicData, code 18 removes the picture. On PicResult "1" the session's picture
     * becomes sPicData and the screen shows bitmap, or the default picture when bitmap is null.
     */
    private void SendPicture(int iCallMethod, String sPicData, Bitmap bitmap) {
        try {
            thread="START";
            SoapMiddle_AttendanceCard httTrd = new SoapMiddle_AttendanceCard(iCallMethod);
            httTrd.join();
            if (iCallMethod == 4) {
                httTrd.InvokeChangeProfilePic(LoginActivity.sDomainName, LoginActivity.sEmpId, sPicData);
            } else {
                httTrd.invokeRemoveImage(LoginActivity.sDomainName, LoginActivity.sEmpId);
            }
            httTrd.start();

            while (thread=="START")
            {
                try {
                    Thread.sleep(2);
                }catch (Exception ex){
                    rslt ="Failed2";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String responce = rslt.toString();
        Log.d("my Tag",responce);

        try {
            JSONArray jsonArray = new JSONObject(responce).getJSONArray("PicMessage");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject c = jsonArray.getJSONObject(i);

                if(c.getString("PicResult").equals("1")){
                    LoginActivity.sProfilePic = sPicData;
                    if (bitmap == null) {
                        imageProfile.setImageResource(R.drawable.ic_profile);
                    } else {
                        imageProfile.setImageBitmap(bitmap);
                    }
                }else{
                    Toast toast=  Toast.makeText(getApplicationContext(),c.getString("PicResultMsg"),Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),"Network problem.",Toast.LENGTH_LONG).show();
            Log.e("my Tag", e.getMessage());
        }
    }
}
