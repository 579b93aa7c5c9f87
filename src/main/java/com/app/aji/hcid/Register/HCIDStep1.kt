/*
 * Fragment for the first registration step. It loads provinces, reference lists (social media and
 * jobs) and hobby options from the API into spinners and fields, and pre-fills the email from the
 * launching intent. Choosing a province starts a city request, and only the newest city request
 * may fill the city spinner. Tapping a row opens an option dialog built from that spinner's
 * current adapter list, and picking an entry moves the spinner to it. Public getters turn the form
 * into strings, mostly ids, and validasiForm checks them in a fixed order.
 */
package com.app.aji.hcid.Register

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.app.aji.hcid.Adapter.CheckBoxAdapter
import com.app.aji.hcid.Adapter.JobAdapter
import com.app.aji.hcid.Adapter.KotaAdapter
import com.app.aji.hcid.Adapter.ProvAdapter
import com.app.aji.hcid.Adapter.SosmedAdapter
import com.app.aji.hcid.Model.DefaultModel
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Kota
import com.app.aji.hcid.ResponseModel.KotaDetail
import com.app.aji.hcid.ResponseModel.Pekerjaan
import com.app.aji.hcid.ResponseModel.Propinsi
import com.app.aji.hcid.ResponseModel.PropinsiDetail
import com.app.aji.hcid.ResponseModel.Reference
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.ResponseModel.Sosmed
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.BaseFragment
import com.app.aji.hcid.Utils.Helper

