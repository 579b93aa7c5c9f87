/*
 * Shows one video full screen. onCreate hides the title bar and status bar, sets the layout and
 * calls loadVideo. loadVideo requests the video detail for the "id" extra and keeps the refresh
 * spinner showing until the call ends. An accepted response goes to onShowVideo, which loads the
 * returned URL into a WebView with JavaScript on. Back and destroy both load empty HTML into that
 * WebView.
 */
package com.app.aji.hcid.Menu.Home.Video

import android.graphics.Point
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient

import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.ResponseModel.Video
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.Helper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDVideoDetail : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature has to be requested before setContentView below, because Android
        // rejects feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_hcidvideo_detail)
        loadVideo()
    }

    fun loadVideo(){
        Helper.logEventPage(this@HCIDVideoDetail, "video_detail")

        // The extra "id" must be present and must be a String: a missing bundle throws on the !!
        // and any other type fails the cast.
        var id = intent.extras!!.get("id") as String
        var swiperefresh = findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
        swiperefresh.isRefreshing=true
        val params : Point = Helper.getDimesionHp(this@HCIDVideoDetail)
        var query : MutableMap<String, String> = LinkedHashMap()
        query.put("key", "xxx")
        query.put("img_width", params.x.toString())
        // The image height is 70% of the screen width, truncated to an Int; a width of 1080 gives
        // 1080 * 0.7 = 756.0, sent as "756".
        query.put("img_height", (params.x * 0.7).toInt().toString())

        var webservice = APIService.genService(this@HCIDVideoDetail).getVideoDetail(id, query)
        webservice.enqueue(object : Callback<ResponseDataObject<Video>> {
            override fun onResponse(call: Call<ResponseDataObject<Video>>?, response: Response<ResponseDataObject<Video>>?) {
                // The spinner is stopped on both the response and failure paths, so it does not
                // stay on after the call ends.
                var swiperefresh = findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
                swiperefresh.setRefreshing(false);
                if(Helper.checkResponse(this@HCIDVideoDetail, response as Response<Any>)){
                    // This runs only when Helper.checkResponse returns true; a null body would
                    // still throw on the !!.
                    onShowVideo(response.body()!!)
                }
            }

            override fun onFailure(call: Call<ResponseDataObject<Video>>?, t: Throwable?) {
                var swiperefresh = findViewById<SwipeRefreshLayout>(R.id.swiperefresh)
                swiperefresh.setRefreshing(false);

                Helper.showToast(this@HCIDVideoDetail, "Maaf koneksi terputus..", t)
                System.out.print(t?.message)
            }

        })
    }

    fun onShowVideo(res : ResponseDataObject<Video>){
        // A null status throws on the !! instead of falling through to the toast branch.
        if(res.status!!){
            var webSettings = findViewById<WebView>(R.id.videoWeb).getSettings()
            webSettings.setJavaScriptEnabled(true);
            // A plain WebViewClient keeps page navigation inside this WebView rather than passing
            // URLs to another app.
            findViewById<WebView>(R.id.videoWeb).setWebViewClient(WebViewClient());
            // If data or video_url is missing, an empty URL is loaded.
            findViewById<WebView>(R.id.videoWeb).loadUrl(res.data?.video_url?:"")
        }else{
            Helper.showToast(this@HCIDVideoDetail, res?.message?:"Gagal Load Video")
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        try{
            // The video page is replaced with an empty document before the activity finishes.
            findViewById<WebView>(R.id.videoWeb).loadData("","text/html","UTF-8")
            finish()
        }catch (e : Exception){
            e.printStackTrace()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        try{
            findViewById<WebView>(R.id.videoWeb).loadData("","text/html","UTF-8")
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
}
