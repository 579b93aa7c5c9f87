/*
 * Activity version of the member FAQ screen: it shows a cached FAQ from DBLocal in a WebView, then
 * refreshes it from the API and stores the new copy. initConfig logs the page, opens DBLocal,
 * starts initData and wires the swipe-refresh and back button. The cache read ends in loadFaq,
 * whose Retrofit callback passes a 200 reply to onSuccessFaq, which renders the HTML and calls
 * saveLocaFaq. checkLocal, set by the cache read, decides whether the automatic fetch shows the
 * spinner, and a failed cache read also starts the fetch.
 */
package com.app.aji.hcid.Menu

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.webkit.WebView
import android.widget.ImageView

import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Content
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.DBLocal
import com.app.aji.hcid.Utils.Helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDHelpAct: BaseActivity(), BaseClick.BaseClickInterface {
    override fun getLayoutResourceId(): Int {
        return R.layout.activity_hcidhelp
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
    }

    var dbLocal: DBLocal? = null
    /**
     * Set true when the cached FAQ emitted a non-null item; it is only read to choose the spinner
     * state of the automatic fetch.
     */
    var checkLocal: Boolean = false

    private fun initConfig(){
        Helper.logEventPage(this,"FAQ")
        dbLocal= DBLocal(this)
        initData()

        // A user swipe always refetches with the spinner shown.
        findViewById<SwipeRefreshLayout>(R.id.swiperefresh).setOnRefreshListener {
            loadFaq(true)
        }

        // BaseClick receives this activity as its click interface, so taps on back arrive in click
        // below.
        findViewById<ImageView>(R.id.back).setOnClickListener(BaseClick("FAQ", "back",this,this))

    }

    override fun click(v: View) {
        // when compares View references, so only the back ImageView closes the screen and any
        // other view does nothing.
        when(v){
            findViewById<ImageView>(R.id.back) -> {
                finish()
            }
        }
    }

    fun loadFaq(loading:Boolean){
        // Automatic fetches after a cache hit pass false, leaving the cached text on screen
        // without a spinner.
        if(loading){ findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = true}

        APIService.genServiceAplika(this)
                .getStaticContent("faq_member")
                    .enqueue(object : Callback<ResponseDataObject<Content>> {
                        override fun onFailure(call: Call<ResponseDataObject<Content>>?, t: Throwable?) {
                            findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false
                            // Failures clear the spinner and show a toast; the shown content and
                            // the cache stay unchanged.
                            Helper.showToast(this@HCIDHelpAct,"Maaf koneksi terputus..",t)
                        }
                        override fun onResponse(call: Call<ResponseDataObject<Content>>?, response: Response<ResponseDataObject<Content>>?) {
                            findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false
                            // Any code other than 200 is ignored apart from stopping the spinner.
                            if(response != null && response.code() == 200) {
                                onSuccessFaq(response.body()!!)
                            }
                        }

                    })

    }

    fun onSuccessFaq(res:ResponseDataObject<Content>){
        if (res.status==true){
            // getOrNull(0) yields null for an empty list, so an empty or missing content list
            // renders an empty body.
            var body  = res.data?.content?.getOrNull(0)?.content_body ?: ""
            // The inline style forces every image to 300 by 200 pixels.
            var htmlsTR = "<html><head><style type=\"text/css\">img{display: inline;width: 300px !important;height: 200px !important;}</style></head><body>"+
                    body+ "</body></html>"

            // This base URL makes relative URLs inside the HTML resolve against the app's assets
            // folder.
            findViewById<WebView>(R.id.webFaq)?.loadDataWithBaseURL("file:///android_asset/", htmlsTR, "text/html", "UTF-8", null)

            // The cache is only rewritten after a reply with status true.
            if(res.data != null) saveLocaFaq(res.data!!)
        }
    }

    fun saveLocaFaq(data : Content){
        Observable.just(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    dbLocal?.saveFaq(it)
                },{
                    System.out.print(it)
                })
    }

    // Shows the cached FAQ first; the network refresh only shows the spinner when nothing was cached
    fun initData(){
        dbLocal?.showFaq()?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe {
                    // Cleared at subscription so each read counts as a miss until an item arrives.
                    checkLocal = false
                }
                ?.doOnComplete{
                    // On completion, a cache hit gives loadFaq(false) and a miss gives
                    // loadFaq(true).
                    loadFaq(!checkLocal)
                }
                ?.subscribe ({
                    if(it != null) {
                        checkLocal = true
                        var body = it.content?.getOrNull(0)?.content_body ?: ""
                        var htmlsTR = "<html><head><style type=\"text/css\">img{display: inline;width: 300px !important;height: 200px !important;}</style></head><body>" +
                                body + "</body></html>"

                        findViewById<WebView>(R.id.webFaq)?.loadDataWithBaseURL("file:///android_asset/", htmlsTR, "text/html", "UTF-8", null)
                    }

                },{
                    System.out.print(it)
                    // doOnComplete does not run when the read fails, so the fetch is started here
                    // instead, with the spinner unless an item arrived before the error.
                    loadFaq(!checkLocal)
                })
    }
}
