/*
 * Shows the signed-in user's point history in a list that can be pulled to refresh. onCreate runs
 * initConfig, which connects the RecyclerView to a HistoryPoinAdapter, sets up the refresh and
 * back handlers, and starts the first loadData. loadData sends a Retrofit request keyed by the
 * stored S_ID preference and Constant.LIMIT. Its callback clears onLoading and the refresh
 * spinner, and when Helper.checkResponse accepts the response it hands the body to
 * onSuccessPoints. That method either replaces the adapter's rows or shows the server message as a
 * toast.
 */
package com.app.aji.hcid.Menu

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View

import com.app.aji.hcid.Adapter.HistoryPoinAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Points
import com.app.aji.hcid.ResponseModel.ResponseData
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.Constant
import com.app.aji.hcid.Utils.Helper

import kotlinx.android.synthetic.main.activity_hcidmypoin.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDMYPoin : BaseActivity() {

    /**
     * Created in initConfig; onSuccessPoints fills it with rows.
     */
    var historyPoinAdapter: HistoryPoinAdapter? = null
    /**
     * Set true before each request and false in both callbacks, so the scroll listener never
     * starts a second page request while one is in flight.
     */
    var onLoading = false
    var querySearch: String? = ""
    /**
     * The scroll listener checks this and sends no further page requests while it is true.
     */
    var isReachMaxSizeOnServer = false
    var linearLayoutManager: LinearLayoutManager? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
    }

    override fun getLayoutResourceId(): Int = R.layout.activity_hcidmypoin

    private fun initConfig() {
        Helper.logEventPage(this@HCIDMYPoin, "history_point")
        linearLayoutManager = LinearLayoutManager(this@HCIDMYPoin)
        historyPoinAdapter = HistoryPoinAdapter(this@HCIDMYPoin, R.layout.item_poin)
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        listHistoryPoin!!.setHasFixedSize(true)
        listHistoryPoin.layoutManager = linearLayoutManager
        listHistoryPoin.adapter = historyPoinAdapter

        // Pull-to-refresh reloads with the spinner shown.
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
        titleToolbar.text = "History Points"
        // The first load passes true, so the spinner shows before any data arrives.
        loadData(true)
    }

    /**
     * The request is built only from the S_ID preference and Constant.LIMIT; the result arrives
     * later on a Retrofit callback.
     */
    fun loadData(loading:Boolean, start_id:String? = "", statusAdd:Boolean? = false) {
        if (loading) swiperefresh?.isRefreshing = true
        onLoading = true
        APIService.genServiceAplika(this@HCIDMYPoin).getHistoryPoint(Helper.getPreferences("S_ID", this@HCIDMYPoin), Constant.LIMIT).enqueue(object : Callback<ResponseData<Points>> {
            override fun onResponse(call: Call<ResponseData<Points>>?, response: Response<ResponseData<Points>>?) {
                // Both callbacks clear the loading state, so a later refresh or scroll can issue a
                // new request.
                onLoading = false
                swiperefresh?.isRefreshing = false
                // Helper.checkResponse takes a Response<Any>, so the typed response is cast and
                // the unchecked-cast warning is suppressed.
                @Suppress("UNCHECKED_CAST")
                if (Helper.checkResponse(this@HCIDMYPoin, response as Response<Any>))
                    onSuccessPoints(response.body()!!, statusAdd)
            }

            override fun onFailure(call: Call<ResponseData<Points>>?, t: Throwable?) {
                System.out.print(t?.message)
                onLoading = false
                Helper.showToast(this@HCIDMYPoin, "Maaf koneksi terputus..",t)
                swiperefresh?.isRefreshing = false
            }


        })
    }

    fun onSuccessPoints(res: ResponseData<Points>, statusAdd: Boolean? = false) {
        if (res.status == true) {
            // A null data field becomes an empty list, so the adapter is cleared rather than left
            // holding old rows.
            historyPoinAdapter?.setmDataset(res.data ?: ArrayList<Any>())
        } else {
            Helper.showToast(this@HCIDMYPoin, res.message ?: "Gagal Load Data")
        }
    }
    private fun setListenerRecycleView() {
        nestedScroll?.viewTreeObserver?.addOnScrollChangedListener {
            // Load the next page once the content has been scrolled to its bottom
            val bottom: Int = nestedScroll?.getChildAt(0)?.bottom ?: -1
            // Bottom is reached when the child's bottom edge fits in the visible window; for
            // example, a child bottom of 2000, a height of 800 and a scrollY of 1200 give 2000 <=
            // 2000.
            if (bottom <= (nestedScroll?.height ?: 0) + (nestedScroll?.scrollY ?: 0)) {
                Log.i("info", "bottom")
                if (!onLoading && !isReachMaxSizeOnServer) {
                    // The last row's id becomes the next start id; if the row is not a Points or
                    // has no id, an empty string is sent.
                    loadData(false, ((historyPoinAdapter?.getLastData() ?: Points()) as? Points)?.id ?: "", true)
                }
            }

        }
    }



}
