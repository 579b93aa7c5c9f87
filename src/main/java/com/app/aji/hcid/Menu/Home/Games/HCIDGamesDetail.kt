/*
 * Opens a web game in a WebView, using the URL and title passed as the intent extras "urlgame" and
 * "titlegame". initConfig sets up the toolbar and turns the notification button into a reload that
 * shows the swipe spinner, then calls WebAction. WebAction adds the stored token and id to the URL
 * unless its query already has them. It enables JavaScript and DOM storage, then loads the page.
 * Its WebViewClient stops the spinner when a page finishes and shows an inline error page when the
 * main frame fails. Page scripts can close the activity through the "Android" object, and Back
 * steps through web history first.
 */
package com.app.aji.hcid.Menu.Home.Games

import android.app.Activity
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.app.aji.hcid.R
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.Helper

import kotlinx.android.synthetic.main.activity_hcidgames_detail.*

@Suppress("DEPRECATION")
class HCIDGamesDetail : BaseActivity() {

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_hcidgames_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.initConfig()
    }

    fun initConfig(){
        Helper.logEventPage(this, "web_app")
        this.back?.setOnClickListener{
            finish()
        }
        this.titleToolbar?.text = intent?.getStringExtra("titlegame")?:""
        this.titleToolbar?.gravity = Gravity.CENTER
        // The cast requires the title's parent to be a LinearLayout; the right margin of 50 is in
        // pixels.
        val layoutParams = titleToolbar.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0, 0, 50, 0)

        this.titleToolbar?.layoutParams = layoutParams

        // Swipe gestures are turned off; the layout serves only as a loading spinner for the first
        // load and for reloads.
        this.swiperefresh?.isEnabled = false
        this.btnNotif?.setImageResource(R.drawable.ic_refresh)
        this.btnNotif?.setColorFilter(ContextCompat.getColor(this, R.color.putih), PorterDuff.Mode.SRC_ATOP)

        this.btnNotif?.setOnClickListener {
            swiperefresh.isRefreshing = true
            webGame.reload()
        }


        this.WebAction()
    }

    fun WebAction(){
        // This returns early only for an empty extra; when the extra is absent, the comparison is
        // false and the code below runs.
        if(intent?.getStringExtra("urlgame")?.isEmpty()==true){
            return
        }

        var url = intent.getStringExtra("urlgame")
        // split always yields at least one part, so this branch runs exactly when the URL contains
        // a '?'.
        if((url.split("?").size ?: 1) > 1){
            // cek query
            val query = url.split("?")[1]
            var cekToken = false
            var cekId = false
            for(q in query.split("&")){
                // The key is the text before the first '='; a parameter with no '=' counts its
                // whole text as the key.
                val key = q.split("=")[0]
                if(key=="token") cekToken = true
                else if(key=="id") cekId = true
            }

            if(!cekToken){
                url+="&token="+ Helper.getPreferences("S_TOKEN", this)
            }

            if(!cekId){
                url+="&id="+Helper.getPreferences("S_ID", this)
            }
        }
        else{
            // With no query, both parameters are added, starting with '?'.
            url+="?token="+ Helper.getPreferences("S_TOKEN", this)+"&id="+Helper.getPreferences("S_ID", this)
        }

        this.webGame?.webChromeClient = WebChromeClient()
        webGame?.settings?.javaScriptEnabled = true
        webGame?.settings?.domStorageEnabled = true
        webGame?.loadUrl(url)
        // The spinner stays on until onPageFinished clears it.
        swiperefresh?.isRefreshing = true
        webGame?.webViewClient = object : WebViewClient(){
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only main-frame failures replace the page; failed subresources leave it as is.
                // The error HTML gets the app's asset folder as its base URL.
                if (request?.isForMainFrame == true) webGame?.loadDataWithBaseURL("file:///android_asset/", ErrorString(), "text/html", "UTF-8", null)
            }

            override fun onPageFinished(view: WebView, url: String) {
                swiperefresh?.isRefreshing = false
            }
        }
        // Page scripts can reach WebAppInterface as the global Android; only its methods annotated
        // @JavascriptInterface are callable.
        webGame.addJavascriptInterface(WebAppInterface(this), "Android")
    }

    // Back first walks the WebView's history and closes the activity only when there is no earlier
    // page.
    override fun onBackPressed() {
        if (webGame.canGoBack()) {
            webGame?.goBack()
        } else {
            finish()
        }
    }

    // Builds a fixed HTML page with a centred "Error 404" heading and a blinking right-edge
    // animation; it takes no input.
    fun ErrorString(): String {
        val errorMessage = "<html>\n" +
                "<head>\n" +
                "    <style>\n" +
                "        *{\n" +
                "                transition: all 0.6s;\n" +
                "            }\n" +
                "\n" +
                "            html {\n" +
                "                height: 100%;\n" +
                "            }\n" +
                "\n" +
                "            body{\n" +
                "                font-family: 'Lato', sans-serif;\n" +
                "                color: #888;\n" +
                "                margin: 0;\n" +
                "            }\n" +
                "\n" +
                "            #main{\n" +
                "                display: table;\n" +
                "                width: 100%;\n" +
                "                height: 100vh;\n" +
                "                text-align: center;\n" +
                "            }\n" +
                "\n" +
                "            .fof{\n" +
                "                display: table-cell;\n" +
                "                vertical-align: middle;\n" +
                "            }\n" +
                "\n" +
                "            .fof h1{\n" +
                "                font-size: 50px;\n" +
                "                display: inline-block;\n" +
                "                padding-right: 12px;\n" +
                "                animation: type .5s alternate infinite;\n" +
                "            }\n" +
                "\n" +
                "            @keyframes type{\n" +
                "                from{box-shadow: inset -3px 0px 0px #888;}\n" +
                "                to{box-shadow: inset -3px 0px 0px transparent;}\n" +
                "            }\n" +
                "    </style>\n" +
                "</head>\n" +
                "<body>\n" +
                "    <div id=\"main\">\n" +
                "    \t<div class=\"fof\">\n" +
                "        \t\t<h1>Error 404</h1>\n" +
                "    \t</div>\n" +
                "    </div>\n" +
                "</body>\n" +
                "</html>\n\n"
        return errorMessage
    }

    // It keeps every navigation inside the same WebView by loading the URL itself and returning
    // true.
    private inner class MyBrowser : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    // It holds the activity it was built with; backHome finishes that activity when a page script
    // calls it, and WebView runs such calls on a background thread, not the UI thread.
    class WebAppInterface(c: Activity) {
        var mContext = c

        @JavascriptInterface
        fun backHome() {
            // Finish atau tutup aktivitas saat ini jika diperlukan
            mContext.finish()
        }
    }
}
