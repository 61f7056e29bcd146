/*
 * Screen that only shows the activity_credit_by layout, with no logic of its own.
 */
package com.dorbetor.appsecond;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CreditBy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_by);


    }
}
