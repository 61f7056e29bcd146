/*
 * Lets a user with a known agency number fill in profile details and send them through
 * DBHelper.UpdateUsers. onCreate takes the agency number from the "MYAGENCYNO" intent extra, fills
 * the fixed relationship and state spinners, and starts an asynchronous occupation request whose
 * callback later fills the Occupation spinner. On update, the handler stops if no occupation is
 * selected, validates the text fields, and sends all ten values. A reply of "success", optionally
 * followed by ":::" and a result, shows that result in ShowResult; any other reply shows an error
 * toast.
 */
package com.dorbetor.appsecond;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import org.json.JSONArray;

public class UpdateProfiles extends AppCompatActivity {

    private static final String TAG = "MyUProfile";
    EditText ClientID, LocalGov, AccountNo, BankName, RSAPIN, Beneficiary;
    Spinner Relationships,Occupation, StateFederation;
    TextView ShowResult,AgencyNo;

    Intent intent;
    MaterialButton BtnUpdate;

    String[] RelationshipObj = {"Spouse", "Cousin", "Family", "Daughter", "Son"};
    String[] StateObj = {"Abia", "Adamawa", "Akwa Ibom", "Anambra", "Bauchi", "Bayelsa", "Benue", "Borno", "Cross River", "Delta", "Ebonyi", "Edo", "Ekiti", "Enugu", "Gombe", "Imo", "Jigawa", "Kaduna", "Kano", "Katsina", "Kebbi", "Kogi", "Kwara", "Lagos", "Nasarawa", "Niger", "Ogun", "Ondo", "Osun", "Oyo", "Plateau", "Rivers", "Sokoto", "Taraba", "Yobe", "Zamfara"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profiles);

        // Reads the agency number passed by the launching activity under "MYAGENCYNO"; this local
        // String shadows the AgencyNo field for the rest of onCreate.
        String AgencyNo = getIntent().getStringExtra("MYAGENCYNO").toString();

        // ClientID and the AgencyNo TextView are both looked up from R.id.AccountNo, so they refer
        // to the same view. The update later reads both ClientData and AgencyNoData from that one
        // view, and both hold the passed agency number unless the user edits it.
        ClientID =findViewById(R.id.AccountNo);
        ClientID.setText(AgencyNo);
        // The "this." prefix is needed here because the local String AgencyNo hides the field of
        // the same name.
        this.AgencyNo =findViewById(R.id.AccountNo);
        this.AgencyNo.setText(AgencyNo);
        Occupation =findViewById(R.id.Occupation) ;
        BtnUpdate =findViewById(R.id.BtnUpdate);
        ShowResult=findViewById(R.id.ResultOK);
        Relationships =findViewById(R.id.Relationship);

        // The relationship and state spinners get fixed, non-empty arrays, so each always has a
        // selection when the update reads it.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner_layout_frequency, RelationshipObj);
        adapter.setDropDownViewResource(R.layout.myfirst_sample);
        Relationships.setAdapter(adapter);

