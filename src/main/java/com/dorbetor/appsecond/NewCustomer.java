/*
 * Registers a new customer. The agency number arrives as an intent extra and is shown in a text
 * view, and a spinner offers Male or Female. On tap, all fields are read and checked for blanks by
 * ValidateFields; if none is blank, they are sent with the spinner choice through
 * DBHelper.CreateUsers. The asynchronous reply is parsed as status:::value. On "success" the value
 * is shown in the hidden result view; otherwise, or on a network error, a toast appears.
 */
package com.dorbetor.appsecond;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

public class NewCustomer extends AppCompatActivity implements AdapterView.OnItemSelectedListener  {
    EditText FullName, Address, Email, MobileNo, DateofBirth;
    TextView AgencyNo,ShowResult;
    Intent intent;
    MaterialButton BtnRegister;
    private static final String TAG ="MyNEW";
    Spinner Gender;
    String UserGender="Male";
    String[] GenderObj={"Male", "Female"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_customer);
        // getting attached intent data
        String MyAgencyNo = getIntent().getStringExtra("MYAGENCYNO").toString();
        FullName=findViewById(R.id.TxtFullName);
        MobileNo=findViewById(R.id.TxtMobileNo);
        Email=findViewById(R.id.TxtEmail);
        AgencyNo=findViewById(R.id.AgencyNo);
        Address=findViewById(R.id.TxtAddress);
        ShowResult=findViewById(R.id.NewID);
        AgencyNo.setText(MyAgencyNo);
      //Gender
        Gender= findViewById(R.id.Gender);
        // The adapter draws the closed spinner with genderspinner_layout and its open list with
        // myfirst_sample. Positions 0 and 1 map to the two entries of GenderObj.
        ArrayAdapter Ad = new ArrayAdapter<String>(getApplicationContext(), R.layout.genderspinner_layout, GenderObj);
        Ad.setDropDownViewResource(R.layout.myfirst_sample);
        Gender.setAdapter(Ad);

        DateofBirth =findViewById(R.id.TxtDateofBirth);
        BtnRegister = findViewById(R.id.BtnAddNew);
        BtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBHelper admin = new DBHelper(NewCustomer.this);
                String name = FullName.getText().toString();
                String email = Email.getText().toString();
                String myPhone = MobileNo.getText().toString();
                String dateOfBirth = DateofBirth.getText().toString();
                String address = Address.getText().toString();
               String agencyNo = AgencyNo.getText().toString();
               // The gender is read straight from the spinner at tap time, so it is one of the
               // GenderObj entries rather than the UserGender field.
               String UserSex=Gender.getSelectedItem().toString();
                String ValidateResult = ValidateFields(name, email, myPhone,dateOfBirth,UserSex,address,agencyNo);
                if(!ValidateResult.trim().equals("")) {
                    Toast.makeText(NewCustomer.this, ValidateResult.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Arguments follow the order name, email, phone, date of birth, gender, address,
                // agency.
                admin.CreateUsers(name, email, myPhone, dateOfBirth, UserSex, address, agencyNo,"1", new DBHelper.VolleyResponseListener() { // Passing an anonymous class object


                    @Override
                    public void onError(String error) {
                        Toast.makeText(NewCustomer.this, "Network/System Error", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        String RequestStatus = response;
                        String FinalValue = "";
                        // "success:::C1001" shows "C1001". A reply with no ":::" becomes the
                        // status, with an empty value.
                        if (RequestStatus.contains(":::")) {
                            String[] results = response.split(":::", -1);
                            RequestStatus =results[0];
                            FinalValue = results[1];
                        }
                        if(RequestStatus.equals("success")){
                            ShowResult.setVisibility(View.VISIBLE);
                            ShowResult.setText(FinalValue);
                        }else{
                            Toast.makeText(NewCustomer.this, "API Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns the message for the first blank field only, checked in this order: name, address,
     * email, mobile, date of birth, agency; gender is not checked. For example, a blank name and a
     * blank address yield "Full Name Field is empty!". Returns "" when all checks pass; no formats
     * are validated.
     */
    private String ValidateFields(String fullName, String email, String phoneNo, String dateOfBirth, String sex, String PresentAddress, String Agency) {
        String Names = fullName.trim();
        String emailAdd = email.trim();
        String phone=phoneNo.trim();
        String BirthDate=dateOfBirth.trim();
        String HomeAddress=PresentAddress.trim();
        String AgentCode=Agency.trim();
        String ErrorString = "";
        if (Names.equals("")) {
            ErrorString = "Full Name Field is empty!";
        } else if (HomeAddress.trim().equals("")) {
            ErrorString = "Address Field is empty!";
        } else if (emailAdd.trim().equals("")) {
            ErrorString = "Email Account Field is empty!";
        } else if (phone.trim().equals("")) {
            ErrorString = "Mobile No Field is empty!";
        }else if (BirthDate.trim().equals("")) {
            ErrorString = "Date of Birth Field is empty!";
        } else if (AgentCode.trim().equals("")) {
            ErrorString = "Agency Code Field is empty!";
        }
        return ErrorString;
    }

    /**
     * The selection is read in the click handler, so these callbacks keep no state.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
