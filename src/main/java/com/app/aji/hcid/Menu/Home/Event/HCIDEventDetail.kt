/*
 * Shows one event, fetched by the id passed in the launching intent, and lets the user join it or
 * cancel joining. initConfig wires the listeners and calls loadData, which requests the event
 * detail; a response accepted by Helper.checkResponse reaches onSuccessEvent, which fills the
 * views and stores statusJoin and map_url_location. A tap on the join button runs saveJoin, which
 * derives the requested code from statusJoin and posts it; onSuccessJoin then reloads the detail
 * so the stored status and the button follow the server. saveJoin therefore depends on an earlier
 * successful load having set statusJoin.
 */
package com.app.aji.hcid.Menu.Home.Event

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Acara
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.ResponseModel.SaveJoin
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.Helper

import kotlinx.android.synthetic.main.activity_hcidevent_detail.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDEventDetail : BaseActivity(), BaseClick.BaseClickInterface {
    /**
     * Event id taken from the "id" intent extra; if the extra is absent it stays empty and is
     * still sent in both requests.
     */
    var id: String = ""
    /**
     * Join status code from the last successful load, expected as "0" to "3"; empty until then.
     */
    var statusJoin: String = ""
    var map_url_location = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_hcidevent_detail
    }

    private fun initConfig(){
        Helper.logEventPage(this, "event_detail")
        // getStringExtra may return null, so the non-null field is assigned only after this check.
        if (intent.getStringExtra("id") != null) {
            id = intent.getStringExtra("id")
        }
        back.setOnClickListener{
            finish()
        }
        // This activity is passed as the BaseClickInterface, so click below receives taps on these
        // two views.
        btnJoin.setOnClickListener(BaseClick("EVENT_DETAIL","JOIN"  ,this, this))
        lokasiEvent.setOnClickListener(BaseClick("EVENT_DETAIL","DIRECT_LOKASI"  ,this, this))
        swiperefresh.setOnRefreshListener {
            loadData(true)
        }
        loadData(true)
    }

    /**
     * showLoad only decides whether the spinner is switched on; both callbacks switch it off.
     */
    private fun loadData(showLoad:Boolean){
        if(showLoad) {
            swiperefresh?.isRefreshing = true
        }
        val size = Helper.getDimesionHp(this@HCIDEventDetail)
        // A 1080 px wide screen sends "1080" in both size arguments.
        APIService.genServiceAplika(this).getAcaraDetil(id, size.x.toString(),size.x.toString(),Helper.getPreferences("S_ID",this)
        )
            .enqueue(object : Callback<ResponseDataObject<Acara>> {
                override fun onFailure(call: Call<ResponseDataObject<Acara>>?, t: Throwable?) {
                    Helper.showToast(this@HCIDEventDetail, "Maaf koneksi terputus..", t)
                    swiperefresh?.isRefreshing = false
                }


                override fun onResponse(
                    call: Call<ResponseDataObject<Acara>>?,
                    response: Response<ResponseDataObject<Acara>>?
                ) {
                    swiperefresh?.isRefreshing = false
                    // Only a response accepted here is handled, and its body is then taken as
                    // non-null.
                    if (Helper.checkResponse(
                            this@HCIDEventDetail,
                            response as Response<Any>
                        )
                    ) {
                        onSuccessEvent(response.body()!!)
                    }

                }
            })
    }


    fun onSuccessEvent(res:ResponseDataObject<Acara>){
        // A null status is treated like false, so the server message or a default is shown
        // instead.
        if(res.status ?: false){
            titleEvent.text = res.data?.name
            clubEvent.text = res.data?.date
            totalPeserta.text = res.data?.total_join.toString()+" Peserta yang akan hadir"
            tglEvent.text = res.data?.date
            lokasiEvent.text = res.data?.location
            akhirEvent.text = "Pendaftaran akan berakhir pada "+res.data?.enddate
            descEvent.text = res.data?.desc
            res.data?.image?.let { image ->
                Helper.showImageOrginalBlur(this,eventImage, image)
                Helper.showImageOrginal(this,imageEventOri, image)
            }


            // A missing status_join becomes "3", which shows "Join Event" and makes the next tap
            // send "2".
            statusJoin = res.data?.status_join ?: "3"

            checkJoin(res.data?.status_join ?: "3")

            // Stays empty when the response has no map URL, and the location click then does
            // nothing.
            map_url_location = res.data?.url_map_location ?: ""

            // The hideData view is hidden only after a successful load.
            if(hideData != null){
                hideData.visibility = View.GONE
            }

        }else{
            Helper.showToast(this,"${res.message ?: "Gagal Load Data"}")
        }
    }

    fun checkJoin(status:String){
        // "1" and "2" both show "Cancel Join", while "0" and "3" show "Join Event"; any other
        // value leaves the button as it was.
        when(status){
            "0" -> {
                btnJoin.setBackgroundResource(R.color.colorPrimary)
                btnJoin.text = "Join Event"
            }
            "1" -> {
                btnJoin.setBackgroundResource(R.color.accept)
                btnJoin.text = "Cancel Join"
            }
            "2" -> {
                btnJoin.setBackgroundResource(R.color.accept)
                btnJoin.text = "Cancel Join"
            }
            "3" -> {
                btnJoin.setBackgroundResource(R.color.colorPrimary)
                btnJoin.text = "Join Event"
            }
        }
    }


    override fun click(v: View) {
        if(v == btnJoin){
            saveJoin()
        }else if (v == lokasiEvent) {
            // An empty URL, meaning none was loaded, makes this tap do nothing.
            if (map_url_location.isNotEmpty()) {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(map_url_location))
                startActivity(browserIntent)
            }
        }
    }

    fun saveJoin(){
        var join = "";
        // Maps the current status to the requested one: "0" or "3" gives "2", and "1" or "2" gives
        // "3". For example, a loaded status "1" sends "3". Any other value, including the empty
        // status before the first load, sends an empty code.
        when(statusJoin){
            "0" -> {
                join = "2"
            }
            "1" -> {

                join = "3"
            }
            "2" -> {
                join = "3"
            }
            "3" -> {

                join = "2"
            }
        }

        loading?.show()
        // Sends the S_ID preference, the event id, the derived code and the fixed text "BY
        // SYSTEM".
        APIService.genServiceAplika(this).setJoin(
            Helper.getPreferences("S_ID",this),id,join,"BY SYSTEM"
        )
            .enqueue(object :Callback<ResponseDataObject<SaveJoin>>{
                override fun onFailure(call: Call<ResponseDataObject<SaveJoin>>?, t: Throwable?) {
                    Helper.showToast(this@HCIDEventDetail,"Maaf koneksi terputus..", t)
                    loading?.hide()
                }

                override fun onResponse(
                    call: Call<ResponseDataObject<SaveJoin>>?,
                    response: Response<ResponseDataObject<SaveJoin>>?
                ) {
                    loading?.hide()
                    if (Helper.checkResponse(
                            this@HCIDEventDetail,
                            response as Response<Any>
                        )
                    ) {
                        onSuccessJoin(response.body()!!)
                    }
                }
            })
    }

    fun onSuccessJoin(res:ResponseDataObject<SaveJoin> ){
        Helper.showToast(this,"${res.message ?: "Gagal Save"}")
        // Reloads without switching the spinner on, so statusJoin and the button text come from
        // the server's new state before the next tap.
        loadData(false)
    }

}
