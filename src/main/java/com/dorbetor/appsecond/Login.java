/*
 * Login screen that collects an email and password, sends them through DBHelper.LoginHere, and
 * opens the dashboard when the reply's status part is "success". Two text links open the
 * registration and password-recovery screens. On success, the full reply and the typed password
 * travel as intent extras to Dashboard, and this activity is finished. Any other reply, or a
 * network error, only shows a toast.
 */
package com.dorbetor.appsecond;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

public class Login extends AppCompatActivity {
    TextView RegisterMe, forgotpassword;
    EditText Email, Password;
    private static final String TAG="MyLogin";
    com.dorbetor.appsecond.Login_User UsersDetails;
    MaterialButton BtnLogin;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        forgotpassword=findViewById(R.id.ForgotPassword);
        RegisterMe=findViewById(R.id.TxtSignUp);
        Email=findViewById(R.id.TxtEmail);
        Password=findViewById(R.id.txtPassword);
        BtnLogin = findViewById(R.id.BtnLogin);
        BtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              Click_to_Login(Email, Password);
            }
        });

        RegisterMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Register_activity.class);
                startActivity(i);
            }
        });
         forgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), Forgot_Activity.class);
                startActivity(i);
            }
        });
    }


    /**
     * Reads the text from the two fields at tap time; neither value is trimmed or checked for
     * emptiness before the request is sent.
     */
    private void Click_to_Login (EditText Email, EditText Password) {
        DBHelper helper = new DBHelper(Login.this);
        String myEmail = Email.getText().toString();
        String Passwrd = Password.getText().toString();

        helper.LoginHere(myEmail, Passwrd, new DBHelper.VolleyResponseListener() {
            @Override
            public void onError(String message) {
                Toast.makeText(Login.this, "Login/Network Errors", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                // The split has no limit, so index 0 is the part before the first ":::". Both
                // "success:::data" and a bare "success" pass, while an empty reply gives "" and
                // fails.
                if (response.toString().split(":::")[0].equals("success")) {
                    String result = response.toString();
                    Intent intent = new Intent(getApplicationContext(), Dashboard.class);
                    intent.putExtra("APIRESULT", result);
                    intent.putExtra("PWD", Passwrd);
                    startActivity(intent);
                    // Finishing removes the login screen from the back stack, so pressing back on
                    // the dashboard does not return here.
                    finish();
                } else{
                    Toast.makeText(Login.this, "Login Failed: ", Toast.LENGTH_LONG).show();
                }
            }
        });
    }




}
