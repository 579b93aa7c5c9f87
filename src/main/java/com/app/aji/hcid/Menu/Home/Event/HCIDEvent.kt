/*
 * Shows a paged event list in a RecyclerView inside a nested scroll view, first from the local
 * database and then from the server. initConfig wires the list and pull-to-refresh, then initData
 * reads cached events and, once that read completes, calls loadData for the first page. Accepted
 * responses go to onSuccessEvent, which either replaces and caches the list or appends a page,
 * then installs the scroll listener that requests the next page. The shared onLoading and
 * isReachMaxSizeOnServer flags keep one request in flight and stop paging after an empty page.
 */
package com.app.aji.hcid.Menu.Home.Event

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar

import com.app.aji.hcid.Adapter.EventListAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Acara
import com.app.aji.hcid.ResponseModel.ResponseData
import com.app.aji.hcid.Utils.APIAPLIKA
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseFragment
import com.app.aji.hcid.Utils.DBLocal
import com.app.aji.hcid.Utils.Helper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDEvent : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hcidevent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initConfig()
    }

    var eventAdapter: EventListAdapter ?= null
    var linearLayoutManager : LinearLayoutManager?= null
    /**
     * Set true when a request starts and false in both callbacks; the scroll listener skips paging
     * while it is true.
     */
    var onLoading = false
    var dbLocal : DBLocal?= null
    /**
     * Set true when a successful page comes back empty, which stops the scroll listener from
     * requesting more; any non-empty page clears it.
     */
    var isReachMaxSizeOnServer = false

    var querySearch: String? = ""

    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    private fun initConfig(){
        Helper.logEventPage(activity, "event")

        dbLocal = DBLocal(context!!)

        linearLayoutManager = LinearLayoutManager(context)
        eventAdapter = EventListAdapter(context as Context, R.layout.item_event)

        requireView().findViewById<RecyclerView>(R.id.eventList)
            .layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.eventList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.eventList)
            .adapter = eventAdapter

        // Pull-to-refresh reloads the first page with the spinner, and its result replaces the
        // whole list.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swiperefresh).setOnRefreshListener { loadData(true) }

        // Runs after the adapter is attached, because cached events are pushed straight into
        // eventAdapter.
        initData()
    }

    /**
     * True only when the local read returned at least one event; initData uses it to skip the
     * refresh spinner on the first server load.
     */
    var checkLocal = false

    /**
     * loading controls the pull-to-refresh spinner; start_id picks the page, with null sent as
     * "0"; statusAdd true appends the result instead of replacing the list.
     */
    fun loadData(loading: Boolean, start_id : String? = "", statusAdd: Boolean? = false){
        if(loading)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swiperefresh).isRefreshing = true

        onLoading = true

        val map = mutableMapOf<String, String>()
        // Images are requested at the pixel size of 100dp on this device.
        map.put("img_width", ((Helper.dpTopx(100f, context!!)).toString()))
        map.put("img_height", (Helper.dpTopx(100f, context!!)).toString())
        map.put("start_id", start_id?:"0")

        var service : APIAPLIKA = APIService.genServiceAplika(context!!)
        service.getAcara(
            start_id = map["start_id"]?:"0",
            img_width = map["img_width"]?:"100",
            img_height = map["img_height"]?:"100"
        ).enqueue(object : Callback<ResponseData<Acara>> {
            override fun onFailure(call: Call<ResponseData<Acara>>?, t: Throwable?) {
                System.out.print(t?.message)
                requireView().findViewById<ProgressBar>(R.id.bottomProgress)?.visibility = View.GONE
                onLoading = false


                Helper.showToast(activity, "Maaf koneksi terputus..", t)

                requireView().findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false
            }

            override fun onResponse(
                call: Call<ResponseData<Acara>>?,
                response: Response<ResponseData<Acara>>?
            ) {
                onLoading = false
                requireView().findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false
                requireView().findViewById<ProgressBar>(R.id.bottomProgress)?.visibility = View.GONE

                // Only responses accepted by Helper.checkResponse reach onSuccessEvent; both
                // spinners are cleared either way.
                if(Helper.checkResponse(activity, response as Response<Any>))
                    onSuccessEvent(response.body() as ResponseData<Acara>, statusAdd)
            }
        })
    }


    fun onSuccessEvent(res: ResponseData<Acara>, statusAdd: Boolean? = false){
        // A null status counts as failure and shows the server message, or a fallback text.
        if(res.status ?:  false){
            if(statusAdd?: false){
                eventAdapter?.addmDataset(res.data?: arrayListOf())
            }else {
                // Only a first-page load replaces the list and rewrites the local cache; appended
                // pages are not saved locally.
                eventAdapter?.setmDataset(res.data ?: arrayListOf<Any>())
                saveLocalEvents(res.data ?: arrayListOf())
            }

            // Example: a page of 10 events keeps paging on, while a page of 0 sets the end flag so
            // later scrolls to the bottom request nothing.
            if((res.data?.size?: 0) > 0){
                setListenerRecycleView()
                isReachMaxSizeOnServer = false
            }else
                isReachMaxSizeOnServer = true

        }else
            Helper.showToast(activity!!, res.message?: "Gagal Load Data")
    }

    // Loads the next page once the scroll view reaches its bottom
    private fun setListenerRecycleView(){
        // Each non-empty page replaces the previous listener. The onLoading check keeps it from
        // starting overlapping requests.
        val observer = requireView().findViewById<NestedScrollView>(R.id.nestedScroll)?.viewTreeObserver
        scrollListener?.let { observer?.removeOnScrollChangedListener(it) }
        val listener =
            object : ViewTreeObserver.OnScrollChangedListener {

                override fun onScrollChanged() {
                    val view = requireView().findViewById<NestedScrollView>(R.id.nestedScroll)?.getChildAt(0)

                    // Compares the content child's bottom with the visible bottom, height plus
                    // scroll offset; with child bottom 2000, height 800 and scrollY 1200, 2000 <=
                    // 2000 so the bottom is reached.
                    if ((view?.bottom ?: -1) <= (requireView().findViewById<NestedScrollView>(R.id.nestedScroll)?.height ?: 0) + (requireView().findViewById<NestedScrollView>(R.id.nestedScroll)?.scrollY
                            ?: 0)
                    ) {
                        Log.i("info", "bottom")
                        if (!onLoading && !isReachMaxSizeOnServer) {
                            requireView().findViewById<ProgressBar>(R.id.bottomProgress)?.visibility = View.VISIBLE
                            // The next page starts from the id of the adapter's last item; with no
                            // id the start_id sent is an empty string.
                            loadData(
                                false, ((eventAdapter?.getLastData() ?: Acara()) as? Acara)?.id
                                ?: "", true
                            )
                        }
                    }
                }
            }
        observer?.addOnScrollChangedListener(listener)
        scrollListener = listener
    }

    fun saveLocalEvents(data: ArrayList<Acara>){
        // The list is emitted on the io scheduler, but observeOn moves the subscribe callback, and
        // so saveEvents, to the main thread.
        Observable.just(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                dbLocal?.saveEvents(result)
            }, { error -> System.out.print(error) }
            )
    }

    fun initData(){
        dbLocal?.showEvents()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe { checkLocal = false }
            ?.doOnComplete {
                // The server load starts only after the cached read completes, and shows the
                // spinner only when the cache gave nothing.
                loadData(!checkLocal)
            }
            ?.subscribe({ list ->
                if(list.size > 0) {
                    checkLocal = true

                    eventAdapter?.setmDataset(list)
                }
            })
            { error -> System.out.print(error) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if(!hidden){
            Helper.logEventPage(activity, "event")
            // Each time the fragment becomes visible again, the first page is reloaded without the
            // spinner and replaces the list.
            loadData(false)
        }
    }
}
