/*
 * Shows one redeem history record: the redeem id comes from the launching intent, and the record
 * is fetched from the API with the S_ID preference value. onCreate runs initConfig, which wires
 * the list and listeners and then calls loadData; pull-to-refresh calls loadData again. A
 * successful response reaches onSuccessRedeem, which fills the header views and passes the detail
 * rows to the adapter through loadStatusList.
 */
package com.app.aji.hcid.Menu.Redeem

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.app.aji.hcid.Adapter.HistoryStatusRedeemAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.HistoryRedeem
import com.app.aji.hcid.ResponseModel.HistoryRedeemDetail
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.Helper

import kotlinx.android.synthetic.main.activity_hcidhistory_redeem_detail.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDHistoryRedeemDetail : BaseActivity() {
    var linearLayoutManager: LinearLayoutManager? = null
    var historyRedeemAdapter: HistoryStatusRedeemAdapter? = null
    override fun getLayoutResourceId(): Int {
        return R.layout.activity_hcidhistory_redeem_detail
    }
    /**
     * Stays empty when the intent has no redeem_id extra, and loadData sends it as is.
     */
    var redeem_id : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
    }

    private fun initConfig() {
        Helper.logEventPage(this,"history_redeem_detail")
        // The null check is needed because redeem_id is a non-null String.
        if (intent.getStringExtra("redeem_id") != null) {
            redeem_id = intent.getStringExtra("redeem_id")
        }
        linearLayoutManager = LinearLayoutManager(this)
        historyRedeemAdapter = HistoryStatusRedeemAdapter(this, R.layout.item_hist_status_redeem)

        statusList.setHasFixedSize(true)
        statusList.layoutManager = linearLayoutManager
        statusList.adapter = historyRedeemAdapter

        // Refresh reuses loadData, which handles the spinner itself.
        swiperefresh.setOnRefreshListener {
            loadData()
        }
        back.setOnClickListener { finish() }
        loadData()
    }

    fun loadData() {
        // The spinner is turned on here and turned off in both the failure and the response
        // callbacks.
        swiperefresh?.isRefreshing = true
        APIService.genServiceAplika(this)
                .getHistoryRedeemDetail(Helper.getPreferences("S_ID", this), redeem_id)
                .enqueue(object : Callback<ResponseDataObject<HistoryRedeem>> {
                    override fun onFailure(call: Call<ResponseDataObject<HistoryRedeem>>?, t: Throwable?) {
                        Helper.showToast(this@HCIDHistoryRedeemDetail, "Maaf koneksi terputus..", t)
                        swiperefresh?.isRefreshing = false
                    }

                    override fun onResponse(call: Call<ResponseDataObject<HistoryRedeem>>?, response: Response<ResponseDataObject<HistoryRedeem>>?) {
                        swiperefresh?.isRefreshing = false
                        // The body is handed on only when Helper.checkResponse accepts the
                        // response.
                        if (Helper.checkResponse(this@HCIDHistoryRedeemDetail, response as Response<Any>)) {
                            onSuccessRedeem(response.body()!!)
                        }
                    }
                })
    }
    fun onSuccessRedeem(res: ResponseDataObject<HistoryRedeem>) {
        // A null status is treated as a failure and shows the message toast.
        if (res.status ?: false) {
            nameProduct.text = res.data?.title
            dateReqProduct.text = res.data?.date
            status.text = res.data?.status
            poin.text = res.data?.poin

            // A type other than reject or approved, including null, leaves the status text colour
            // unchanged.
            if(res.data?.type.equals("reject")){
                status?.setTextColor(resources.getColor(R.color.poin_minus))
            }else if(res.data?.type.equals("approved")){
                status?.setTextColor(resources.getColor(R.color.accept))
            }
            res.data?.image?.let { Helper.showImageOrginal(this, imgProduct, it) }
            // A null detail becomes an empty list, so the adapter is cleared rather than left
            // stale.
            val dataList = res.data?.detail ?: ArrayList()
            loadStatusList(dataList)
            // The hideData view is hidden only after a successful load.
            val hidedata= findViewById<View>(R.id.hideData)
            hidedata?.visibility = View.GONE
        } else {
            Helper.showToast(this, res.message ?: "Gagal Load Data")
        }
    }

    fun loadStatusList(dataList : ArrayList<HistoryRedeemDetail>){
        historyRedeemAdapter?.setmDataset(dataList)
    }
}
