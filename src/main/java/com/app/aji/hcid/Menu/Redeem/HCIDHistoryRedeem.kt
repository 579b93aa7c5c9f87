/*
 * Lists the user's redeem history in a RecyclerView inside a nested scroll view. initConfig wires
 * up the adapter, pull-to-refresh, the back button and the title, then calls loadData. loadData
 * requests history for the stored "S_ID" preference, capped at Constant.LIMIT. onSuccessEvent then
 * either replaces the adapter's data set or shows a toast. onLoading and isReachMaxSizeOnServer
 * gate the bottom-of-scroll listener in setListenerRecycleView, so it does not start a request
 * while one is in flight.
 */
package com.app.aji.hcid.Menu.Redeem

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver

import com.app.aji.hcid.Adapter.HistoryRedeemAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.HistoryRedeem
import com.app.aji.hcid.ResponseModel.ResponseData
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.Constant
import com.app.aji.hcid.Utils.Helper

import kotlinx.android.synthetic.main.activity_hcidhistory_redeem.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDHistoryRedeem : BaseActivity() {

    /**
     * The adapter and layout manager are created in initConfig and stay null until it runs.
     */
    var historyRedeemAdapter: HistoryRedeemAdapter? =null
    var linearLayoutManager: LinearLayoutManager? =null
    /**
     * This is true from the start of a request until its response or failure arrives. The scroll
     * listener reads it before loading more.
     */
    var onLoading:Boolean=false
    /**
     * While this is true, the scroll listener stops asking for further pages.
     */
    var isReachMaxSizeOnServer: Boolean = false
    var querySearch: String? ="";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
    }

    override fun getLayoutResourceId(): Int = R.layout.activity_hcidhistory_redeem

    private fun initConfig() {
        Helper.logEventPage(this@HCIDHistoryRedeem, "history_redeem")

        linearLayoutManager = LinearLayoutManager(this@HCIDHistoryRedeem)
        historyRedeemAdapter=HistoryRedeemAdapter(this@HCIDHistoryRedeem , R.layout.item_poin);
        // Fixed size lets RecyclerView skip re-measuring itself when items change.
        listHistoryRedeem.setHasFixedSize(true);
        listHistoryRedeem.layoutManager=linearLayoutManager
        listHistoryRedeem.adapter=historyRedeemAdapter;

        swiperefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                this@HCIDHistoryRedeem.loadData(true);
            }
        })

        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v : View?) {
                this@HCIDHistoryRedeem.finish();
            }
        })

        titleToolbar.text="History Redeem";

        loadData(true)
    }


    /**
     * The loading flag only decides whether the pull-to-refresh spinner is shown. statusAdd is
     * passed through unchanged to onSuccessEvent.
     */
    fun loadData(loading : Boolean, start_id : String?="", statusAdd : Boolean?=false){
        if(loading){
            swiperefresh?.isRefreshing=true
        }
        onLoading=true

        val webservice = APIService.genServiceAplika(this@HCIDHistoryRedeem).getHistoryRedeem(Helper.getPreferences("S_ID", this@HCIDHistoryRedeem), Constant.LIMIT)
        webservice.enqueue(object : Callback<ResponseData<HistoryRedeem>> {
            override fun onResponse(call: Call<ResponseData<HistoryRedeem>>?, response: Response<ResponseData<HistoryRedeem>>?) {
                // Both callbacks clear onLoading and the spinner, so that later scroll-triggered
                // loads can run again.
                onLoading=false
                swiperefresh?.isRefreshing=false
                if (Helper.checkResponse(this@HCIDHistoryRedeem, response as Response<Any>)) {
                    // The !! is reached only after Helper.checkResponse returns true.
                    var data: ResponseData<HistoryRedeem> = response.body()!!;
                    onSuccessEvent(data, statusAdd);
                }
            }

            override fun onFailure(call: Call<ResponseData<HistoryRedeem>>?, t: Throwable?) {
                System.out.print(t?.message)
                onLoading=false
                Helper.showToast(this@HCIDHistoryRedeem, "Maaf koneksi terputus..", t)
                swiperefresh?.isRefreshing=false
            }
        })
    }

    fun onSuccessEvent(res : ResponseData<HistoryRedeem>, statusAdd: Boolean? = false){
        if(res?.status==true){
            // When data is null, an empty ArrayList is passed in its place.
            historyRedeemAdapter?.setmDataset(res?.data?: ArrayList<Any>())
        }else{
            Helper.showToast(this@HCIDHistoryRedeem, res?.message?:"Gagal Load Data")
        }
    }

    private fun setListenerRecycleView() {
        nestedScroll?.getViewTreeObserver()?.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                var view =  nestedScroll?.getChildAt(0);
                // diff is how far the content's bottom lies below the visible bottom. For example,
                // a child bottom of 2000, a height of 800 and scrollY of 1200 give 0, which counts
                // as the end. With no child, the -1 fallback makes diff negative, so it counts as
                // the end too.
                var diff = (view?.getBottom() ?: -1) - ((nestedScroll?.getHeight() ?: 0) + (nestedScroll?.getScrollY() ?: 0));

                if (diff <= 0) {
                    Log.i("info", "bottom");
                    if (onLoading==false && isReachMaxSizeOnServer==false) {
                        // The last item's id is sent as the start id, with statusAdd true. The id
                        // falls back to "" when there is no last item or it is not a
                        // HistoryRedeem.
                        this@HCIDHistoryRedeem.loadData(false, ((historyRedeemAdapter?.getLastData()?: HistoryRedeem()) as? HistoryRedeem)?.id ?: "", true);
                    }
                }
            }

        })
    }

}
