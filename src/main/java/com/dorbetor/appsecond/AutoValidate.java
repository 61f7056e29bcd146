/*
 * Screen that looks up a vehicle registration number through DBHelper.ValidateVehicle and shows
 * the policy details the server returns. Pressing the validate button reads the text field. A
 * 'success' reply fills and reveals the result view, while any other status or a network error is
 * shown as a toast.
 */
package com.dorbetor.appsecond;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

public class AutoValidate extends AppCompatActivity {
    EditText VehicleNo;
    MaterialButton BtnNIID;
    TextView ShowResult;
    private static final String TAG = "MyLogin";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_validate);


        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Help");

        VehicleNo =findViewById(R.id.RegistrationNo);
        BtnNIID = findViewById(R.id.BtnValidate);
        ShowResult =findViewById(R.id.showresult);

        // The field is read when the button is pressed, so the number typed last is the one sent.
        BtnNIID.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                validate_niid(VehicleNo);
            }
        });



    }


    private void validate_niid(final EditText VehicleNo) {



        final DBHelper dbHelper  = new DBHelper(this);
        String MyCar = VehicleNo.getText().toString();
        // An empty field sends no request and gives no feedback.
        if (!TextUtils.isEmpty(MyCar)) {
            dbHelper.ValidateVehicle(MyCar, new DBHelper.VolleyResponseListener() {
                @Override
                public void onError(String message) {
                    Toast.makeText(AutoValidate.this, "System/Network Error ", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response) {
                    // Response fields are separated by ":::", the first one being the status
                    String MyFinalValue= "";
                    // The -1 limit keeps trailing empty fields, so
                    // 'success:::A:::B:::C:::D:::E:::' still has seven entries and index 6 holds
                    // an empty colour rather than being dropped.
                    String SplitArray[] = response.split(":::", -1);
                    String FinalResult =  SplitArray[0];

                    // A filled field 4 selects the full policy summary; when it is empty, field 5
                    // alone is shown instead. A reply without these fields, such as a plain failure
                    // status, shows nothing.
                    if(SplitArray.length > 6 && !TextUtils.isEmpty( SplitArray[4])) MyFinalValue =  "Insured : " + SplitArray[1] + "\n"+ "Policy No : " + SplitArray[2]  + "\n"+ "Chasis No : " + SplitArray[3]  + "\n"+ "Registration No : " + SplitArray[4] + "\n"+  "Expiration Date : " + SplitArray[5]  + "\n"+ "Color : " + SplitArray[6]   ;
                   else if(SplitArray.length > 5) MyFinalValue =    SplitArray[5] ;
                    // Only a success status touches ShowResult; on failure the view keeps whatever
                    // text and visibility it had from an earlier lookup.
                    if(FinalResult.equals("success") ){
                        ShowResult.setVisibility(View.VISIBLE);
                        ShowResult.setText(MyFinalValue);
                    }else {
                        // The toast shows the raw status field, e.g. 'NIID Failed: failed' for a
                        // reply starting with 'failed:::'.
                        Toast.makeText(AutoValidate.this, "NIID Failed: "+FinalResult, Toast.LENGTH_LONG).show();

                    }


                }
            });

        }



    }
}