        StateFederation =findViewById(R.id.State);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner_layout_frequency, StateObj);
        adapter1.setDropDownViewResource(R.layout.myfirst_sample);
        StateFederation.setAdapter(adapter1);

        // The Occupation spinner stays empty until the server's list arrives asynchronously; an
        // update asks for it until then.
        GetListofOccupations();
        LocalGov=findViewById(R.id.LGA);
        AccountNo=findViewById(R.id.BankAcount);
        BankName=findViewById(R.id.BankName);
        RSAPIN=findViewById(R.id.RSAPIN);
        Beneficiary=findViewById(R.id.Beneficiary);


        BtnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DBHelper db = new DBHelper(UpdateProfiles.this);
                String ClientData = ClientID.getText().toString();
                // This check runs before any other read: while the occupation adapter is unset,
                // getSelectedItem returns null and the toString on the next line would throw.
                if (Occupation.getSelectedItem() == null) {
                    Toast.makeText(UpdateProfiles.this, "Occupation Field is empty!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String OccupationData = Occupation.getSelectedItem().toString();
                String LocalGovData = LocalGov.getText().toString();
                String StateData = StateFederation.getSelectedItem().toString();
                String AccountNoData = AccountNo.getText().toString();
                String BankNameData = BankName.getText().toString();
                String RSAPINData = RSAPIN.getText().toString();
                String BeneficiaryData = Beneficiary.getText().toString();
                String RelationshipsData = Relationships.getSelectedItem().toString();
                String AgencyNoData = UpdateProfiles.this.AgencyNo.getText().toString();

                // Ten values are passed, but only the free-text ones are checked; see
                // ValidateFields.
                String Validated = ValidateFields(ClientData,OccupationData, LocalGovData, StateData, AccountNoData, BankNameData,RSAPINData, BeneficiaryData,RelationshipsData, AgencyNoData);
                if(!Validated.trim().equals("")){
                    Toast.makeText(UpdateProfiles.this, Validated.toString(), Toast.LENGTH_SHORT).show();
                }
                else {
                    db.UpdateUsers(ClientData, OccupationData, LocalGovData, StateData, AccountNoData, BankNameData, RSAPINData, BeneficiaryData, RelationshipsData, AgencyNoData, new DBHelper.VolleyResponseListener() {
                        @Override
                        public void onError(String message) {
                            // Network or system failures give one generic toast and leave
                            // ShowResult unchanged.
                            Toast.makeText(UpdateProfiles.this, "System/Network Error ", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String message) {
                            String FinalValue = "";
                            String[] messageLists;

                            // Response may come as "status:::result"
                            if(message.contains(":::")){
                                // Example: "success:::OK" splits into ["success", "OK"], so the
                                // status becomes "success" and FinalValue becomes "OK".
                                messageLists = message.toString().split(":::", -1);
                                message = messageLists[0];
                                FinalValue = messageLists[1];
                            }
                            // Without a ":::" part, FinalValue stays "", and a "success" reply shows
                            // an empty result.
                            if(message.equals("success")){
                                ShowResult.setVisibility(View.VISIBLE);
                                ShowResult.setText(FinalValue);
                            }
                            else {
                                Toast.makeText(UpdateProfiles.this, "API Error ", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });


                }

            }
        });
    }

    /**
     * Checks local government, account number, account name, RSA PIN, beneficiary and agency code
     * in that order, and returns the message for the first blank one. The client, occupation,
     * state and relationship arguments are not examined. Trim makes a value of only spaces count
     * as blank.
     */
    private String ValidateFields(String ClienID,String Occupation, String LocalGov, String StateFederation, String AccountNo,  String BankAccountName,String RSAPin, String Beneficiary, String Relationships, String AgencyNo) {
        String returnedmsgs = "";


        if(LocalGov.trim().equals("")){
            returnedmsgs= "Local Govt. Field is empty!";
        }  else if(AccountNo.trim().equals("")){
            returnedmsgs= "Bank Account No Field is empty!";
        }  else if(BankAccountName.trim().equals("")){
            returnedmsgs= "Bank Account Name Field is empty!";
        }
        else if(RSAPin.trim().equals("")){
            returnedmsgs= "RSA PIN Field is empty!";
        }
        else if(Beneficiary.trim().equals("")){
            returnedmsgs= "Beneficiary Field is empty!";
        }
        else if(AgencyNo.trim().equals("")){
            returnedmsgs= "Agency Code Field is empty!";
        }

        return returnedmsgs;
    }

    /**
     * Asks DBHelper for the occupation list and, on a successful reply, installs it as the
     * Occupation spinner's adapter. Until then the spinner has no adapter, which the update
     * handler checks for.
     */
    private void GetListofOccupations() {

        DBHelper db = new DBHelper(UpdateProfiles.this);

        db.GetOccupationLists(new DBHelper.VolleyArrayResponseListener() {
            @Override
            public void onError(String message) {
                // A failed request is only logged, so the Occupation spinner stays empty and
                // updates keep being refused.
                Log.e(TAG, " " + message.toString());
            }

            @Override
            public void onResponse(JSONArray message) {

                try {
                    // Reads the text of "data" in the first array element and removes quotes and
                    // square brackets. Example: ["Teacher","Nurse"] becomes Teacher,Nurse, which
                    // the next line splits into two items.
                    String data = message.getJSONObject(0).getString("data").replaceAll("\"","").replace("[", "").replace("]","");
                    String[] results = data.split(",");
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(UpdateProfiles.this.getApplicationContext(), R.layout.myspinner_layout, results);
                    adapter.setDropDownViewResource(R.layout.myfirst_sample);
                    Occupation.setAdapter(adapter);

                }catch (Exception e){
                }

            }
        });

    }
}
