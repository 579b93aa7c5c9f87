/*
 * Shows a web page inside the app under its own header bar. onCreate binds the views, makes the
 * header icon act as back, hides the search and notification controls, enables JavaScript and
 * loads a fixed address. MyBrowser keeps every followed link in the same WebView, and onKeyDown
 * makes the Back key step through the WebView's history before it leaves the activity.
 */
package com.calnevel.welovehonda;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class WebViewAppActivity extends BaseActivity {

    ImageView imgmenu;
    ImageView imgsearch;
    ImageView imgnotif;
    TextView tactionbartitle;
    TextView tnotif;
    WebView wbView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_app);
        ButterKnife.bind(this);


        tactionbartitle.setText("GPS Tracking");
        imgmenu.setImageResource(R.drawable.button_back_menu);
        imgmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgnotif.setVisibility(View.INVISIBLE);
        imgsearch.setVisibility(View.INVISIBLE);
        tnotif.setVisibility(View.INVISIBLE);

        wbView.getSettings().setJavaScriptEnabled(true);

        wbView.setWebViewClient(new MyBrowser());
        wbView.loadUrl("http://trip-tracker.example/mobile/");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when the WebView has a page to return to; otherwise the
        // activity's default Back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wbView.canGoBack()) {
                wbView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loading the URL itself and returning true keeps the link in this WebView instead of handing
     * it to another app.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            wbView.loadUrl(url);
            return true;
        }
    }
}
