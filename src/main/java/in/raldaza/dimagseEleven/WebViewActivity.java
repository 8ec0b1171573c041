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

/**
 * Shows the page named by the "url" extra in a WebView. Back moves through the page history before
 * leaving.
 */
public class WebViewActivity extends AppCompatActivity {
    AlertDialog progressDialog;
WebView wv1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_web_view);
        init();
        String url = getIntent().getStringExtra("url");

        if (!url.startsWith("http")) {
            url = "https://" + url;
        }
        wv1.getSettings().setLoadsImagesAutomatically(true);
        wv1.getSettings().setJavaScriptEnabled(true);
        wv1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        Log.d("URL",url);
        wv1.loadUrl(url);
        // Setting a client keeps link navigation inside this WebView. Every page start, including
        // redirects, shows the spinner again, and every finish hides it.
        wv1.setWebViewClient(new WebViewClient()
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
                progressDialog.hide();

            }
        });

    }

    private void init() {
        progressDialog = new SpotsDialog(WebViewActivity.this, R.style.Custom);
      wv1=findViewById(R.id.webview);
        ActionBar actionBar = getSupportActionBar();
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
    /**
     * Back leaves the activity only when the WebView has no earlier page.
     */
    @Override
    public void onBackPressed() {
        if (wv1.canGoBack())
        {
            wv1.goBack();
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
