/*
 * Reads the agency number from the login reply once and wires nine menu entries so that each tap
 * starts its screen carrying that number.
 */
package com.dorbetor.appsecond;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen after login: each entry opens its screen with the agent's agency number in the
 * extra "MYAGENCYNO".
 */
public class Dashboard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Login passes the server's whole reply, "success:::<agency number>".
        String AgencyNo = getIntent().getStringExtra("APIRESULT").split(":::", -1)[1];
        Open(R.id.Customer, NewCustomer.class, AgencyNo);
        Open(R.id.Profileupdate, UpdateProfiles.class, AgencyNo);
        Open(R.id.AnnuityQuote, UsersProfile.class, AgencyNo);
        Open(R.id.AnnuityStatement, ComputeAnnuity.class, AgencyNo);
        Open(R.id.AutoValidate, AutoValidate.class, AgencyNo);
        Open(R.id.MenuGSD, GSDBalance.class, AgencyNo);
        Open(R.id.RetrieveIDs, GetUserIDs.class, AgencyNo);
        Open(R.id.PrintAnnuityQuote, PrintQuote.class, AgencyNo);
        Open(R.id.creditby, CreditBy.class, AgencyNo);
    }

    /**
     * Each listener captures the number read in onCreate, so every tap sends the same value.
     */
    private void Open(int viewId, final Class<?> screen, final String AgencyNo) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), screen);
                intent.putExtra("MYAGENCYNO", AgencyNo);
                startActivity(intent);
            }
        });
    }
}
