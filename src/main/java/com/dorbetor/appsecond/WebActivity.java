/*
 * Displays a document whose address arrives in the "pdf_url" extra by loading it through the
 * Google Docs viewer inside a WebView, with JavaScript and zoom enabled.
 */
package com.dorbetor.appsecond;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {

    WebView webView;
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        url = getIntent().getStringExtra("pdf_url");

        webView = findViewById(R.id.web);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl("https://docs.google.com/viewer?url=" + url);
    }
}
