package com.dorbetor.appsecond;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tells the user how a forgotten password is recovered; it has no further behaviour.
 */
public class Forgot_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The recovery text is all in the layout; no request is made.
        setContentView(R.layout.activity_forgot);
    }
}
