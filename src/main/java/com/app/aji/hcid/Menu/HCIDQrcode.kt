/*
 * Shows the user's QR code. After the view is created it reads a cached QR record from the local
 * database, keyed by the stored S_HCID preference, and then always asks the API for a fresh one.
 * The pull-to-refresh spinner is shown for that request only when the cache had nothing. A
 * successful API response displays the image from the returned URL and writes the record back to
 * the cache. checkLocal links the cache read to that spinner choice.
 */
package com.app.aji.hcid.Menu

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.QRCode
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseFragment
import com.app.aji.hcid.Utils.DBLocal
import com.app.aji.hcid.Utils.Helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDQrcode : BaseFragment() {

    private var v: View? = null
    var dbLocal: DBLocal? = null
    /**
     * Reset on each cache subscription and set true only when a cached record is emitted; read on
     * completion to pick the spinner mode.
     */
    var checkLocal: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_hcidqrcode, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initConfig()
    }

    private fun initConfig() {
        Helper.logEventPage(activity, "QRCode")
        // Must be created before initData and saveLocalQr, whose safe calls would otherwise do
        // nothing at all.
        dbLocal = DBLocal(context!!)
        view!!.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadQR(true)
            }
        })
        // Shows the same S_HCID value that keys both the API request and the cache.
        view!!.findViewById<TextView>(R.id.codeQr).text = Helper.getPreferences("S_HCID", activity!!)
        initData()
    }

    fun loadQR(loading: Boolean) {
        if (loading) {
            view!!.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = true
        }
        APIService.genServiceAplika(context as Context)
            .getQR(Helper.getPreferences("S_HCID", activity!!))
            .enqueue(object : Callback<ResponseDataObject<QRCode>> {
                override fun onFailure(call: Call<ResponseDataObject<QRCode>>?, t: Throwable?) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false
                    Helper.showToast(activity, "Maaf koneksi terputus..", t)
                }

                override fun onResponse(call: Call<ResponseDataObject<QRCode>>?, response: Response<ResponseDataObject<QRCode>>?) {
                    view!!.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false
                    // The body is forced non-null only after checkResponse accepts the response.
                    if (Helper.checkResponse(activity, response as Response<Any>)) {
                        onSuccessQr(response.body()!! as ResponseDataObject<QRCode>)
                    }
                }
            })
    }

    fun onSuccessQr(res: ResponseDataObject<QRCode>) {
        // Only an explicit true updates the image and cache; a false or null status leaves both as
        // they were.
        if (res.status == true) {
            Helper.showImageOrginal(activity!!, view!!.findViewById<ImageView>(R.id.imageQr), res.data?.url as String)
            saveLocalQr(res.data!!)
        }
    }

    fun saveLocalQr(data: QRCode) {
        // observeOn switches to the main thread before subscribe, so saveQrCode itself runs there;
        // errors are only printed.
        Observable.just(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                dbLocal?.saveQrCode(Helper.getPreferences("S_HCID", activity!!), it)
            }, Consumer { t -> print(t) })
    }

    fun initData() {
        dbLocal?.showQrCode(Helper.getPreferences("S_HCID", activity!!))
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
                checkLocal = false
            }
            ?.doOnComplete {
                // A cache hit gives loadQR(false), a silent refresh; a miss gives loadQR(true)
                // with the spinner. An error goes to the print consumer instead, so no network
                // load happens.
                loadQR(!checkLocal)
            }
            ?.subscribe(Consumer {
                if (it != null) {
                    checkLocal = true
                    Helper.showImageOrginal(activity!!, view!!.findViewById<ImageView>(R.id.imageQr), it.url as String)
                }
            }, Consumer { t -> print(t) })
    }

    /**
     * onViewCreated logs the page only once, so this logs it again each time the fragment is
     * shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            Helper.logEventPage(activity, "QRCode")
        }
    }


}
