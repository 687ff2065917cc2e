/*
 * Shows a web page in the app, with a toolbar title, a load progress bar and back navigation
 * within the page. start bundles the URL and a non-null title, then picks the day or night class
 * from the preference. onCreate sets up the toolbar and configures the WebView. It then wires
 * error snackbars and progress updates before loading the URL. The webView and progressBar fields
 * are set in onCreate and are later read by the callbacks and by back handling.
 */
package com.elnedex.apphunt.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;

public class WebViewActivity extends BaseActivity {

    private WebView webView;

    private ProgressBar progressBar;

    public static void start(BaseActivity callingActivity, String url, String title) {
        Bundle extras = new Bundle();
        extras.putString("EXTRA_URL", url);
        // A null title is stored as an empty string, so the action bar gets empty text rather than
        // null.
        if (title == null) {
            extras.putString("EXTRA_TITLE", "");
        } else {
            extras.putString("EXTRA_TITLE", title);
        }

        if (Application.getPreferences().isNightMode()) {
            BaseActivity.launchActivity(callingActivity, WebViewActivityNight.class, null, extras, null);
        } else {
            BaseActivity.launchActivity(callingActivity, WebViewActivity.class, null, extras, null);
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);

        // This holds back the enter transition when the user returns from another activity. The
        // transition stays held until startPostponedEnterTransition is called.
        postponeEnterTransition();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first, and closes the screen only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        //Toolbar
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getIntent().getStringExtra("EXTRA_TITLE"));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // Progress bar
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // Web view settings
        webView = (WebView) findViewById(R.id.web_view);
        // This turns on JavaScript for loaded pages; the SuppressLint annotation on onCreate
        // silences lint's warning about it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        // setTransitionGroup exists only from API 21, hence the version check. It makes the
        // WebView move as a single unit in activity transitions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.setTransitionGroup(true);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This fires for any failed resource, such as an image or a frame, not only the
                // main page, and each failure shows its own snackbar.
                showSnackbar(error.getDescription().toString());
            }
        });

        // Progress bar settings
        progressBar.setIndeterminate(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A value of 15 or less keeps the bar indeterminate. For example, 40 sets the bar
                // to 40, and 90 or more hides it with GONE. Nothing here shows it again after
                // that.
                if (newProgress > 15) {
                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(newProgress);
                    if (newProgress >= 90) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Load URL
        String url = getIntent().getStringExtra("EXTRA_URL");
        webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow calls super.onBackPressed directly, which skips the page-history
                // check above, so it always leaves the screen.
                super.onBackPressed();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }
}