import kotlinx.android.synthetic.main.fragment_hcidstep1.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDStep1 : BaseFragment(), BaseClick.BaseClickInterface {
    /**
     * Set up in loadConfig, so neither lateinit may be read before onViewCreated has run.
     */
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var hobbyAdapter: CheckBoxAdapter
    /**
     * Options for the hobby dialog; it stays empty until loadHobby succeeds, and while it is empty
     * the addHobby button does nothing.
     */
    var dataHobby = arrayListOf<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_hcidstep1, container, false)
    }

    /**
     * Setup runs here rather than in onCreateView because the synthetic view properties resolve
     * against the fragment's view, which only exists once onCreateView has returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadConfig()
    }

    fun loadConfig(){
        linearLayoutManager = LinearLayoutManager(context)
        // This adapter holds the hobbies the user has chosen, and validasiForm reads its
        // getValueCheck() to require at least one.
        hobbyAdapter = CheckBoxAdapter(context as Context, R.layout.item_checkbox, "list_hobby")
        listHobby.layoutManager = linearLayoutManager
        listHobby.setHasFixedSize(true)
        listHobby.adapter = hobbyAdapter

        // The three requests are enqueued together and can finish in any order; each callback
        // fills only its own widgets.
        loadPropinsi()
        loadRef()
        loadHobby()

        // Each row is wrapped in BaseClick with this fragment as the interface, so taps come back
        // into click(v), which tells them apart by view identity.
        lProv.setOnClickListener(BaseClick("STEP1", "PROV", this, activity))
        lKota.setOnClickListener(BaseClick("STEP1", "KOTA", this, activity))
        lPekerjaan.setOnClickListener(BaseClick("STEP1", "Pekerjaan", this, activity))
        lMedsos.setOnClickListener(BaseClick("STEP1", "Medsos", this, activity))
        addHobby?.setOnClickListener(BaseClick("STEP1", "Add Hobyy", this, activity))

        // Every province selection reloads the city list for that province. The listener also
        // fires for the initial selection once the province adapter is set, so the first
        // province's cities load without any user action.
        provSpin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val adapter = provSpin.adapter as ProvAdapter
                // The selected item's propinsi_id is cast to String, so a non-String id throws
                // here.
                loadKota(adapter.getItem(position).propinsi_id as String)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        checkEmailGoogle()
    }

    fun loadPropinsi(){
        APIService.genServiceAplika(context as Context).getPropinsi()
            .enqueue(object : Callback<ResponseDataObject<Propinsi>>{
                override fun onFailure(call: Call<ResponseDataObject<Propinsi>>?, t: Throwable?) {
                    Helper.showToast(activity, "Maaf koneksi terputus..", t)
                }

                override fun onResponse(
                    call: Call<ResponseDataObject<Propinsi>>?,
                    response: Response<ResponseDataObject<Propinsi>>?
                ) {
                    // The response may arrive after the fragment has been detached; with no
                    // activity there are no views to fill, so the result is dropped.
                    if (activity == null) return

                    // Once checkResponse accepts the response, the body is assumed present and
                    // unwrapped with !!.
                    if (Helper.checkResponse(activity!!, response as Response<Any>)){
                        onSuccessProv(response.body()!!)
                    }
                }
            })
    }

    /**
     * The province list is applied only when status is true; a null province list gives an empty
     * adapter rather than leaving the old one.
     */
    fun onSuccessProv(res: ResponseDataObject<Propinsi>){
        if (res.status == true){
            provSpin.adapter = ProvAdapter(context!!,
                R.layout.spinner, res.data?.province ?: arrayListOf())
        }
    }

    /**
     * Holds the most recent city request, so responses from earlier provinces can be recognised
     * and ignored.
     */
    private var kotaCall: Call<ResponseDataObject<Kota>>? = null

    fun loadKota(id: String){
        // Example: the user picks province A and then B. A's call is cancelled, so its onFailure
        // sees isCanceled and shows no toast. If A's response still arrives, call !== kotaCall
        // drops it, and B's cities are not overwritten.
        kotaCall?.cancel()
        val newCall = APIService.genServiceAplika(context as Context).getKota(id = id)
        kotaCall = newCall
        newCall
            .enqueue(object : Callback<ResponseDataObject<Kota>>{
                override fun onFailure(call: Call<ResponseDataObject<Kota>>?, t: Throwable?) {
                    if (call?.isCanceled == true || call !== kotaCall) return
                    Helper.showToast(activity, "Maaf koneksi terputus..", t)
                }

                override fun onResponse(
                    call: Call<ResponseDataObject<Kota>>?,
                    response: Response<ResponseDataObject<Kota>>?
                ) {
                    if (activity == null) return
                    if (call !== kotaCall) return

                    if (Helper.checkResponse(activity!!, response as Response<Any>)){
                        onSuccessKota(response.body()!!)
                    }
                }
            })
    }

    fun onSuccessKota(res: ResponseDataObject<Kota>){
        if (res.status == true){
            // The city list is read from res.data?.province, the same field name the province
            // response uses.
            kotaSpin.adapter = KotaAdapter(context!!,
                R.layout.spinner, res.data?.province ?: arrayListOf())
        }
    }

    fun loadRef(){
        APIService.genServiceAplika(context as Context).getRef()
            .enqueue(object : Callback<ResponseDataObject<Reference>>{
                override fun onFailure(call: Call<ResponseDataObject<Reference>>?, t: Throwable?) {
                    Helper.showToast(activity, "Maaf koneksi terputus..", t)
                }

                override fun onResponse(
                    call: Call<ResponseDataObject<Reference>>?,
                    response: Response<ResponseDataObject<Reference>>?
                ) {
                    if (activity == null) return

                    if (Helper.checkResponse(activity, response as Response<Any>)){
                        onSuccessRef(response.body()!!)
                    }
                }
            })
    }

    /**
     * Both adapters come from the same reference response and are assigned together, so the job
     * and social-media spinners fill at the same time.
     */
    fun onSuccessRef(res: ResponseDataObject<Reference>){
        if (res.status == true){
            val soc = SosmedAdapter(context!!,
                R.layout.spinner, res.data?.socmed ?: arrayListOf())

            val pek = JobAdapter(context!!,
                R.layout.spinner, res.data?.job ?: arrayListOf())

            sosialSpin.adapter = soc
            pekerjaanSpin.adapter = pek
        }
    }
    
    /**
     * Each getter returns "" for a missing field or selection, which is what validasiForm tests
     * for.
     */
    val name : String
        get() = nama?.text?.toString() ?: ""

    // Looked up by id because the property names hide the synthetic views
    val email : String
        get() = view!!.findViewById<AppCompatEditText>(R.id.email)?.text?.toString() ?: ""

    val pass : String
        get() = password?.text?.toString() ?: ""

    val alamat : String
        get() = view!!.findViewById<AppCompatEditText>(R.id.alamat)?.text?.toString() ?: ""

    val alamatDomisili : String
        get() = view!!.findViewById<AppCompatEditText>(R.id.alamatDomisili)?.text?.toString() ?: ""

    /**
     * Returns the province id rather than its displayed name; it is "" before the province list
     * has loaded.
     */
    val prov : String
        get(){
            if (provSpin.selectedItem == null) return ""

            val item = (provSpin.selectedItem as PropinsiDetail)
            return item.propinsi_id as String
        }

    val kota : String
        get(){
            if (kotaSpin.selectedItem == null) return ""

            val item = (kotaSpin.selectedItem as KotaDetail)
            return item.kab_id as String
        }

    val pek : String
        get(){
            if (pekerjaanSpin.selectedItem == null) return ""

            val item = (pekerjaanSpin.selectedItem as Pekerjaan)
            return item.pk_id as String
        }

    val sosMed : String
        get(){
            if (sosialSpin.selectedItem == null) return ""

            val item = (sosialSpin.selectedItem as Sosmed)
            return item.md_id as String
        }

    val sim: String
        get() = view!!.findViewById<AppCompatEditText>(R.id.sim).text.toString()

    /**
     * Fields are checked in a fixed order and only the first missing one is reported. For example,
     * with email and name both empty, only "Silahkan input email" is shown. pass is not among the
     * checked fields.
     */
    fun validasiForm() : Boolean{
        var valid = true
        var msg = ""

        if (email.isEmpty()){
            valid = false
            msg = "Silahkan input email"
        } else if (name.isEmpty()){
            valid = false
            msg = "Silahkan input nama"
        } else if (alamat.isEmpty()){
            valid = false
            msg = "Silahkan input alamat KTP"
        } else if (alamatDomisili.isEmpty()){
            valid = false
            msg = "Silahkan input alamat Domisili"
        } else if (prov.isEmpty()){
            valid = false
            msg = "Silahkan pilih provinsi"
        } else if (kota.isEmpty()){
            valid = false
            msg = "Silahkan pilih kota"
        } else if (pek.isEmpty()){
            valid = false
            msg = "Silahkan pilih pekerjaan"
        } else if (hobbyAdapter.getValueCheck().isEmpty()){
            valid = false
            msg = "Silahkan pilih hobby"
        } else if (sosMed.isEmpty()){
            valid = false
            msg = "Silahkan pilih medial sosial favorite"
        } else if (sim.isEmpty()){
            valid = false
            msg = "Silahkan input SIM"
        }

        if (!valid){
            Helper.showToast(activity, msg)
        }

        return valid
    }

    /**
     * Branches compare the clicked view by equality with the synthetic view properties, so each
     * row's BaseClick must be given that same view.
     */
    override fun click(v: View) {
        when(v){
            lProv -> {
                // The options are rebuilt on every tap from the spinner's current adapter list; if
                // that adapter is not set yet, the safe cast yields null and the dialog gets an
                // empty list.
                val data = arrayListOf<DefaultModel>()
                val adapter = provSpin.adapter as? ProvAdapter
                adapter?.list?.forEach {
                    data.add(DefaultModel(it.propinsi_id, it.propinsi_nama))
                }

                Helper.showDialogOption(activity, "Provinsi", data, object : Helper.InterfaceOption {
                    override fun valueOption(value: String, id: String) {
                        // The chosen id and name pair is mapped back to its position in data,
                        // which has the same order as the spinner because both come from the
                        // adapter's list.
                        val index = data.indexOf(DefaultModel(id, value))
                        provSpin.setSelection(index)
                    }
                })
            }
            lKota -> {
                val data = arrayListOf<DefaultModel>()
                val adapter = kotaSpin.adapter as? KotaAdapter
                adapter?.list?.forEach {
                    data.add(DefaultModel(it.kab_id, it.kab_nama))
                }

                Helper.showDialogOption(activity, "Kota", data, object : Helper.InterfaceOption {
                    override fun valueOption(value: String, id: String) {
                        val index = data.indexOf(DefaultModel(id, value))
                        kotaSpin.setSelection(index)
                    }
                })
            }
            lPekerjaan -> {
                val data = arrayListOf<DefaultModel>()
                val adapter = pekerjaanSpin.adapter as? JobAdapter
                adapter?.list?.forEach {
                    data.add(DefaultModel(it.pk_id, it.pk_name))
                }

                Helper.showDialogOption(activity, "Pekerjaan", data, object : Helper.InterfaceOption {
                    override fun valueOption(value: String, id: String) {
                        val index = data.indexOf(DefaultModel(id, value))
                        pekerjaanSpin.setSelection(index)
                    }
                })
            }
            lMedsos -> {
                val data = arrayListOf<DefaultModel>()
                val adapter = sosialSpin.adapter as? SosmedAdapter
                adapter?.list?.forEach {
                    data.add(DefaultModel(it.md_id, it.md_name))
                }

                Helper.showDialogOption(activity, "Sosial Media", data, object : Helper.InterfaceOption {
                    override fun valueOption(value: String, id: String) {
                        val index = data.indexOf(DefaultModel(id, value))
                        sosialSpin.setSelection(index)
                    }
                })
            }
            addHobby ->{
                // Does nothing while the hobby list is empty, for example before loadHobby has
                // succeeded or after it failed.
                if (dataHobby.size > 0) {
                    val data = arrayListOf<DefaultModel>()
                    dataHobby.forEach {
                        // Each hobby string serves as both id and label, so the id returned by the
                        // dialog is the hobby text itself.
                        data.add(DefaultModel(it, it))
                    }

                    Helper.showDialogOption(activity, "Hobby", data, object : Helper.InterfaceOption {
                        override fun valueOption(value: String, id: String) {
                            // The "Lainnya" entry opens a free-text dialog instead of being added
                            // directly; text from that dialog is added only when it is not "".
                            if (id != "Lainnya") {
                                hobbyAdapter?.addData(id)
                            } else {
                                Helper.showDialogEdittext(
                                    activity,
                                    "Hobby Lainnya",
                                    "Silahkan Input Lainnya",
                                    object : Helper.InterfaceOption {
                                        override fun valueOption(value: String, id: String) {
                                            if (id != "") {
                                                hobbyAdapter?.addData(id)
                                            }
                                        }
                                    })

                            }
                        }
                    })
                }
            }
        }
    }

    fun loadHobby(){
        APIService.genServiceAplika(context as Context).getListHobby()
            .enqueue(object : Callback<ResponseDataObject<ArrayList<String>>>{
                override fun onFailure(
                    call: Call<ResponseDataObject<ArrayList<String>>>?,
                    t: Throwable?
                ) {
                    Helper.showToast(activity, "Maaf koneksi terputus..", t)
                }

                override fun onResponse(
                    call: Call<ResponseDataObject<ArrayList<String>>>?,
                    response: Response<ResponseDataObject<ArrayList<String>>>?
                ) {
                    if (activity == null) return

                    if (Helper.checkResponse(activity, response as Response<Any>)){
                        onSuccessHobby(response.body()!!)
                    }

                }
            })
    }

    fun onSuccessHobby(res: ResponseDataObject<ArrayList<String>>){
        if (res.status == true){
            // Replaces the whole option list; a null data field gives an empty list, which keeps
            // addHobby inactive.
            this.dataHobby = res.data ?: arrayListOf()
        }
    }

    /**
     * Pre-fills the email field from the "google_email" intent extra; without that extra the field
     * is set to "".
     */
    fun checkEmailGoogle(){
        val emailView = view!!.findViewById<AppCompatEditText>(R.id.email)
        if (emailView != null) {
            val mail = activity?.intent?.getStringExtra("google_email") ?: ""
            emailView.setText(mail)
        }
    }
}
