/*
 * Screen that asks the server for an annuity payout quote from an agency number, a payment
 * frequency, a pension custodian and an RSA balance. On creation it fills the frequency spinner
 * from a fixed list, starts loading the custodian list from DBHelper.GetPensionCustodians and
 * shows the agency number passed in the intent. The compute button sends the four values through
 * DBHelper.CreateNewQuote and writes the returned value into the payout view on a 'success'
 * status.
 */
package com.dorbetor.appsecond;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComputeAnnuity extends AppCompatActivity {
    Intent intent;
    Spinner Frequency;
    Spinner Custodian;
    String[] PensionObj;
    TextView AgencyNo;
    TextView RSABalance;
   TextView ShowResult;
    MaterialButton BtnCompute;
    String UserFrequency= "Monthly";
    /**
     * The selected text itself is sent to the server, so changing these strings changes what the
     * quote request carries.
     */
    String[] FrequencyObj = new String[]{
            "Monthly","Quarterly","Bi-Annually","Annually"
    };
    private static final String TAG = "MyUsersProfile";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compute_annuity);
        ShowResult =findViewById(R.id.PayOut);
        Frequency  = findViewById(R.id.Frequency);
        // The first layout draws the closed spinner and the drop-down resource set next draws each
        // open row; the custodian spinner uses the same pair.
        ArrayAdapter aa = new ArrayAdapter(getApplicationContext(), R.layout.myspinner_layout_frequency,FrequencyObj);
        aa.setDropDownViewResource(R.layout.myfirst_sample);

        Frequency.setAdapter(aa);
        GetListofCustodians();
        // The intent that opens this screen must carry a MYAGENCYNO string extra, since toString
        // is called on it directly.
        String MyAgencyNo = getIntent().getStringExtra("MYAGENCYNO").toString();
         AgencyNo =findViewById(R.id.AgencyNo);
        AgencyNo.setText(MyAgencyNo);
        RSABalance =findViewById(R.id.RSABalance);
        BtnCompute =findViewById(R.id.BtnCompute);

        BtnCompute.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Code here executes on main thread after user presses button
                Process();
            }
            });
        }

    /**
     * Reads the Custodian spinner, which is assigned only once the custodian list has loaded; until
     * then it asks for the custodian.
     */
    private void Process() {
        if (Custodian == null) {
            Toast.makeText(ComputeAnnuity.this, "Custodian Field is empty!", Toast.LENGTH_SHORT).show();
            return;
        }

        final  DBHelper dbHelper = new DBHelper(ComputeAnnuity.this);
        // All four values are read when the button is pressed; RSABalance goes out as the field's
        // raw text.
        dbHelper.CreateNewQuote(AgencyNo.getText().toString(), Frequency.getSelectedItem().toString(),Custodian.getSelectedItem().toString(), RSABalance.getText().toString(),new DBHelper.VolleyResponseListener() {
            @Override
            public void onError(String message) {
                Toast.makeText(ComputeAnnuity.this, "System/Network Error", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(String response) {
                String FinalValue ="";
                String RequestStatus =response;
                // A reply without ':::' is taken whole as the status and leaves FinalValue empty;
                // 'success:::1250.00' gives status 'success' and shows 1250.00, and the -1 limit
                // keeps 'success:::' as two entries so index 1 exists.
                if(response.contains(":::")) {

                    String SplitArray[] = response.split(":::", -1);
                    RequestStatus =  SplitArray[0];
                    FinalValue =  SplitArray[1];
                }


                if (RequestStatus.equals("success") ) {
                    ShowResult.setText(FinalValue);
                       } else {
                    Toast.makeText(ComputeAnnuity.this, "API Error", Toast.LENGTH_SHORT).show();
                }


            }
        });




    }


    private void GetListofCustodians() {
        DBHelper dbHelper = new DBHelper(ComputeAnnuity.this );
        dbHelper.GetPensionCustodians(new DBHelper.VolleyArrayResponseListener() {
            @Override
            public void onError(String message) {
                Log.e(TAG," "+message.toString());

            }

            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Only the first object's 'data' string is used; stripping quotes and
                    // brackets, then splitting on commas, turns '["A","B"]' into the entries A and
                    // B.
                    JSONObject j = response.getJSONObject(0);
                    String tmp = j.getString("data");
                    tmp = tmp.replaceAll("\"", "");
                    tmp = tmp.replace("[", "");
                    tmp = tmp.replace("]", "");
                    String[] custodians = tmp.split(",");

                    // Custodian is assigned only here, after a reply parses, so any failure above
                    // leaves it null and Process keeps refusing to compute.
                    Custodian = findViewById(R.id.Custodian);
                    ArrayAdapter aa = new ArrayAdapter(getApplicationContext(), R.layout.myspinner_layout_frequency ,custodians);
                    aa.setDropDownViewResource(R.layout.myfirst_sample);

                    Custodian.setAdapter(aa);

                } catch(Exception a) {

                }



            }
        });





    }
}
