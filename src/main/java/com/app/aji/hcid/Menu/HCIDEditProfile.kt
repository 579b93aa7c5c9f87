/*
 * Edits the signed-in user's profile. The screen fills its spinners from reference requests, loads
 * the saved profile and selects the matching entries, then sends every field back in one update
 * call. loadDataRef starts seven reference loads, and each answer goes through checkLoading; after
 * the seventh, the profile is fetched only if none failed. infoProfile then chains asynchronous
 * city loads: first the home city, then both community sections. Province listeners are attached
 * only after the saved values are restored. Option rows open a picker built from a spinner's list,
 * and save validates the community section before building the request from the getters.
 */
package com.app.aji.hcid.Menu

import android.app.Dialog
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.TextView

import com.app.aji.hcid.Adapter.AgamaAdapter
import com.app.aji.hcid.Adapter.BikeAdapter
import com.app.aji.hcid.Adapter.CheckBoxAdapter
import com.app.aji.hcid.Adapter.DefaultAdapter
import com.app.aji.hcid.Adapter.GenderAdapter
import com.app.aji.hcid.Adapter.GolDarAdapter
import com.app.aji.hcid.Adapter.JobAdapter
import com.app.aji.hcid.Adapter.KomunitasAdapter
import com.app.aji.hcid.Adapter.KotaAdapter
import com.app.aji.hcid.Adapter.ProvAdapter
import com.app.aji.hcid.Adapter.SosmedAdapter
import com.app.aji.hcid.Model.DefaultModel
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Agama
import com.app.aji.hcid.ResponseModel.Bike
import com.app.aji.hcid.ResponseModel.BikeDetail
import com.app.aji.hcid.ResponseModel.GolDarah
import com.app.aji.hcid.ResponseModel.Komunitas
import com.app.aji.hcid.ResponseModel.KomunitasDetail
import com.app.aji.hcid.ResponseModel.Kota
import com.app.aji.hcid.ResponseModel.KotaDetail
import com.app.aji.hcid.ResponseModel.Pekerjaan
import com.app.aji.hcid.ResponseModel.Profile
import com.app.aji.hcid.ResponseModel.Propinsi
import com.app.aji.hcid.ResponseModel.PropinsiDetail
import com.app.aji.hcid.ResponseModel.Reference
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.ResponseModel.ResponseSimple
import com.app.aji.hcid.ResponseModel.Sosmed
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.Helper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_hcidedit_profile.*

import retrofit2.Call
import retrofit2.Response

/**
 * Acts as the BaseClickInterface for every BaseClick created with this activity as handler, so all
 * of those rows and buttons end up in click.
 */
class HCIDEditProfile : BaseActivity(),BaseClick.BaseClickInterface {

    /**
     * Counts how many reference loads have answered in the current round. loadDataRef resets it
     * and checkLoading compares it with seven; answers beyond the seventh never match again.
     */
    var countLoopLoad = 0
    /**
     * Turns false when any reference load reports failure. checkLoading reads it on the seventh
     * answer to decide between fetching the profile and showing a message.
     */
    var statusValidLoad = true
    /**
     * Date shown in the picker. It starts at the current time and is overwritten by each confirmed
     * pick. The dialog therefore reopens at the last date chosen here, not at the birth date
     * loaded into tglLahir.
     */
    var myCalendar = Calendar.getInstance()
    /**
     * Hobby names from the server, offered by the add-hobby dialog. The list stays empty until
     * loadHobby succeeds, and the add button does nothing while it is empty.
     */
    var dataHobby = ArrayList<String>()
    /**
     * CSR interest names from the server, used the same way by the add-CSR dialog; it stays empty
     * until loadCSR succeeds.
     */
    var dataCSR = ArrayList<String>()
    /**
     * Checkbox lists for CSR interests and hobbies. infoProfile adds the saved entries by name,
     * and save reads the checked values through getValueCheck.
     */
    lateinit var csrAdapter :CheckBoxAdapter
    lateinit var hobbyAdapter :CheckBoxAdapter
    /**
     * Each RecyclerView gets its own LinearLayoutManager, because one layout manager can serve
     * only one RecyclerView.
     */
    lateinit var linearLayoutManager : LinearLayoutManager
    lateinit var linearLayoutManagerCSR : LinearLayoutManager

    override fun getLayoutResourceId() = R.layout.activity_hcidedit_profile

    /**
     * Every listener and both checkbox adapters are created before loadDataRef runs at the end.
     * This order matters because the request callbacks and infoProfile use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Helper.logEventPage(this,"EDITPROFILE")
        // Pull-to-refresh reloads only the profile, not the seven reference lists, so it works on
        // the spinner adapters that are already in place.
        swiperefresh?.setOnRefreshListener {
            loadData(true)
        }

        back.setOnClickListener {
            finish()
        }

        btnSave.setOnClickListener(BaseClick("EDITPROFILE","Save",this,this))
        tglLahir.setOnClickListener {
            showDialogDate()
        }

        // Shows the community block for the "Ya" entry (id "1") and hides it for "Tidak" (id "0");
        // both entries come from loadPilihanKomunitas. Any other id leaves the visibility
        // unchanged.
        statusKomunitasSpin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val adapter = statusKomunitasSpin.adapter as DefaultAdapter
                val dataClick = adapter.getItem(position)
                when(dataClick.id as String){
                    "0" -> {
                        layoutAdaKomunitas.visibility = View.GONE
                    }
                    "1" -> {
                        layoutAdaKomunitas.visibility = View.VISIBLE
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {  }
        }


        // A community whose comm_id is "LAINNYA" reveals the free-text field lainnya. validasiForm
        // then requires that field, and save sends its text only in that case.
        komunitasSpin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val adapter = komunitasSpin.adapter as KomunitasAdapter
                val dataClick = adapter.getItem(position)

                when(dataClick.comm_id){
                    "LAINNYA" -> {
                        lainnya.visibility = View.VISIBLE
                    }
                    else -> {
                        lainnya.visibility = View.GONE
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {  }
        }

        // Each row gets a BaseClick with this activity as handler. click picks its branch by
        // comparing the clicked view, so rows that share a label such as "PROV", "KOTA" or
        // "Komunitas" still reach their own branches.
        lProv.setOnClickListener(BaseClick("EDITPROFILE", "PROV",this, this))
        lKota.setOnClickListener(BaseClick("EDITPROFILE", "KOTA",this, this))
        lPekerjaan.setOnClickListener(BaseClick("EDITPROFILE", "Pekerjaan",this, this))
        lMedsos.setOnClickListener(BaseClick("EDITPROFILE", "Medsos",this, this))
        lAgama.setOnClickListener(BaseClick("EDITPROFILE", "Agama",this, this))
        lJK.setOnClickListener(BaseClick("EDITPROFILE", "JenisKelamin",this, this))
        lGolDar.setOnClickListener(BaseClick("EDITPROFILE", "GolDar",this, this))
        lTipeMotor.setOnClickListener(BaseClick("EDITPROFILE", "TipeMotor",this, this))
        lRencanaMotor.setOnClickListener(BaseClick("EDITPROFILE", "RencanaMotor",this, this))
        lProvKom.setOnClickListener(BaseClick("EDITPROFILE", "PROV",this, this))
        lKotaKom.setOnClickListener(BaseClick("EDITPROFILE", "KOTA",this, this))
        lTipeMotorKom.setOnClickListener(BaseClick("EDITPROFILE", "TipeMotor",this, this))
        lKomunitas.setOnClickListener(BaseClick("EDITPROFILE", "Komunitas",this, this))
        lProv2.setOnClickListener(BaseClick("EDITPROFILE", "PROV2",this, this))
        lKota2.setOnClickListener(BaseClick("EDITPROFILE", "KOTA2",this, this))
        lTipeMotor2.setOnClickListener(BaseClick("EDITPROFILE", "TipeMotor2",this, this))
        lKomunitas2.setOnClickListener(BaseClick("EDITPROFILE", "Komunitas",this, this))

        addCSR?.setOnClickListener(BaseClick("EDITPROFILE", "Add CSR",this, this))
        addHobby?.setOnClickListener(BaseClick("EDITPROFILE", "Add Hobyy",this, this))

        linearLayoutManager = LinearLayoutManager(this)
        // Both checkbox lists use the item_checkbox row layout. Each starts empty here and is
        // filled only from the profile in infoProfile.
        hobbyAdapter = CheckBoxAdapter(this, R.layout.item_checkbox, "list_hobby")
        listHobby.run {
            layoutManager = linearLayoutManager
            listHobby.setHasFixedSize(true)
            adapter = hobbyAdapter
        }

        linearLayoutManagerCSR = LinearLayoutManager(this)
        csrAdapter = CheckBoxAdapter(this, R.layout.item_checkbox, "list_crs")
        listCSR.run {
            layoutManager = linearLayoutManagerCSR
            listCSR.setHasFixedSize(true)
            adapter = csrAdapter
        }

        // Ticking the box reveals the second-community block. save sends the second community's
        // values only while the box is ticked, and infoKomunitas2 ticks it when the profile
        // already has club_name2.
        checkOtherKomunitas.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                layoutKomunitasTambahan.visibility = View.VISIBLE
            }else{
                layoutKomunitasTambahan.visibility = View.GONE
            }
        }

        loadDataRef()
    }

    /**
     * Starts a load round. The counter resets first because checkLoading waits for exactly seven
     * answers, one per call below. Five are network loads that answer later in any order; gender
     * and join status are local lists that report success at once.
     */
    fun loadDataRef(){
        countLoopLoad = 0
        swiperefresh?.isRefreshing = true
        loadPropinsi()
        loadRef()
        loadBike()
        loadJenisKelamin()
        loadPilihanKomunitas()
        loadHobby()
        loadCSR()
    }

