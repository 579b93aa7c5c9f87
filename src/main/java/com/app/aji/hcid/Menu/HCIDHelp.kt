/*
 * Fragment that shows the member FAQ in a WebView, reading a cached copy from DBLocal first and
 * then refreshing it from the API. onViewCreated runs initConfig, which opens DBLocal and starts
 * initData; when the cache read completes, initData calls loadFaq, whose Retrofit callback hands a
 * successful body to onSuccessFaq. onSuccessFaq renders the HTML and passes the data to
 * saveLocaFaq to update the cache. checkLocal is shared between the cache read and the network
 * step, and it decides whether the automatic fetch shows the pull-to-refresh spinner.
 */
package com.app.aji.hcid.Menu

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Content
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseFragment
import com.app.aji.hcid.Utils.DBLocal
import com.app.aji.hcid.Utils.Helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDHelp:BaseFragment() {
    /**
     * Holds the inflated layout; it is set in onCreateView, which runs before onViewCreated.
     */
    lateinit var v: View
    var dbLocal: DBLocal? = null
    /**
     * True once the cache read has emitted a non-null FAQ; it is reset on each subscription to
     * showFaq.
     */
    var checkLocal: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.fragment_help, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initConfig()
    }

    private fun initConfig(){
        // context!! throws if the fragment is not attached; this runs from onViewCreated, when it
        // is.
        dbLocal= DBLocal(context!!)
        initData()

        // A manual swipe always fetches with the spinner on, whatever the cache held.
        view!!.findViewById<SwipeRefreshLayout>(R.id.swiperefresh).setOnRefreshListener {
            loadFaq(true)
        }

    }

    fun loadFaq(loading:Boolean){
        // loading is false for the automatic fetch after a cache hit, so the cached text already
        // on screen is refreshed without a spinner.
        if(loading){ view!!.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = true}

        APIService.genServiceAplika(context as Context)
                .getStaticContent("faq_member")
                    .enqueue(object : Callback<ResponseDataObject<Content>> {
                        override fun onFailure(call: Call<ResponseDataObject<Content>>?, t: Throwable?) {
                            // Both callbacks clear the spinner; view is null-safe here because the
                            // reply may arrive after the fragment's view is gone.
                            view?.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false
                            Helper.showToast(activity,"Maaf koneksi terputus..",t)
                        }
                        override fun onResponse(call: Call<ResponseDataObject<Content>>?, response: Response<ResponseDataObject<Content>>?) {
                            view?.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false
                            // Replies other than 200 only stop the spinner; the displayed content
                            // and the cache are left as they are.
                            if(response != null && response.code() == 200) {
                                onSuccessFaq(response.body()!!)
                            }
                        }

                    })

    }

    fun onSuccessFaq(res:ResponseDataObject<Content>){
        if (res.status==true){
            // Only the first content item is shown; a missing list, an empty list or a null body
            // becomes an empty page.
            var body  = res.data?.content?.firstOrNull()?.content_body ?: ""
            // The style forces every image to 300 by 200 pixels so inline images fit the WebView.
            var htmlsTR = "<html><head><style type=\"text/css\">img{display: inline;width: 300px !important;height: 200px !important;}</style></head><body>"+
                    body+ "</body></html>"

            // The asset base URL makes relative links in the HTML resolve against the app's assets
            // folder.
            view?.findViewById<WebView>(R.id.webFaq)?.loadDataWithBaseURL("file:///android_asset/", htmlsTR, "text/html", "UTF-8", null);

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
                        // Reset before any emission so a true left over from an earlier read can't
                        // suppress the spinner.
                        checkLocal = false
                    }
                    ?.doOnComplete{
                        // Runs only after a normal completion: with a cache hit checkLocal is true
                        // and loadFaq(false) refreshes silently, and with no cached item
                        // loadFaq(true) shows the spinner.
                        loadFaq(!checkLocal)
                    }
                    ?.subscribe ({
                        if(it != null) {
                            checkLocal = true
                            var body = it.content?.firstOrNull()?.content_body ?: ""
                            var htmlsTR = "<html><head><style type=\"text/css\">img{display: inline;width: 300px !important;height: 200px !important;}</style></head><body>" +
                                    body + "</body></html>"

                            view!!.findViewById<WebView>(R.id.webFaq)?.loadDataWithBaseURL("file:///android_asset/", htmlsTR, "text/html", "UTF-8", null);
                        }

                    },{
                        System.out.print(it)
                    })
    }
}
