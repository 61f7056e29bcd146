/*
 * Requests a payout quote. The user enters occupation, RSA PIN and balance, picks a payment
 * frequency and a custodian, and DBHelper.CreateQuote returns the result. onCreate fills the fixed
 * frequency spinner, starts the asynchronous custodian request, and shows the agency number taken
 * from the "MYAGENCYNO" extra. The compute handler stops if the custodian spinner is not yet
 * bound, validates the text fields, and sends all six values. A reply of the form
 * "success:::amount" shows the amount in ShowResult.
 */
package com.dorbetor.appsecond;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import org.json.JSONArray;

public class UsersProfile extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private static final String TAG = "MyUsersProfile";
    EditText AgencyNo,Occupation,  RSAPIN, RSABalance;

    TextView ShowResult;
    Spinner Frequency,Custodian;
    MaterialButton BtnCompute;
    Intent intent;

    String UserFrequency = "Monthly";
    /**
     * Fixed frequency choices; with this non-empty adapter the Frequency spinner always has a
     * selection when compute reads it.
     */
    String[] FrequencyObj = {"Monthly","Quarterly","Bi-Annually", "Annually"};
    String[] PensionObj;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_profile);

        ShowResult=findViewById(R.id.showresult);
        Frequency=findViewById(R.id.Frequency);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner_layout_frequency, FrequencyObj);
        adapter.setDropDownViewResource(R.layout.myfirst_sample);
        Frequency.setAdapter(adapter);

        // The Custodian field is assigned only inside this request's callback. It stays null until
        // the custodian list has arrived, and a compute asks for it until then.
        GetListofCustodians();
        // Reading the extra after starting the custodian request is harmless, because the request
        // only reports back later through its callback.
        String AgencyNo = getIntent().getStringExtra("MYAGENCYNO").toString();

        Occupation =findViewById(R.id.Occupation);
        RSAPIN =findViewById(R.id.RSAPIN);
        RSABalance =findViewById(R.id.RSABalance);
        // The "this." prefix is needed because the local String AgencyNo above hides the field.
        this.AgencyNo =findViewById(R.id.AgencyNo);
        this.AgencyNo.setText(AgencyNo);

        BtnCompute=findViewById(R.id.BtnCompute);
        BtnCompute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DBHelper db = new DBHelper(UsersProfile.this);
                String AgencyNoData = UsersProfile.this.AgencyNo.getText().toString();
                String FrequencyData = Frequency.getSelectedItem().toString();
                if (Custodian == null) {
                    Toast.makeText(UsersProfile.this, "Custodian Field is empty!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String CustodianData = Custodian.getSelectedItem().toString();
                String OccupationData = Occupation.getText().toString();
                String RSAPINData = RSAPIN.getText().toString();
                String RSABalanceData = RSABalance.getText().toString();

                String Validated = ValidateFields(AgencyNoData, OccupationData,RSAPINData, RSABalanceData);
                if(!Validated.trim().equals("")){
                    Toast.makeText(UsersProfile.this, Validated.toString(), Toast.LENGTH_SHORT).show();
                }
                else {
                    db.CreateQuote(AgencyNoData, FrequencyData,CustodianData, OccupationData,RSAPINData, RSABalanceData, new DBHelper.VolleyResponseListener() {
                        @Override
                        public void onError(String message) {
                            Toast.makeText(UsersProfile.this, "System/Network Error", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String message) {
                            String PayOut = "";
                            String[] messageLists;
                            // Response comes as "status:::payout"
                            messageLists = message.toString().split(":::");
                            message = messageLists[0];
                            PayOut = messageLists.length > 1 ? messageLists[1] : "";


                            // The prefix is added before the status is checked, so any non-empty
                            // payout is toasted even when the status is not "success". Example: a
                            // payout of "1500" becomes "PayOut : 1500", and the toast reads
                            // "Payout : PayOut : 1500".
                            if (!TextUtils.isEmpty(PayOut)) {
                                PayOut = "PayOut : " + PayOut;
                                Toast.makeText(UsersProfile.this, "Payout : " + PayOut, Toast.LENGTH_SHORT).show();
                            }

                            // Exact, case-sensitive match; on success ShowResult gets the prefixed
                            // payout, or an empty text if none was sent.
                            if(message.equals("success")){
                                ShowResult.setVisibility(View.VISIBLE);
                                ShowResult.setText(PayOut);

                            }
                            else {
                                Toast.makeText(UsersProfile.this, "API Error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                }


            }
        });



    }

    /**
     * Checks the agency number (reported as "Customer No"), occupation, RSA PIN and RSA balance in
     * that order, and returns only the first blank one. Trim makes a value of only spaces count as
     * blank. The balance is checked only for emptiness, not for being a number.
     */
    private String ValidateFields(String AgencyNo, String Occupation,String RSAPIN, String RSABalance) {
        String returnedmsgs = "";

        if(AgencyNo.trim().equals("")){
            returnedmsgs= "Customer No Field is empty!";
        }
        else if(Occupation.trim().equals("")){
            returnedmsgs= "Occupation Field is empty!";
        }  else if(RSAPIN.trim().equals("")){
            returnedmsgs= "RSA PIN Field is empty!";
        }
        else if(RSABalance.trim().equals("")){
            returnedmsgs= "RSA Balance Field is empty!";
        }
        return returnedmsgs;
    }

    /**
     * Empty listener callbacks; frequency and custodian are read only when compute is clicked.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Requests the custodian list from DBHelper; on failure onError does nothing, so Custodian
     * stays null and compute keeps asking for it.
     */
    private void GetListofCustodians() {

        DBHelper db = new DBHelper(UsersProfile.this);

        db.GetPensionCustodians(new DBHelper.VolleyArrayResponseListener() {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onResponse(JSONArray message) {

                try {
                    // Same parsing as the occupation list: quotes and brackets are removed, then
                    // the text is split on commas. Example: ["A","B"] becomes A,B, which gives two
                    // items.
                    String data = message.getJSONObject(0).getString("data").replaceAll("\"","").replace("[", "").replace("]","");
                    String[] results = data.split(",");
                    // The spinner is bound only here, after parsing succeeds. If any earlier step
                    // throws, the catch leaves Custodian null.
                    Custodian=findViewById(R.id.Custodian);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(UsersProfile.this.getApplicationContext(), R.layout.myspinner_layout_frequency, results);
                    adapter.setDropDownViewResource(R.layout.myfirst_sample);
                    Custodian.setAdapter(adapter);

                }catch (Exception e){
                }

            }
        });

    }
}
