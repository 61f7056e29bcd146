/*
 * Looks up an account balance: on button tap it sends the typed account number through
 * DBHelper.GSDBalance and waits for an asynchronous callback. The reply is a status and a value
 * joined by ":::". A "success" status reveals and fills the hidden result field; any other status,
 * or a network failure, only shows a short toast.
 */
package com.dorbetor.appsecond;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

public class GSDBalance extends AppCompatActivity {
   MaterialButton BtnExtract;
    EditText AccountNo, Balance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gsdbalance);
        AccountNo =findViewById(R.id.AccountNo);
        Balance=findViewById(R.id.ResultOK);
        //Retrieve account balance
        BtnExtract =findViewById(R.id.BtnRetrieve);
        BtnExtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new helper is built on every tap with this activity as its context, and the
                // account number is sent as typed, with no trimming or empty check.
                DBHelper admin1 = new DBHelper(GSDBalance.this);
                admin1.GSDBalance(AccountNo.getText().toString(), new DBHelper.VolleyResponseListener() { // Passing an anonymous class object


                    @Override
                    public void onError(String message) {
                        Toast.makeText(GSDBalance.this, "System/Network Error", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        String RequestStatus = response;
                        String FinalValue = "";
                        // A reply without the separator keeps the whole text as the status and an
                        // empty value, so a bare "success" shows an empty balance.
                        if (RequestStatus.contains(":::")) {
                            // The -1 limit keeps trailing empty parts. For example, "success:::"
                            // still yields two elements, and "success:::1500" gives
                            // ["success","1500"]; any parts after the second are ignored.
                            String[] results = response.split(":::", -1);
                            RequestStatus =results[0];
                            FinalValue = results[1];
                        }
                        if(RequestStatus.equals("success")){
                            Balance.setVisibility(View.VISIBLE);
                            Balance.setText(FinalValue);
                        }else{
                            Toast.makeText(GSDBalance.this, "API Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
