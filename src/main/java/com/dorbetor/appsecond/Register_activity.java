/*
 * Collects a new user's details on a registration screen and hands them to DBHelper.CreateUsers. A
 * click on register reads every text field and the gender spinner, then runs ValidateFields. It
 * either toasts the first missing field or sends the data. The listener passed to CreateUsers
 * opens Login only when the reply is exactly "success" and toasts an error otherwise. The login
 * link opens Login directly, with no checks.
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

/**
 * The two OnItemSelectedListener methods below have empty bodies, so nothing happens when the
 * gender changes; the spinner's selection is read only when register is clicked.
 */
public class Register_activity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    // Initialize the components of the client side
    private static final String TAG = "MyRegister";
    Spinner Gender;
    TextView GoLogin, RegisterMe, forgotpassword;
    EditText FullName, MobileNo, Email, AgencyNo, Address, DateofBirth;
    MaterialButton BtnRegister;

    String UserGender = "Male";
    /**
     * Fixed choices for the gender spinner. With a non-empty adapter the spinner selects the first
     * item by default, so reading the selected item during register does not return null.
     */
    String[] GenderObj = {"Male", "Female"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        FullName=findViewById(R.id.TxtFullName);
        MobileNo=findViewById(R.id.TxtMobileNo);
        Email=findViewById(R.id.TxtEmail);
        AgencyNo=findViewById(R.id.TxtAgencyNo);
        Address=findViewById(R.id.TxtAddress);
        GoLogin=findViewById(R.id.TxtLogin);
        Gender=findViewById(R.id.Gender);

        // myspinner_layout draws the closed spinner and myfirst_sample draws each drop-down row.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.myspinner_layout, GenderObj);
        adapter.setDropDownViewResource(R.layout.myfirst_sample);
        Gender.setAdapter(adapter);


        DateofBirth=findViewById(R.id.TxtDateofBirth);

        // Starting new activity on button click
        BtnRegister=findViewById(R.id.BtnRegister);
        GoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Login.class);
                startActivity(intent);
            }
        });

        // Listener for Register Button on Click
        BtnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DBHelper db = new DBHelper(Register_activity.this);
                String FullNameData = FullName.getText().toString();
                String EmailData = Email.getText().toString();
                String MobileNoData = MobileNo.getText().toString();
                String DateofBirthData = DateofBirth.getText().toString();
                String AddressData = Address.getText().toString();
                String AgencyNoData = AgencyNo.getText().toString();
                String UserGenderData = Gender.getSelectedItem().toString();

                // An empty string means every checked field passed; any other value is the message
                // for the first blank field.
                String Validated = ValidateFields(FullNameData,EmailData, MobileNoData,DateofBirthData, AddressData,AgencyNoData);
                if(!Validated.trim().equals("")){
                    Toast.makeText(Register_activity.this, Validated.toString(), Toast.LENGTH_SHORT).show();
                }
                else {
                             // The argument order differs from ValidateFields: gender goes between
                             // date of birth and address, and a constant "0" follows the agency
                             // number.
                             db.CreateUsers(FullNameData, EmailData, MobileNoData, DateofBirthData, UserGenderData, AddressData,AgencyNoData, "0", new DBHelper.VolleyResponseListener() {
                                @Override
                                public void onError(String message) {
                                    // Any error reported by DBHelper produces the same generic
                                    // toast, and the form keeps its contents so the user can
                                    // retry.
                                    Toast.makeText(Register_activity.this, "System/Network Error", Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onResponse(String message) {
                                    // The comparison is exact and case-sensitive, so a reply such
                                    // as "Success" or "success " shows API Error instead of
                                    // opening Login.
                                    if(message.equals("success")){
                                        Intent intent = new Intent(getApplicationContext(), Login.class);
                                        startActivity(intent);
                                    }
                                    else {
                                        Toast.makeText(Register_activity.this, "API Error", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });

                }

            }
        });
    }

    /**
     * Checks in the order name, address, email, mobile, date of birth, agency code, and returns
     * only the first failure. Because of trim, a value of only spaces counts as empty. Example:
     * with email and mobile both blank the result is "Email Account Field is empty!", and the
     * mobile message is not shown until email is filled.
     */
    private String ValidateFields(String FullName,String Email, String MobileNo, String DateofBirth,  String Address,String AgencyNo) {
        String returnedmsgs = "";


        if(FullName.trim().equals("")){
            returnedmsgs= "Full Name Field is empty!";
        }  else if(Address.trim().equals("")){
            returnedmsgs= "Address Field is empty!";
        }  else if(Email.trim().equals("")){
            returnedmsgs= "Email Account Field is empty!";
        }
        else if(MobileNo.trim().equals("")){
            returnedmsgs= "Mobile No Field is empty!";
        }
        else if(DateofBirth.trim().equals("")){
            returnedmsgs= "Date of Birth Field is empty!";
        }
        else if(AgencyNo.trim().equals("")){
            returnedmsgs= "Agency Code Field is empty!";
        }

        return returnedmsgs;
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
