/*
 * Opens a quote certificate as a PDF. The typed quote number is trimmed, rejected if blank, turned
 * into a URL and handed to WebActivity under the "pdf_url" extra.
 */
package com.dorbetor.appsecond;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

public class PrintQuote extends AppCompatActivity {
    EditText QuoteNo;
    MaterialButton BtnPrint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_quote);
        QuoteNo =findViewById(R.id.QuoteNo);
        BtnPrint =findViewById(R.id.BtnPrint);
        BtnPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String quoteNo = QuoteNo.getText().toString().trim();
                if (quoteNo.equals("")) {
                    Toast.makeText(PrintQuote.this, "Quote No Field is empty!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String FullPath = getFilePath(quoteNo);
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("pdf_url", FullPath);
                startActivity(intent);
            }
        });
    }

    /**
     * Appends the file name and the "_cert.pdf" suffix to a fixed server folder, so "Q123" gives a
     * URL ending in "Q123_cert.pdf". The name is inserted without URL encoding, so the caller's
     * trimmed text is used as is.
     */
    private String getFilePath(String fileName) {
        String publicServerURL = "https://www.insurer.example/mymobileapp/annuity/GenCert/Annuity/";
        return publicServerURL + fileName + "_cert.pdf";
    }
}
