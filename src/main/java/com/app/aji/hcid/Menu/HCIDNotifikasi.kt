/*
 * Shows the user's notifications in a list that grows page by page as the user scrolls. initConfig
 * connects the RecyclerView to a NotifAdapter and starts the first loadData. Each request sends
 * Constant.LIMIT, a start id and the stored S_ID preference. onSuccess replaces the rows on a
 * fresh load or appends them on a scroll load. A non-empty page registers the scroll listener
 * once; that listener requests the page after the last row's id when the bottom is reached. An
 * empty page sets isReachMaxSizeOnServer, which stops scroll loads, and onDestroy removes the
 * listener.
 */
package com.app.aji.hcid.Menu

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

import com.app.aji.hcid.Adapter.NotifAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Notif
import com.app.aji.hcid.ResponseModel.ResponseData
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.Constant
import com.app.aji.hcid.Utils.Helper

import kotlinx.android.synthetic.main.activity_hcidnotifikasi.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDNotifikasi : BaseActivity() {

    /**
     * onSuccess sets this true after an empty page and false after a non-empty one, so paging
     * resumes after a refresh that returns data.
     */
    var isReachMaxSizeOnServer = false
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * True from request start until either callback, which keeps scroll loads from overlapping.
     */
    var onLoading = false
    var notifAdapter: NotifAdapter? = null
    var querySearch: String? = ""
    /**
     * Held so that it is registered only once and can be removed in onDestroy.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
    }

    override fun onDestroy() {
        // Unregisters the listener so the view tree stops calling into this destroyed activity.
        nestedScroll?.viewTreeObserver?.removeOnScrollChangedListener(scrollChangedListener)
        super.onDestroy()
    }

    override fun getLayoutResourceId(): Int = R.layout.activity_hcidnotifikasi

    fun initConfig() {
        Helper.logEventPage(this@HCIDNotifikasi, "LISTNOTIF")
        linearLayoutManager = LinearLayoutManager(this@HCIDNotifikasi)
        notifAdapter = NotifAdapter(this@HCIDNotifikasi, R.layout.item_notifikasi)
        listNotif!!.setHasFixedSize(true)
        listNotif.layoutManager = linearLayoutManager
        listNotif.adapter = notifAdapter

        swiperefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData(true)
            }
        })
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }

        })
        titleToolbar.text = "Notifikasi"
        // The notification shortcut is hidden because this screen is already the notification
        // list.
        btnNotif?.visibility = View.GONE
        loadData(true)
    }

    fun loadData(loading:Boolean, start_id:String? = "", statusAdd:Boolean? = false) {
        if (loading) swiperefresh?.isRefreshing = true
        onLoading = true
        // Calls made with the default arguments send an empty start id; only an explicit null
        // becomes "0". Scroll loads send the last row's id.
        APIService.genServiceAplika(this@HCIDNotifikasi).getNotif( Constant.LIMIT, start_id?:"0",Helper.getPreferences("S_ID",this@HCIDNotifikasi)).enqueue(object : Callback<ResponseData<Notif>> {
            override fun onResponse(call: Call<ResponseData<Notif>>?, response: Response<ResponseData<Notif>>?) {
                onLoading = false
                swiperefresh?.isRefreshing = false
                // The footer spinner shown for scroll loads is hidden in both callbacks.
                bottomProgress?.visibility = View.GONE
                @Suppress("UNCHECKED_CAST")
                if (Helper.checkResponse(this@HCIDNotifikasi, response as Response<Any>))
                    // statusAdd is passed through, so onSuccess can tell appending from replacing.
                    onSuccess(response.body()!!, statusAdd)
            }

            override fun onFailure(call: Call<ResponseData<Notif>>?, t: Throwable?) {
                System.out.print(t?.message)
                bottomProgress?.visibility = View.GONE
                onLoading = false
                Helper.showToast(this@HCIDNotifikasi,  "Maaf koneksi terputus..",t)
                swiperefresh?.isRefreshing = false
            }


        })
    }

    private fun setListenerRecycleView() {
        // onSuccess calls this after every non-empty page, so the null check keeps it from
        // registering a duplicate listener.
        if (scrollChangedListener != null) return
        scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            // Load the next page once the content has been scrolled to its bottom
            val bottom: Int = nestedScroll?.getChildAt(0)?.bottom ?: -1
            // For example, a child bottom of 1500, a height of 700 and a scrollY of 800 make 1500
            // <= 1500, so the next page loads.
            if (bottom <= (nestedScroll?.height ?: 0) + (nestedScroll?.scrollY ?: 0)) {
                Log.i("info", "bottom")
                if (!onLoading && !isReachMaxSizeOnServer) {
                    bottomProgress?.visibility = View.VISIBLE
                    // A missing last row or a null id gives "0"; otherwise the numeric id is
                    // turned into a string for the request.
                    loadData(false, ((notifAdapter?.getLastData() as? Notif)?.id ?: 0).toString(), true)
                }
            }

        }
        nestedScroll?.viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
    }

    fun onSuccess(res: ResponseData<Notif>, statusAdd: Boolean? = false) {
        if (res.status == true) {
            // Scroll loads append the new page; refreshes and the first load replace the whole
            // list.
            if (statusAdd == true)
                notifAdapter?.addmDataset(res.data ?: ArrayList())
            else
                notifAdapter?.setmDataset(res.data ?: ArrayList<Any>())

            // A page with at least one row keeps paging enabled, and an empty or missing page
            // marks the end of the data.
            if ((res.data?.size?:0) > 0) {
                setListenerRecycleView()
                isReachMaxSizeOnServer = false
            } else
                isReachMaxSizeOnServer = true

        }
    }



}
