package in.raldaza.dimagseEleven;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dmax.dialog.SpotsDialog;

public class WebViewActivity extends AppCompatActivity {
    AlertDialog progressDialog;
WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_web_view);
        init();
        String url = getIntent().getStringExtra("url");

        if (!url.startsWith("http")) {
            url = "https://" + url;
        }
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        Log.d("URL",url);
        webView.loadUrl(url);
        // With a WebViewClient set, links the user follows load inside this WebView instead of an
        // external browser.
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                progressDialog.show();

            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                // hide keeps the dialog for the next page load; it is dismissed in onDestroy.
                progressDialog.hide();

            }
        });

    }

    private void init() {
        progressDialog = new SpotsDialog(WebViewActivity.this, R.style.Custom);
      webView=findViewById(R.id.webview);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can be null, for example when the theme or the no-title request
        // gives no action bar.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
    @Override
    public void onBackPressed() {
        // Steps back one page while the WebView has history, and only leaves the screen once there
        // is none.
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
            {
            super.onBackPressed();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDialog.dismiss();
    }
}