    /**
     * Attaches the home-province listener. Each selection, including one made through
     * setSelection, loads that province's cities into kotaSpin. infoProfile calls this only after
     * the saved province and city are restored.
     */
    fun listenProv(){
        provSpin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val adapter = provSpin.adapter as ProvAdapter
                val dataClick = adapter.getItem(position)
                loadKota(dataClick.propinsi_id as String)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {  }
        }
    }

    /**
     * Same as listenProv, but for the community province, reloading kotaKomSpin. infoKomunitas
     * attaches it directly only on the paths where it does not restore a saved community province.
     */
    fun listProvKom(){
        provKomSpin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val adapter = provKomSpin.adapter as ProvAdapter
                val dataClick = adapter.getItem(position)
                loadKotaKom(dataClick.propinsi_id as String)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {  }
        }
    }

    /**
     * Same again for the second community, reloading kotaSpin2 whenever provSpin2 changes.
     */
    fun listProvKom2(){
        provSpin2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val adapter = provSpin2.adapter as ProvAdapter
                val dataClick = adapter.getItem(position)
                loadKotaKom2(dataClick.propinsi_id as String)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {  }
        }
    }

    /**
     * Fetches the profile for the session id stored under "S_ID". The flag only turns the refresh
     * indicator on. A connection failure or a rejected response turns it off here; a successful
     * answer continues in onSuccessProfile.
     */
    fun loadData(loading:Boolean){
        if(loading){
            swiperefresh?.isRefreshing = true
        }

        APIService.genServiceAplika(this).getProfile(Helper.getPreferences("S_ID",this))
            .enqueue(object : retrofit2.Callback<ResponseDataObject<Profile>> {
                override fun onFailure(call: Call<ResponseDataObject<Profile>>?, t: Throwable?) {
                    Helper.showToast(this@HCIDEditProfile,"Maaf koneksi terputus..",t)
                    swiperefresh?.isRefreshing = false
                }
                override fun onResponse(call: Call<ResponseDataObject<Profile>>?, response: Response<ResponseDataObject<Profile>>?) {
                    if(Helper.checkResponse(this@HCIDEditProfile, response as Response<Any>)){
                        onSuccessProfile(response?.body()!!)
                    }else{
                        swiperefresh?.isRefreshing = false
                    }
                }
            })
    }

    /**
     * One province list fills three spinners. Every outcome reports to checkLoading once: success
     * or a false status through onSuccessProv, and a connection failure or a rejected response
     * directly.
     */
    fun loadPropinsi(){
        APIService.genServiceAplika(this).getPropinsi()
            .enqueue(object : retrofit2.Callback<ResponseDataObject<Propinsi>> {
                override fun onFailure(call: Call<ResponseDataObject<Propinsi>>?, t: Throwable?) {
                    checkLoading(false, "Maaf koneksi terputus..")
                }
                override fun onResponse(call: Call<ResponseDataObject<Propinsi>>?, response: Response<ResponseDataObject<Propinsi>>?) {
                    if(Helper.checkResponse(this@HCIDEditProfile, response as Response<Any>)){
                        onSuccessProv(response?.body()!!)
                    }else{
                        checkLoading(false)
                    }
                }
            })
    }

    /**
     * Loads the cities of a province into kotaSpin. The answer is dropped unless id still equals
     * the province selected in provSpin, and then listen is not called either. Example: pick
     * province A, then B; if A's cities arrive last, kotaSpin keeps B's list.
     */
    fun loadKota(id:String, listen:Helper.InterfaceCustom? = null){
        serviceKota(id,object : InterfaceKota{
            override fun onSuc(response: Response<ResponseDataObject<Kota>>) {
                if (id != (provSpin.selectedItem as? PropinsiDetail)?.propinsi_id) return
                onSuccessKota(response?.body()!!)
                listen?.onSuc()
            }

            // A null throwable means the server answered but checkResponse rejected the reply, so
            // no connection toast is shown; listen still hears the failure.
            override fun onFail(t: Throwable?) {
                t?.run {
                    Helper.showToast(this@HCIDEditProfile,"Maaf koneksi terputus..",t)
                }
                listen?.onFail()
            }

        })
    }

    /**
     * Same as loadKota, but the stale-answer check uses provKomSpin and the result fills
     * kotaKomSpin.
     */
    fun loadKotaKom(id:String,listen:Helper.InterfaceCustom? = null){
        serviceKota(id,object : InterfaceKota{
            override fun onSuc(response: Response<ResponseDataObject<Kota>>) {
                if (id != (provKomSpin.selectedItem as? PropinsiDetail)?.propinsi_id) return
                onSuccessKotaKom(response?.body()!!)
                listen?.onSuc()
            }

            override fun onFail(t: Throwable?) {
                t?.run {
                    Helper.showToast(this@HCIDEditProfile,"Maaf koneksi terputus..",t)
                }
                listen?.onFail()
            }

        })
    }

    /**
     * Same as loadKota, but the stale-answer check uses provSpin2 and the result fills kotaSpin2.
     */
    fun loadKotaKom2(id:String,listen:Helper.InterfaceCustom? = null){
        serviceKota(id,object : InterfaceKota{
            override fun onSuc(response: Response<ResponseDataObject<Kota>>) {
                if (id != (provSpin2.selectedItem as? PropinsiDetail)?.propinsi_id) return
                onSuccessKotaKom2(response?.body()!!)
                listen?.onSuc()
            }

            override fun onFail(t: Throwable?) {
                t?.run {
                    Helper.showToast(this@HCIDEditProfile,"Maaf koneksi terputus..",t)
                }
                listen?.onFail()
            }

        })
    }

    /**
     * Callback pair used by serviceKota. onFail receives the throwable for a connection failure
     * and null for a rejected response.
     */
    interface InterfaceKota{
        fun onSuc(response: Response<ResponseDataObject<Kota>>)
        fun onFail(t: Throwable?)
    }

    /**
     * Shared city request behind all three city spinners. It turns Retrofit's two callbacks into
     * InterfaceKota calls; choosing the spinner and checking for stale answers is left to the
     * caller.
     */
    fun serviceKota(id:String, callback: InterfaceKota? = null){
        // the first API parameter keeps its default value
        APIService.genServiceAplika(this).getKota(id = id)
            .enqueue(object : retrofit2.Callback<ResponseDataObject<Kota>> {
                override fun onFailure(call: Call<ResponseDataObject<Kota>>?, t: Throwable?) {
                    callback?.onFail(t)
                }
                override fun onResponse(call: Call<ResponseDataObject<Kota>>?, response: Response<ResponseDataObject<Kota>>?) {
                    if(Helper.checkResponse(this@HCIDEditProfile, response as Response<Any>)){
                        callback?.onSuc(response)
                    }else{
                        callback?.onFail(null)
                    }
                }
            })
    }

    /**
     * One reference answer fills four spinners in onSuccessRef (social media, job, religion and
     * blood type), yet it counts as a single load in checkLoading.
     */
    fun loadRef(){
        APIService.genServiceAplika(this).getRef()
            .enqueue(object : retrofit2.Callback<ResponseDataObject<Reference>> {
                override fun onFailure(call: Call<ResponseDataObject<Reference>>?, t: Throwable?) {
                    checkLoading(false, "Maaf koneksi terputus..")
                }
                override fun onResponse(call: Call<ResponseDataObject<Reference>>?, response: Response<ResponseDataObject<Reference>>?) {
                    if(Helper.checkResponse(this@HCIDEditProfile, response as Response<Any>)){
                        onSuccessRef(response?.body()!!)
                    }else{
                        checkLoading(false)
                    }
                }
            })
    }

    /**
     * The bike-type list feeds four spinners: own bike, planned bike, first community and second
     * community. Every outcome reports once to checkLoading.
     */
    fun loadBike(){
        APIService.genServiceAplika(this).getBike()
            .enqueue(object : retrofit2.Callback<ResponseDataObject<Bike>> {
                override fun onFailure(call: Call<ResponseDataObject<Bike>>?, t: Throwable?) {
                    checkLoading(false, "Maaf koneksi terputus..")
                }
                override fun onResponse(call: Call<ResponseDataObject<Bike>>?, response: Response<ResponseDataObject<Bike>>?) {
                    if(Helper.checkResponse(this@HCIDEditProfile, response as Response<Any>)){
                        onSuccessBike(response?.body()!!)
                    }else{
                        checkLoading(false)
                    }
                }
            })
    }

    /**
     * Gender choices come from Helper.getDataJK instead of the network, so this load counts as a
     * success immediately.
     */
    fun loadJenisKelamin(){
        val adapter = GenderAdapter(this, R.layout.spinner, Helper.getDataJK())
        kelaminSpin.adapter = adapter
        checkLoading(true)
    }

    /**
     * A successful answer only stores the names in dataHobby. They appear only when the user opens
     * the add-hobby dialog.
     */
    fun loadHobby(){
        APIService.genServiceAplika(this).getListHobby()
            .enqueue(object : retrofit2.Callback<ResponseDataObject<ArrayList<String>>> {
                override fun onFailure(call: Call<ResponseDataObject<ArrayList<String>>>?, t: Throwable?) {
                    checkLoading(false, "Maaf koneksi terputus..")
                }
                override fun onResponse(call: Call<ResponseDataObject<ArrayList<String>>>?, response: Response<ResponseDataObject<ArrayList<String>>>?) {
                    if(Helper.checkResponse(this@HCIDEditProfile, response as Response<Any>)){
                        onSuccessHobby(response?.body()!!)
                    }else{
                        checkLoading(false)
                    }
                }
            })
    }

    /**
     * Searches communities by province, city and bike type; nulls and empty strings are passed as
     * given. On success the results replace komunitasSpin's adapter, and listen hears the outcome.
     */
    fun loadKomunitas(idProv: String?= null, idCity:String?=null,idBike:String?=null, listen:Helper.InterfaceCustom? = null){
        serviceKomunitas(idProv,idCity,idBike,object : InterfaceKomunitas{
            override fun onSuc(response: Response<ResponseDataObject<Komunitas>>) {
                onSuccessKomunitas(response?.body()!!)
                listen?.onSuc()
            }

            override fun onFail(t: Throwable?) {
                t?.run {
                    Helper.showToast(this@HCIDEditProfile,"Maaf koneksi terputus..",t)
                }
                listen?.onFail()
            }

        })
    }

    /**
     * Same search as loadKomunitas, but the results replace komunitasSpin2's adapter.
     */
    fun loadKomunitas2(idProv: String?= null, idCity:String?=null,idBike:String?=null, listen:Helper.InterfaceCustom? = null){
        serviceKomunitas(idProv,idCity,idBike,object : InterfaceKomunitas{
            override fun onSuc(response: Response<ResponseDataObject<Komunitas>>) {
                onSuccessKomunitas2(response?.body()!!)
                listen?.onSuc()
            }

            override fun onFail(t: Throwable?) {
                t?.run {
                    Helper.showToast(this@HCIDEditProfile,"Maaf koneksi terputus..",t)
                }
                listen?.onFail()
            }

        })
    }

    /**
     * Callback pair used by serviceKomunitas, with the same null-throwable convention as
     * InterfaceKota.
     */
    interface InterfaceKomunitas{
        fun onSuc(response: Response<ResponseDataObject<Komunitas>>)
        fun onFail(t: Throwable?)
    }

    /**
     * Shared community request for both community blocks. It turns Retrofit's callbacks into
     * InterfaceKomunitas calls, with onFail(null) for a rejected response.
     */
    fun serviceKomunitas(idProv: String?= null, idCity:String?=null,idBike:String?=null, callback: InterfaceKomunitas? = null){
        // the first API parameter keeps its default value
        APIService.genServiceAplika(this).getCommunity(idProv = idProv, idCity = idCity, idBike = idBike)
            .enqueue(object : retrofit2.Callback<ResponseDataObject<Komunitas>> {
                override fun onFailure(call: Call<ResponseDataObject<Komunitas>>?, t: Throwable?) {
                    callback?.onFail(t)
                }
                override fun onResponse(call: Call<ResponseDataObject<Komunitas>>?, response: Response<ResponseDataObject<Komunitas>>?) {
                    if(Helper.checkResponse(this@HCIDEditProfile, response as Response<Any>)){
                        callback?.onSuc(response)
                    }else{
                        callback?.onFail(null)
                    }
                }
            })
    }

    /**
     * The two join-status entries use ids "0" and "1". These are the is_join values infoKomunitas
     * matches and the id validasiForm tests through getStatusKomunitas.
     */
    fun loadPilihanKomunitas(){
        val statusChoices = ArrayList<DefaultModel>()
        statusChoices.add(DefaultModel("0","Tidak"))
        statusChoices.add(DefaultModel("1","Ya"))

        val adapter =
            DefaultAdapter(this, R.layout.spinner, statusChoices)
        statusKomunitasSpin.adapter = adapter
        checkLoading(true)
    }

    /**
     * A false or missing status leaves the previous adapter in place, and a null community list
     * gives an empty spinner. These results are not part of the seven counted loads.
     */
    fun onSuccessKomunitas(res:ResponseDataObject<Komunitas>){
        if(res?.status?:false){
            val adapter =
                KomunitasAdapter(this, R.layout.spinner, res.data?.community?:ArrayList())
            komunitasSpin.adapter = adapter
        }
    }

    /**
     * Same as onSuccessKomunitas, for the second community spinner.
     */
    fun onSuccessKomunitas2(res:ResponseDataObject<Komunitas>){
        if(res?.status?:false){
            val adapter =
                KomunitasAdapter(this, R.layout.spinner, res.data?.community?:ArrayList())
            komunitasSpin2.adapter = adapter
        }
    }

    /**
     * Each spinner gets its own adapter built over the same bike_type list. A false status reports
     * failure with the server's message.
     */
    fun onSuccessBike(res:ResponseDataObject<Bike>){
        if(res?.status?:false){
            val adapter =
                BikeAdapter(this, R.layout.spinner, res.data?.bike_type?:ArrayList())
            val adapter2 =
                BikeAdapter(this, R.layout.spinner, res.data?.bike_type?:ArrayList())
            val adapter3 =
                BikeAdapter(this, R.layout.spinner, res.data?.bike_type?:ArrayList())
            val adapter4 =
                BikeAdapter(this, R.layout.spinner, res.data?.bike_type?:ArrayList())
            tipeMotorSpin.adapter = adapter
            planSpin.adapter = adapter2
            tipeKomMotorSpin.adapter = adapter3
            tipeMotorSpin2.adapter = adapter4

            checkLoading(true)
        }else{
            checkLoading(false, res.message)
        }
    }

    /**
     * Each of the three province spinners gets its own adapter over the same province list; the
     * status then goes to checkLoading.
     */
    fun onSuccessProv(res:ResponseDataObject<Propinsi>){
        if(res?.status?:false){
            val adapter =
                ProvAdapter(this, R.layout.spinner, res.data?.province?:ArrayList())
            val adapter2 =
                ProvAdapter(this, R.layout.spinner, res.data?.province?:ArrayList())
            val adapter3 =
                ProvAdapter(this, R.layout.spinner, res.data?.province?:ArrayList())

            provSpin.adapter = adapter
            provKomSpin.adapter = adapter2
            provSpin2.adapter = adapter3

            checkLoading(true)

        }else{
            checkLoading(false, res.message)
        }
    }

    /**
     * The city list is read from the response's province field. A false status leaves the current
     * city adapter untouched and reports nothing.
     */
    fun onSuccessKota(res: ResponseDataObject<Kota>){
        if(res?.status?:false){
            val adapter =
                KotaAdapter(this, R.layout.spinner, res.data?.province?:ArrayList())
            kotaSpin.adapter = adapter
        }
    }

    /**
     * Same as onSuccessKota, for the community city spinner.
     */
    fun onSuccessKotaKom(res: ResponseDataObject<Kota>){
        if(res?.status?:false){
            val adapter =
                KotaAdapter(this, R.layout.spinner, res.data?.province?:ArrayList())
            kotaKomSpin.adapter = adapter
        }
    }

    /**
     * Same as onSuccessKota, for the second community's city spinner.
     */
    fun onSuccessKotaKom2(res: ResponseDataObject<Kota>){
        if(res?.status?:false){
            val adapter =
                KotaAdapter(this, R.layout.spinner, res.data?.province?:ArrayList())
            kotaSpin2.adapter = adapter
        }
    }

    /**
     * Fills the social media, job, religion and blood type spinners from one response; a null list
     * in any field gives an empty spinner.
     */
    fun onSuccessRef(res:ResponseDataObject<Reference>){
        if(res?.status?:false){

            val adapter =
                SosmedAdapter(this, R.layout.spinner, res.data?.socmed?:ArrayList())
            val adapter2 =
                JobAdapter(this, R.layout.spinner, res.data?.job?:ArrayList())
            sosialSpin.adapter = adapter
            pekerjaanSpin.adapter = adapter2

            val adapter3 = AgamaAdapter(this, R.layout.spinner, res.data?.religion?:ArrayList())
            val adapter4 = GolDarAdapter(this, R.layout.spinner, res.data?.blood_type?:ArrayList())
            agamaSpin.adapter = adapter3
            goldarSpin.adapter = adapter4

            checkLoading(true)
        }else{
            checkLoading(false, res.message)
        }
    }

    /**
     * A false status stops the refresh indicator and shows the server's message, or "Gagal Load
     * Data" when there is none.
     */
    fun onSuccessProfile(res:ResponseDataObject<Profile>){
        if(res?.status?:false){
            infoProfile(res)
        }else{
            swiperefresh?.isRefreshing = false
            Helper.showToast(this@HCIDEditProfile,res?.message?:"Gagal Load Data")
        }
    }

    /**
     * Fills the form from the profile. Each spinner's adapter is cast to its concrete type, so the
     * reference lists must already be in place; loadDataRef reaches this only after all seven
     * loads succeed. The fill ends with loadKota for the selected province, and that call's
     * success starts both community fills.
     */
    fun infoProfile(res:ResponseDataObject<Profile>){

        // Builds initials from the first letter of each of the first two space-separated words of
        // "S_NAME". Example: "Budi Santoso Putra" gives "BS". An empty piece from a doubled space
        // still counts as a word, so "Budi  Santoso" gives only "B".
        var name = ""
        var count = 0
        Helper.getPreferences("S_NAME",this@HCIDEditProfile)?.split(" ")!!.forEach{
            if(count < 2 &&  it.length > 0.0){
                name = name + it.substring(0,1)
            }

            count = count + 1
        }

        labelName?.run {
            text = name
        }

        // An empty string is passed when the profile has no photo.
        Helper.showImageOrginal(this@HCIDEditProfile,akunImage,res?.data?.foto?:"")
        hcid.text = res?.data?.hcid
        dateHcid.text = res?.data?.date
        nama.setText(res?.data?.name)
        email.setText(res?.data?.email)
        alamat.setText(res?.data?.address)
        alamatDomisili?.setText(res?.data?.address_domisili)
        tempatLahir.setText(res?.data?.birth_place)
        tglLahir.setText(res?.data?.birth_date)
        phone.setText(res?.data?.phone)
        sim.setText(res?.data?.driving_id)
        rangka.setText(res?.data?.bike_frame_id)
        lainnya.setText(res?.data?.club_others)

        // Saved hobbies and CSR interests are added to the checkbox adapters by name, and a null
        // name is added as "".
        val listHobby = res?.data?.hobby ?: ArrayList()
        listHobby.forEach {
            hobbyAdapter.addData(it.name?:"")
        }

        val listCSR = res?.data?.interest_csr ?: ArrayList()
        listCSR.forEach {
            csrAdapter.addData(it.name?:"")
        }

        // Finds the first entry whose name equals the saved value. return@forEach ends only the
        // current lambda call, not the loop, so the adapterPosition == -1 test is what keeps the
        // first match. Example: names [Guru, Dokter, Dokter] with job "Dokter" give position 1.
        // Without a match the spinner keeps its current selection.
        var position = -1
        var adapterPosition = -1
        (pekerjaanSpin.adapter as JobAdapter).list.forEach {
            position +=1
            if(adapterPosition == -1 && it.pk_name == res?.data?.job){
                adapterPosition = position
                return@forEach
            }
        }

        if(adapterPosition != -1){
            pekerjaanSpin.setSelection(adapterPosition ?: 0)
        }

        adapterPosition = -1
        position = -1
        (goldarSpin.adapter as GolDarAdapter).list.forEach {
            position +=1
            if(adapterPosition == -1 && it.gd_name == res?.data?.blood_type){
                adapterPosition = position
                return@forEach
            }
        }

        if(adapterPosition != -1){
            goldarSpin.setSelection(adapterPosition ?: 0)
        }

        adapterPosition = -1
        position = -1
        (agamaSpin.adapter as AgamaAdapter).list.forEach {
            position +=1
            if(adapterPosition == -1 && it.ag_name == res?.data?.religion){
                adapterPosition = position
                return@forEach
            }
        }

        if(adapterPosition != -1){
            agamaSpin.setSelection(adapterPosition ?: 0)
        }

        // Provinces are matched by name, not id. The province chosen here decides which cities the
        // loadKota call at the end fetches.
        adapterPosition = -1
        position = -1
        (provSpin.adapter as ProvAdapter).list.forEach {
            position +=1
            if(adapterPosition == -1 && it.propinsi_nama == res?.data?.province){
                adapterPosition = position
                return@forEach
            }
        }

        if(adapterPosition != -1){
            provSpin.setSelection(adapterPosition ?: 0)
        }
        val positionProv = adapterPosition

        adapterPosition = -1
        position = -1
        (sosialSpin.adapter as SosmedAdapter).list.forEach {
            position +=1
            if(adapterPosition == -1 && it.md_name == res?.data?.fav_social_media){
                adapterPosition = position
                return@forEach
            }
        }

        if(adapterPosition != -1){
            sosialSpin.setSelection(adapterPosition ?: 0)
        }

        adapterPosition = -1
        position = -1
        (tipeMotorSpin.adapter as BikeAdapter).list.forEach {
            position +=1
            if(adapterPosition == -1 && it.tm_name == res?.data?.bike_type){
                adapterPosition = position
                return@forEach
            }
        }

        if(adapterPosition != -1){
            tipeMotorSpin.setSelection(adapterPosition ?: 0)
        }

        adapterPosition = -1
        position = -1
        (planSpin.adapter as BikeAdapter).list.forEach {
            position +=1
            if(adapterPosition == -1 && it.tm_name == res?.data?.product_interest){
                adapterPosition = position
                return@forEach
            }
        }

        if(adapterPosition != -1){
            planSpin.setSelection(adapterPosition ?: 0)
        }

        // Gender is matched on the entry's id with both sides upper-cased, so a saved value that
        // differs only in letter case still matches.
        adapterPosition = -1
        position = -1
        (kelaminSpin.adapter as GenderAdapter).list.forEach {
            position +=1
            if(adapterPosition == -1 && it.id?.toUpperCase() == res?.data?.gender?.toUpperCase()){
                adapterPosition = position
                return@forEach
            }
        }

        if(adapterPosition != -1){
            kelaminSpin.setSelection(adapterPosition ?: 0)
        }

        (provSpin.selectedItem as? PropinsiDetail)?.let {
            loadKota(it.propinsi_id?:"",object:Helper.InterfaceCustom{
                // After the cities of that province arrive, the saved city is matched by name.
                // Only then is the province listener attached, and the two community sections are
                // filled from the same profile.
                override fun onSuc() {
                    adapterPosition = -1
                    position = -1
                    (kotaSpin.adapter as KotaAdapter).list.forEach {
                        position +=1
                        if(adapterPosition == -1 && it.kab_nama == res?.data?.city){
                            adapterPosition = position
                            return@forEach
                        }
                    }

                    if(adapterPosition != -1){
                        kotaSpin.setSelection(adapterPosition ?: 0)
                    }

                    listenProv()
                    infoKomunitas(res)
                    infoKomunitas2(res)
                }

                // The refresh indicator is stopped; the toast uses the profile response's message,
                // or the fallback text when that is null.
                override fun onFail() {
                    swiperefresh?.isRefreshing = false
                    Helper.showToast(this@HCIDEditProfile,res?.message?:"Gagal Load Data")
                }

            })
        }
    }

    /**
     * Fills the first community block from the profile. is_join selects the status entry. When it
     * is "1", the saved club province and bike type are matched by name, and a found province is
     * selected and its cities loaded with KotaKomunitasLoadCallback, which receives res. The other
     * branches attach the province listener at once, stop the refresh indicator and hide hideData.
     */
    fun infoKomunitas(res:ResponseDataObject<Profile>){
        var adapterPosition = -1
        var position = -1
        (statusKomunitasSpin.adapter as DefaultAdapter).list.forEach {
            position +=1
            if(adapterPosition == -1 && it.id == res?.data?.is_join){
                adapterPosition = position
                return@forEach
            }
        }

        statusKomunitasSpin.setSelection(adapterPosition ?: 0)

        if(res?.data?.is_join == "1"){

            var positionProvKom = -1
            position = -1
            (provKomSpin.adapter as ProvAdapter).list.forEach {
                position +=1
                if(positionProvKom == -1 && it.propinsi_nama == res?.data?.club_province){
                    positionProvKom = position
                    return@forEach
                }
            }

            var positionTipeKomMotor = -1
            position = -1
            (tipeKomMotorSpin.adapter as BikeAdapter).list.forEach {
                position +=1
                if(positionTipeKomMotor == -1 && it.tm_name == res?.data?.club_bike_type){
                    positionTipeKomMotor = position
                    return@forEach
                }
            }

            tipeKomMotorSpin.setSelection(positionTipeKomMotor ?: 0)

            if(positionProvKom != -1 && provKomSpin.adapter.count>=positionProvKom){
                provKomSpin.setSelection(positionProvKom)
                (provKomSpin.adapter.getItem(positionProvKom) as PropinsiDetail).let {
                    loadKotaKom(it.propinsi_id?:"",KotaKomunitasLoadCallback(this@HCIDEditProfile,res))
                }
            }else{
                listProvKom()
                swiperefresh?.isRefreshing = false
                hideData?.visibility = View.GONE
            }
        }else{
            listProvKom()
            swiperefresh?.isRefreshing = false
            hideData?.visibility = View.GONE
        }
    }

    /**
     * Fills the second community block. A null or empty club_name2 means there is nothing to fill,
     * so only the listener is attached. Otherwise the box is ticked, which shows the block through
     * onCreate's listener. The motor type and province are matched by name, and the province's
     * cities are loaded with InfoKomunitas2Callback.
     */
    fun infoKomunitas2(res:ResponseDataObject<Profile>){
        if(res?.data?.club_name2.isNullOrEmpty()){
            listProvKom2()
        }else{
            checkOtherKomunitas?.isChecked = true

            var positionTipeMotor = -1
            var position = -1
            (tipeMotorSpin2.adapter as BikeAdapter).list.forEach {
                position +=1
                if(positionTipeMotor == -1 && it.tm_name == res?.data?.club_motor_type2){
                    positionTipeMotor = position
                    return@forEach
                }
            }

            if(positionTipeMotor != -1){
                tipeMotorSpin2.setSelection(positionTipeMotor ?: 0)
            }

            var positionProvKom = -1
            position = -1
            (provSpin2.adapter as ProvAdapter).list.forEach {
                position +=1
                if(positionProvKom == -1 && it.propinsi_nama == res?.data?.club_province2){
                    positionProvKom = position
                    return@forEach
                }
            }

            if(positionProvKom != -1 && provSpin2.adapter.count>=positionProvKom){
                provSpin2.setSelection(positionProvKom ?: 0)
                (provSpin2.adapter.getItem(positionProvKom) as PropinsiDetail).let {
                    loadKotaKom2(it.propinsi_id?:"",InfoKomunitas2Callback(this@HCIDEditProfile,res))
                }
            }else{
                listProvKom2()
            }
        }
    }

    /**
     * Counts one answer from the seven reference loads and returns true only on the call that
     * reaches seven. Any call with succeeded false marks the whole round as failed. Only the
     * seventh call's info can be shown, so an earlier failure's message is not kept. For example,
     * six successes then one failure carrying "x" toasts "x", while one failure followed by six
     * successes toasts nothing.
     */
    fun checkLoading(succeeded:Boolean, info:String? = ""):Boolean{
        countLoopLoad = countLoopLoad + 1

        if(succeeded == false){
            statusValidLoad = succeeded
        }

        // all seven reference loads have answered
        if(countLoopLoad == 7){
            // The indicator turns off before either branch; the success branch turns it back on
            // through loadData(true) while the profile loads.
            swiperefresh.isRefreshing = false
            if(statusValidLoad == true){
                loadData(true)
            }else{
                // A failure that passes no info, such as a reply rejected by checkResponse, ends
                // the round with no message.
                if(!info.isNullOrEmpty()){
                    swiperefresh?.isRefreshing = false
                    Helper.showToast(this@HCIDEditProfile,info?:"")
                }
            }
            return true
        }

        return false
    }

    /**
     * Shows a title-less, cancelable date dialog. Its window attributes are copied, set to
     * WRAP_CONTENT in both directions and applied after show(). Any exception while building it is
     * caught and printed.
     */
    private fun showDialogDate() {
        try {
            val dialog = Dialog(this@HCIDEditProfile)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.item_date_picker)
            dialog.setCancelable(true)
            val datePicker: DatePicker=dialog.findViewById(R.id.datePicker) as DatePicker
            val btnOk: TextView =dialog.findViewById(R.id.btnOke) as TextView
            val btnCancel: TextView =dialog.findViewById(R.id.btnCancel) as TextView

            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialog.window!!.attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

            btnOk.setOnClickListener(BaseClick("EDITPROFILE", "ok_date",object:BaseClick.BaseClickInterface {
                override fun click(v: View) {
                    // DatePicker and Calendar both count months from zero, so the month passes
                    // straight through. Locale.US keeps the digits Western. Example: 5 March 1990
                    // is picked as month 2 and written as "1990-03-05".
                    myCalendar.set(Calendar.YEAR, datePicker.year)
                    myCalendar.set(Calendar.MONTH, datePicker.month)
                    myCalendar.set(Calendar.DAY_OF_MONTH, datePicker.dayOfMonth)
                    val myFormat = "yyyy-MM-dd"
                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                    tglLahir.setText(sdf.format(myCalendar.getTime()))

                    dialog.dismiss()
                }

            },this))

            btnCancel.setOnClickListener(BaseClick("EDITPROFILE", "cancel_date",DialogDateDismissClick(dialog),this))

            // The picker opens at myCalendar, which is the current date or the last date confirmed
            // in this dialog.
            datePicker.updateDate(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH))
            dialog.show()
            dialog.window!!.attributes = layoutParams
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Dispatches on the clicked view. In the picker rows, dataArr is built from the spinner
     * adapter's list in the same order, so an index in dataArr is also a spinner position. The
     * picked entry is found with indexOf on a new DefaultModel, which relies on DefaultModel's
     * equals. A spinner with no adapter yet gives an empty list.
     */
    override fun click(v: View) {
        when(v){
            lProv -> {
                val dataArr = ArrayList<DefaultModel>()
                (provSpin.adapter as? ProvAdapter)?.list?.forEach {
                    dataArr.add(DefaultModel(it.propinsi_id,it.propinsi_nama))
                }

                Helper.showDialogOption(this, "Provinsi",dataArr, object:Helper.InterfaceOption{
                    override fun valueOption(value: String, valueId: String) {
                        provSpin.setSelection(dataArr.indexOf(DefaultModel(valueId,value)))
                    }
                })
            }

            lKota -> {
                val dataArr = ArrayList<DefaultModel>()
                (kotaSpin.adapter as? KotaAdapter)?.list?.forEach {
                    dataArr.add(DefaultModel(it.kab_id,it.kab_nama))
                }

                Helper.showDialogOption(this, "Kota",dataArr, object:Helper.InterfaceOption{
                    override fun valueOption(value: String, valueId: String) {
                        kotaSpin.setSelection(dataArr.indexOf(DefaultModel(valueId,value)))
                    }
                })
            }

            lPekerjaan -> {
                val dataArr = ArrayList<DefaultModel>()
                (pekerjaanSpin.adapter as? JobAdapter)?.list?.forEach {
                    dataArr.add(DefaultModel(it.pk_id,it.pk_name))
                }

                Helper.showDialogOption(this, "Pekerjaan",dataArr, object:Helper.InterfaceOption{
                    override fun valueOption(value: String, valueId: String) {
                        pekerjaanSpin.setSelection(dataArr.indexOf(DefaultModel(valueId,value)))
                    }
                })
            }

            lMedsos ->{

                val dataArr = ArrayList<DefaultModel>()
                (sosialSpin.adapter as? SosmedAdapter)?.list?.forEach {
                    dataArr.add(DefaultModel(it.md_id,it.md_name))
                }

                Helper.showDialogOption(this, "Sosial Media",dataArr, object:Helper.InterfaceOption{
                    override fun valueOption(value: String, valueId: String) {
                        sosialSpin.setSelection(dataArr.indexOf(DefaultModel(valueId,value)))
                    }
                })
            }

            lAgama -> {

                val dataArr = ArrayList<DefaultModel>()
                (agamaSpin.adapter as? AgamaAdapter)?.list?.forEach {
                    dataArr.add(DefaultModel(it.ag_id,it.ag_name))
                }

                Helper.showDialogOption(this, "Agama",dataArr, object:Helper.InterfaceOption{
                    override fun valueOption(value: String, valueId: String) {
                        agamaSpin.setSelection(dataArr.indexOf(DefaultModel(valueId,value)))
                    }
                })
            }
            // The gender rows use each DefaultModel's id and value directly, the same fields getJK
            // and infoProfile read.
            lJK -> {

                val dataArr = ArrayList<DefaultModel>()
                (kelaminSpin.adapter as? GenderAdapter)?.list?.forEach {
                    dataArr.add(DefaultModel(it.id,it.value))
                }

                Helper.showDialogOption(this, "Jenis Kelamin",dataArr, object:Helper.InterfaceOption{
                    override fun valueOption(value: String, valueId: String) {
                        kelaminSpin.setSelection(dataArr.indexOf(DefaultModel(valueId,value)))
                    }
                })
            }

            lGolDar ->{

                val dataArr = ArrayList<DefaultModel>()
                (goldarSpin.adapter as? GolDarAdapter)?.list?.forEach {
                    dataArr.add(DefaultModel(it.gd_id,it.gd_name))
                }

                Helper.showDialogOption(this, "Golongan Darah",dataArr, object:Helper.InterfaceOption{
                    override fun valueOption(value: String, valueId: String) {
                        goldarSpin.setSelection(dataArr.indexOf(DefaultModel(valueId,value)))
                    }
                })
            }
            lTipeMotor -> {

                val dataArr = ArrayList<DefaultModel>()
                (tipeMotorSpin.adapter as? BikeAdapter)?.list?.forEach {
                    dataArr.add(DefaultModel(it.tm_id,it.tm_name))
                }

                Helper.showDialogOption(this, "Tipe Motor",dataArr, object:Helper.InterfaceOption{
                    override fun valueOption(value: String, valueId: String) {
                        tipeMotorSpin.setSelection(dataArr.indexOf(DefaultModel(valueId,value)))
                    }
                })
            }
            lRencanaMotor -> {

                val dataArr = ArrayList<DefaultModel>()
                (planSpin.adapter as? BikeAdapter)?.list?.forEach {
                    dataArr.add(DefaultModel(it.tm_id,it.tm_name))
                }

                Helper.showDialogOption(this, "Rencana Beli Motor",dataArr, object:Helper.InterfaceOption{
                    override fun valueOption(value: String, valueId: String) {
                        planSpin.setSelection(dataArr.indexOf(DefaultModel(valueId,value)))
                    }
                })
            }

            lProvKom -> {
                val dataArr = ArrayList<DefaultModel>()
                (provKomSpin.adapter as? ProvAdapter)?.list?.forEach {
                    dataArr.add(DefaultModel(it.propinsi_id,it.propinsi_nama))
                }

                Helper.showDialogOption(this, "Provinsi",dataArr, object:Helper.InterfaceOption{
                    override fun valueOption(value: String, valueId: String) {
                        provKomSpin.setSelection(dataArr.indexOf(DefaultModel(valueId,value)))
                    }
                })
            }

            lKotaKom -> {
                val dataArr = ArrayList<DefaultModel>()
                (kotaKomSpin.adapter as? KotaAdapter)?.list?.forEach {
                    dataArr.add(DefaultModel(it.kab_id,it.kab_nama))
                }

                Helper.showDialogOption(this, "Kota",dataArr, object:Helper.InterfaceOption{
                    override fun valueOption(value: String, valueId: String) {
                        kotaKomSpin.setSelection(dataArr.indexOf(DefaultModel(valueId,value)))
                    }
                })
            }

            lTipeMotorKom -> {

                val dataArr = ArrayList<DefaultModel>()
                (tipeKomMotorSpin.adapter as? BikeAdapter)?.list?.forEach {
                    dataArr.add(DefaultModel(it.tm_id,it.tm_name))
                }

                Helper.showDialogOption(this, "Tipe Motor",dataArr, object:Helper.InterfaceOption{
                    override fun valueOption(value: String, valueId: String) {
                        tipeKomMotorSpin.setSelection(dataArr.indexOf(DefaultModel(valueId,value)))
                    }
                })
            }

            // This row does not open a list directly. It shows the loading view and searches
            // communities for the current community province, city and bike type, sending "" for
            // any that is not chosen. The result goes to KomunitasDialogCallback together with the
            // currently selected community and an empty list.
            lKomunitas -> {
                loading?.show()
                val komunitas = komunitasSpin.selectedItem as? KomunitasDetail
                val provKom = provKomSpin.selectedItem as? PropinsiDetail
                val kotaKom = kotaKomSpin.selectedItem as? KotaDetail
                val tipeMotorKom = tipeKomMotorSpin.selectedItem as? BikeDetail
                loadKomunitas(provKom?.propinsi_id?:"",kotaKom?.kab_id?:"",tipeMotorKom?.tm_id?:"",KomunitasDialogCallback(this,komunitas,ArrayList<DefaultModel>()))
            }

            lProv2 -> {

                val dataArr = ArrayList<DefaultModel>()
                (provSpin2.adapter as? ProvAdapter)?.list?.forEach {
                    dataArr.add(DefaultModel(it.propinsi_id,it.propinsi_nama))
                }

                Helper.showDialogOption(this, "Provinsi",dataArr, object:Helper.InterfaceOption{
                    override fun valueOption(value: String, valueId: String) {
                        provSpin2.setSelection(dataArr.indexOf(DefaultModel(valueId,value)))
                    }
                })
            }

            lKota2 -> {

                val dataArr = ArrayList<DefaultModel>()
                (kotaSpin2.adapter as? KotaAdapter)?.list?.forEach {
                    dataArr.add(DefaultModel(it.kab_id,it.kab_nama))
                }

                Helper.showDialogOption(this, "Kota",dataArr, object:Helper.InterfaceOption{
                    override fun valueOption(value: String, valueId: String) {
                        kotaSpin2.setSelection(dataArr.indexOf(DefaultModel(valueId,value)))
                    }
                })
            }

            lTipeMotor2 -> {

                val dataArr = ArrayList<DefaultModel>()
                (tipeMotorSpin2.adapter as? BikeAdapter)?.list?.forEach {
                    dataArr.add(DefaultModel(it.tm_id,it.tm_name))
                }

                Helper.showDialogOption(this, "Tipe Motor",dataArr, object:Helper.InterfaceOption{
                    override fun valueOption(value: String, valueId: String) {
                        tipeMotorSpin2.setSelection(dataArr.indexOf(DefaultModel(valueId,value)))
                    }
                })
            }

            // Same as the first community row, but using the second block's spinners,
            // loadKomunitas2 and Komunitas2DialogCallback.
            lKomunitas2 ->{
                loading?.show()
                val komunitas = komunitasSpin2.selectedItem as? KomunitasDetail
                val provKom = provSpin2.selectedItem as? PropinsiDetail
                val kotaKom = kotaSpin2.selectedItem as? KotaDetail
                val tipeMotorKom = tipeMotorSpin2.selectedItem as? BikeDetail
                loadKomunitas2(provKom?.propinsi_id?:"",kotaKom?.kab_id?:"",tipeMotorKom?.tm_id?:"",Komunitas2DialogCallback(this,komunitas,ArrayList<DefaultModel>()))
            }

            // Offered only after the hobby names have loaded. Each name serves as both id and
            // label, and HobbyOptionCallback receives the pick.
            addHobby ->{
                if(dataHobby.size>0){
                    var dataArr = ArrayList<DefaultModel>()

                    dataHobby.forEach {
                        dataArr.add(DefaultModel(it,it))
                    }

                    Helper.showDialogOption(this, "Hobby",dataArr, HobbyOptionCallback(this))
                }
            }

            // Same as the hobby row, over dataCSR, with CsrOptionCallback receiving the pick.
            addCSR ->{
                if(dataCSR.size>0){
                    var dataArr = ArrayList<DefaultModel>()
                    dataCSR.forEach {
                        dataArr.add(DefaultModel(it,it))
                    }

                    Helper.showDialogOption(this, "Ketertarikan CSR",dataArr, CsrOptionCallback(this))
                }

            }

            btnSave -> save()
        }
    }

    fun getName():String{
        return nama.text.toString()
    }

    fun getEmail():String{
        return email.text.toString()
    }

    fun getAlamat():String{
        return alamat.text.toString()
    }

    fun getAlamatDomisili():String{
        return alamatDomisili.text.toString()
    }

    /**
     * The spinner getters return "" when nothing is selected and otherwise the selected entry's
     * id; validasiForm treats "" as not chosen.
     */
    fun getProv():String{
        return if(provSpin.selectedItem == null){
            ""
        }else{
            (provSpin.selectedItem as PropinsiDetail).propinsi_id as String
        }
    }

    fun getKota():String{
        return if(kotaSpin.selectedItem == null){
            ""
        }else{
            (kotaSpin.selectedItem as KotaDetail).kab_id as String
        }
    }

    fun getPek():String{
        return if(pekerjaanSpin.selectedItem == null){
            ""
        }else{
            (pekerjaanSpin.selectedItem as Pekerjaan).pk_id as String
        }
    }

    fun getSosMed():String{
        return if(sosialSpin.selectedItem == null){
            ""
        }else{
            (sosialSpin.selectedItem as Sosmed).md_id as String
        }
    }

    fun getSim():String{
        return sim.text.toString()
    }

    /**
     * Unlike the other spinner getters, religion is sent by its name, ag_name, not by ag_id.
     */
    fun getAgama():String{
        return if(agamaSpin.selectedItem == null){
            ""
        }else{
            (agamaSpin.selectedItem as Agama).ag_name as String
        }
    }

    fun getPhone():String{
        return phone.text.toString()
    }

    fun getTempatLahir():String{
        return tempatLahir.text.toString()
    }

    fun getTglLahir():String{
        return tglLahir.text.toString()
    }

    /**
     * The gender adapter's items are DefaultModel entries, so the id comes from DefaultModel
     * rather than from a response type.
     */
    fun getJK():String{
        return if(kelaminSpin.selectedItem == null){
            ""
        }else{
            (kelaminSpin.selectedItem as DefaultModel).id as String
        }
    }

    fun getGolDar():String{
        return if(goldarSpin.selectedItem == null){
            ""
        }else{
            (goldarSpin.selectedItem as GolDarah).gd_id as String
        }
    }

    fun getTipeMotor():String{
        return if(tipeMotorSpin.selectedItem == null){
            ""
        }else{
            (tipeMotorSpin.selectedItem as BikeDetail).tm_id as String
        }
    }

    fun getNomorRangka():String{
        return rangka.text.toString()
    }

    fun getPlanMotor():String{
        return if(planSpin.selectedItem == null){
            ""
        }else{
            (planSpin.selectedItem as BikeDetail).tm_id as String
        }
    }

    /**
     * There is no null check here. It relies on loadPilihanKomunitas having filled the spinner
     * with its two entries, so one of them is always selected.
     */
    fun getStatusKomunitas():String{
        return (statusKomunitasSpin.selectedItem as DefaultModel).id as String
    }

    fun getProvKom():String{
        return if(provKomSpin.selectedItem == null){
            ""
        }else{
            (provKomSpin.selectedItem as PropinsiDetail).propinsi_id as String
        }
    }

    fun getKotaKom():String{
        return if(kotaKomSpin.selectedItem == null){
            ""
        }else{
            (kotaKomSpin.selectedItem as KotaDetail).kab_id as String
        }
    }

    fun getTipeMotorKom():String{
        return if(tipeKomMotorSpin.selectedItem == null){
            ""
        }else{
            (tipeKomMotorSpin.selectedItem as BikeDetail).tm_id as String
        }
    }

    fun getNamaKomunitas():String{
        return if(komunitasSpin.selectedItem == null){
            ""
        }else{
            (komunitasSpin.selectedItem as KomunitasDetail).comm_id as String
        }
    }

    fun getProvKom2():String{
        return if(provSpin2.selectedItem == null){
            ""
        }else{
            (provSpin2.selectedItem as PropinsiDetail).propinsi_id as String
        }
    }

    fun getKotaKom2():String{
        return if(kotaSpin2.selectedItem == null){
            ""
        }else{
            (kotaSpin2.selectedItem as KotaDetail).kab_id as String
        }
    }

    fun getTipeMotorKom2():String{
        return if(tipeMotorSpin2.selectedItem == null){
            ""
        }else{
            (tipeMotorSpin2.selectedItem as BikeDetail).tm_id as String
        }
    }

    fun getNamaKomunitas2():String{
        return if(komunitasSpin2.selectedItem == null){
            ""
        }else{
            (komunitasSpin2.selectedItem as KomunitasDetail).comm_id as String
        }
    }

    fun getLainnya():String{
        return lainnya.text.toString()
    }

    /**
     * Only the community section is checked, and only when the status is "1". The tests run in
     * order and the first gap supplies the message; for example, a chosen province with no city
     * gives "Silahkan pilih kota komunitas". The "LAINNYA" community also needs text in lainnya.
     */
    fun validasiForm():Boolean{
        var pesan = ""
        var next = false

        if(getStatusKomunitas().equals("1")){
            if(getProvKom().length == 0){
                pesan = "Silahkan pilih provinsi komunitas"
            }else if(getKotaKom().length == 0){
                pesan = "Silahkan pilih kota komunitas"
            }else if(getTipeMotorKom().length == 0){
                pesan = "Silahkan pilih tipe motor komunitas"
            }else if(getNamaKomunitas().length == 0){
                pesan = "Silahkan pilih komunitas"
            }else if(getLainnya().length == 0 && getNamaKomunitas().equals("LAINNYA")){
                pesan = "Silahkan isi nama komunitas"
            }else{
                next = true
            }
        }else{
            next = true
        }

        if(!next){
            Helper.showToast(this@HCIDEditProfile,pesan)
        }

        return next
    }

    /**
     * validasiForm has already shown its message when it returns false, so save just returns
     * without showing the loading view.
     */
    fun save(){
        if(!validasiForm()){
            return
        }

        loading?.show()

        // The free-text community name is sent only when the selected community is "LAINNYA";
        // otherwise it is an empty string.
        val lainnya = if(getNamaKomunitas().equals("LAINNYA")){
            getLainnya()
        }else{
            ""
        }

        val hobbyValue = hobbyAdapter.getValueCheck()
        val csrValue = csrAdapter.getValueCheck()

        // The four second-community values are blanked unless the box is ticked, so selections in
        // the hidden block are not sent. komunitas2 carries the city id from getKotaKom2, and
        // kotaKomunitas2 carries the community id from getNamaKomunitas2.
        val provKomunitas2 = if(checkOtherKomunitas.isChecked){
            getProvKom2()
        }else{
            ""
        }

        val komunitas2 = if(checkOtherKomunitas.isChecked){
            getKotaKom2()
        }else{
            ""
        }

        val kotaKomunitas2 = if(checkOtherKomunitas.isChecked){
            getNamaKomunitas2()
        }else{
            ""
        }

        val tipeMotorkomunitas2 = if(checkOtherKomunitas.isChecked){
            getTipeMotorKom2()
        }else{
            ""
        }

        // The arguments are positional, so their order must match updatePorfile's parameters. The
        // first is the session id stored under "S_ID".
        APIService.genServiceAplika(this).updatePorfile(
            Helper.getPreferences("S_ID",this),
        getEmail(),
        getName(),
        getTglLahir(),
        getKota(),
        getTempatLahir(),
        getAgama(),
        getGolDar(),
        getSim(),
        getTipeMotor(),
        getNomorRangka(),
        getNamaKomunitas(),
        getKotaKom(),
        getProv(),
        getPlanMotor(),
        getSosMed(),
        getPek(),
        getProvKom(),
        getTipeMotorKom(),
            getStatusKomunitas(),
        getJK(),
        getAlamat(),
        getPhone(),
            lainnya,
            hobbyValue,
            csrValue,
            provKomunitas2,
            komunitas2,
            kotaKomunitas2,
            tipeMotorkomunitas2,
            getAlamatDomisili()
        ).enqueue(object : retrofit2.Callback<ResponseSimple> {
            // The loading view is hidden on both outcomes before anything else is shown.
            override fun onFailure(call: Call<ResponseSimple>?, t: Throwable?) {
                loading?.hide()
                Helper.showToast(this@HCIDEditProfile,"Maaf koneksi terputus..",t)
                val textHasil = t?.message
                print(textHasil)
            }

            override fun onResponse(call: Call<ResponseSimple>?, response: Response<ResponseSimple>?) {
                loading?.hide()
                // A rejected response leaves the screen open, with no further handling here.
                if(Helper.checkResponse(this@HCIDEditProfile, response as Response<Any>)){
                    onSuccessUpdate(response?.body()!!)
                }
            }
        })
    }

    /**
     * The server's message is shown for both outcomes, and the screen closes only when status is
     * true.
     */
    fun onSuccessUpdate(res:ResponseSimple){
        Helper.showToast(this@HCIDEditProfile,res?.message!!)
        if(res?.status == true){
            finish()
        }
    }

    /**
     * Counts as one of the seven reference loads; a null list is stored as empty.
     */
    fun onSuccessHobby(res:ResponseDataObject<ArrayList<String>>){
        if(res?.status?:false){
            dataHobby = res.data?:ArrayList()
            checkLoading(true)
        }else{
            checkLoading(false, res.message)
        }
    }

    /**
     * The last of the seven reference loads; like the others, every outcome reports to
     * checkLoading once.
     */
    fun loadCSR(){
        APIService.genServiceAplika(this).getListCSR()
            .enqueue(object : retrofit2.Callback<ResponseDataObject<ArrayList<String>>> {
                override fun onFailure(call: Call<ResponseDataObject<ArrayList<String>>>?, t: Throwable?) {
                    checkLoading(false, "Maaf koneksi terputus..")
                }
                override fun onResponse(call: Call<ResponseDataObject<ArrayList<String>>>?, response: Response<ResponseDataObject<ArrayList<String>>>?) {
                    if(Helper.checkResponse(this@HCIDEditProfile, response as Response<Any>)){
                        onSuccessCSR(response?.body()!!)
                    }else{
                        checkLoading(false)
                    }
                }
            })
    }

    /**
     * Stores the CSR names for the add-CSR dialog, or an empty list when data is null, and then
     * counts the load.
     */
    fun onSuccessCSR(res:ResponseDataObject<ArrayList<String>>){
        if(res?.status?:false){
            dataCSR = res.data?:ArrayList()
            checkLoading(true)
        }else{
            checkLoading(false, res.message)
        }
    }

}
