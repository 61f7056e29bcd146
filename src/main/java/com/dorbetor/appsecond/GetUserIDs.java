/*
 * Retrieves a user ID by email. The tap handler first rejects a blank email, then calls
 * DBHelper.RetrieveID and handles its asynchronous reply. Replies have the form status:::value. A
 * "success" status reveals the result field with the value; any other status, or a network error,
 * gives a toast.
 */
package com.dorbetor.appsecond;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

public class GetUserIDs extends AppCompatActivity {
    MaterialButton BtnGetID;
    EditText ClientID, ShowResult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_user_ids);
        ClientID =findViewById(R.id.TxtEmail);
        BtnGetID =findViewById(R.id.BtnRetrieve);
        ShowResult = findViewById(R.id.ResultOK);

        BtnGetID.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                DBHelper admin = new DBHelper(GetUserIDs.this);
                String email = ClientID.getText().toString();
                // ValidateFields returns "" when the input is acceptable, so a non-blank result is
                // the message to show, and it stops the request before any network call.
                String ValidateResult = ValidateFields(email);
                if(!ValidateResult.trim().equals("")) {
                    Toast.makeText(GetUserIDs.this, ValidateResult.toString(), Toast.LENGTH_SHORT).show();
                    return;
                }
                admin.RetrieveID(email, new DBHelper.VolleyResponseListener() { // Passing an anonymous class object


                    @Override
                    public void onError(String error) {
                        Toast.makeText(GetUserIDs.this, "System/Network Error ", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        String RequestStatus = response;
                        String FinalValue = "";
                        // "success:::ID42" splits into status "success" and value "ID42". Without
                        // ":::", the full reply becomes the status and the value stays empty.
                        if (RequestStatus.contains(":::")) {
                            String[] results = response.split(":::", -1);
                            RequestStatus =results[0];
                            FinalValue = results[1];
                        }
                        if(RequestStatus.equals("success")){
                            ShowResult.setVisibility(View.VISIBLE);
                            ShowResult.setText(FinalValue);

                        }else{
                            Toast.makeText(GetUserIDs.this, "API Error ", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Only checks that the email is not blank after trimming; its format is not validated. For
     * example, "   " gives "Email Field is empty!", while "a@b" gives "".
     */
    private String ValidateFields(String email) {
        String EmailField = email.trim();

        String ErrorString = "";
        if (EmailField.trim().equals("")) {
            ErrorString = "Email Field is empty!";
        }
        return ErrorString;
    }
}
