/*
 * A redeem form screen that reads the product id from the intent, wires the submit and back
 * buttons, and requests the province list when it is created. Each province selection requests
 * that province's cities, and a city reply is dropped if the selected province has changed since
 * the request. Submitting sends the session id from preferences, the product id, the typed fields
 * and the selected province and city ids. The screen closes only when the submit reply has a true
 * status.
 */
package com.app.aji.hcid.Menu.Redeem

import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import com.app.aji.hcid.Adapter.KotaAdapter
import com.app.aji.hcid.Adapter.ProvAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Kota
import com.app.aji.hcid.ResponseModel.KotaDetail
import com.app.aji.hcid.ResponseModel.Propinsi
import com.app.aji.hcid.ResponseModel.PropinsiDetail
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.ResponseModel.SaveRedeem
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.Helper

import kotlinx.android.synthetic.main.activity_hcidredeem_detail.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDRedeemDetail : BaseActivity(), BaseClick.BaseClickInterface{

    /**
     * Stays empty when the intent has no "product_id" extra, and that empty value is still sent on
     * submit.
     */
    var product_id = ""

    override fun getLayoutResourceId(): Int = R.layout.activity_hcidredeem_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadConfig()
    }

    fun loadConfig() {
        Helper.logEventPage(this, "redeem_detail")
        // getStringExtra can return null, so the assignment runs only when the extra exists and
        // the empty default is kept otherwise.
        if(intent.getStringExtra("product_id") != null){
            product_id = intent.getStringExtra("product_id")
        }

        btnSubmit.setOnClickListener(BaseClick("REDEEM_DETAIL", "SUBMIT_REDEEM", this, this))
        back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        loadPropinsi()

        // Any province selection, including the spinner's first selection after onSuccessProv sets
        // its adapter, starts a city request for that province.
        provSpin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The !! throws if the selected province item has a null id.
                val prov_id = (provSpin.adapter as ProvAdapter).getItem(position).propinsi_id!!
                loadKota(prov_id)
            }

        }
    }

    fun loadPropinsi(){
        APIService.genServiceAplika(this).getPropinsi().enqueue(object : Callback<ResponseDataObject<Propinsi>>{
            override fun onFailure(call: Call<ResponseDataObject<Propinsi>>?, t: Throwable?) {
                Helper.showToast(this@HCIDRedeemDetail, "Maaf koneksi terputus..", t)
            }

            override fun onResponse(call: Call<ResponseDataObject<Propinsi>>?, response: Response<ResponseDataObject<Propinsi>>?) {
                if(Helper.checkResponse(this@HCIDRedeemDetail, response as Response<Any>)){
                    onSuccessProv(response.body()!!)
                }
            }

        })
    }

    fun loadKota(id: String){
        APIService.genServiceAplika(this).getKota(id = id).enqueue(object : Callback<ResponseDataObject<Kota>>{
            override fun onFailure(call: Call<ResponseDataObject<Kota>>?, t: Throwable?) {
                Helper.showToast(this@HCIDRedeemDetail, "Maaf koneksi terputus..", t)
            }

            override fun onResponse(call: Call<ResponseDataObject<Kota>>?, response: Response<ResponseDataObject<Kota>>?) {
                // Replies can arrive out of order. For example, if province A is selected, then B,
                // and A's reply arrives after that, getProv() returns B's id, so A's list is
                // dropped and cannot overwrite B's cities.
                if(id != getProv()){
                    return
                }
                if(Helper.checkResponse(this@HCIDRedeemDetail, response as Response<Any>)){
                    onSuccessKota(response.body()!!)
                }
            }

        })
    }

    fun onSuccessProv(res: ResponseDataObject<Propinsi>){
        // A null status counts as false, so the spinner keeps its previous adapter.
        if(res.status ?: false){
            val adapter = ProvAdapter(this, R.layout.spinner, res.data?.province ?: ArrayList<PropinsiDetail>())
            provSpin.adapter = adapter
        }
    }

    fun onSuccessKota(res: ResponseDataObject<Kota>){
        if(res.status ?: false){
            // The city list is read from the response's province field, with an empty list when it
            // is absent.
            val adapter = KotaAdapter(this, R.layout.spinner, res.data?.province ?: ArrayList<KotaDetail>())
            kotaSpin.adapter = adapter
        }
    }

    fun getAlamat(): String{
        return alamat.text.toString()
    }

    fun getProv(): String{

        // Returns an empty id while the list is not loaded or has no items, so a submit then sends
        // an empty province.
        if(provSpin.selectedItem == null){
            return ""
        }

        return (provSpin.selectedItem as PropinsiDetail).propinsi_id!!
    }

    fun getKota(): String{

        // An empty city id is returned and submitted when no city list has loaded yet.
        if(kotaSpin.selectedItem == null){
            return ""
        }

        return (kotaSpin.selectedItem as KotaDetail).kab_id!!
    }

    fun getName(): String{
        return nama.text.toString()
    }

    fun saveSubmitRedeem(){

        // The loading dialog is shown before the request and hidden in both callbacks, so it never
        // outlives the call.
        loading?.show()
        APIService.genServiceAplika(this).submitRedeem(Helper.getPreferences("S_ID", this), product_id, getName(), phone.text.toString(), getKota(), getProv(), getAlamat(), kodepos.text.toString(), "").enqueue(object : Callback<ResponseDataObject<SaveRedeem>>{
            override fun onFailure(call: Call<ResponseDataObject<SaveRedeem>>?, t: Throwable?) {
                Helper.showToast(this@HCIDRedeemDetail, "Maaf koneksi terputus..", t)

                loading?.hide()
            }

            override fun onResponse(call: Call<ResponseDataObject<SaveRedeem>>?, response: Response<ResponseDataObject<SaveRedeem>>?) {
                // The dialog is hidden before the response check, so it also closes when
                // checkResponse rejects the reply.
                loading?.hide()
                if(Helper.checkResponse(this@HCIDRedeemDetail, response as Response<Any>)){
                    onSuccessRedeem(response.body()!!)
                }
            }

        })


    }

    /**
     * On a true status the screen closes even when the message is absent, after the fallback text is shown.
     */
    fun onSuccessRedeem(res: ResponseDataObject<SaveRedeem>){
        Helper.showToast(this, res.message ?: "Gagal Save")

        // A null or false status keeps the screen open after the toast, so the user can change the
        // fields and submit again.
        if(res.status ?: false){
            finish()
        }
    }

    override fun click(v: View) {
        // Clicks reach this method through the BaseClick set on btnSubmit, and only that button
        // starts a submit.
        if(v == btnSubmit){
            saveSubmitRedeem()
        }
    }
}
