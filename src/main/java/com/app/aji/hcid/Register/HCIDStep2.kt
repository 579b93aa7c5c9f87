/*
 * A registration step screen that collects personal and motorbike details. It inflates its layout,
 * wires tap handlers, and fills its spinners from one local list and three asynchronous API calls:
 * bike types, reference lists, and CSR interest strings. Tapping a row label opens an option
 * dialog built from the matching spinner's adapter list, and the chosen entry's index becomes the
 * spinner selection, so the spinners hold the form state. Getters read those selections and text
 * fields back as strings, `validasiForm` reports the first required value that is empty, and the
 * birth date comes from a dialog backed by `myCalendar`.
 */
package com.app.aji.hcid.Register

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.DatePicker
import android.widget.TextView

import com.app.aji.hcid.Adapter.AgamaAdapter
import com.app.aji.hcid.Adapter.BikeAdapter
import com.app.aji.hcid.Adapter.CheckBoxAdapter
import com.app.aji.hcid.Adapter.GenderAdapter
import com.app.aji.hcid.Adapter.GolDarAdapter
import com.app.aji.hcid.Model.DefaultModel
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Agama
import com.app.aji.hcid.ResponseModel.Bike
import com.app.aji.hcid.ResponseModel.BikeDetail
import com.app.aji.hcid.ResponseModel.GolDarah
import com.app.aji.hcid.ResponseModel.Reference
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.BaseFragment
import com.app.aji.hcid.Utils.Helper

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.fragment_hcidstep2.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HCIDStep2: BaseFragment(), BaseClick.BaseClickInterface {

    /**
     * Holds the last confirmed birth date and starts at the current time. It presets the picker
     * and is the source of the `tglLahir` text, so a reopened dialog shows the previous choice.
     */
    var myCalendar: Calendar = Calendar.getInstance()
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var csrAdapter: CheckBoxAdapter
    /**
     * Stays empty until `loadCSR` succeeds, and while it is empty a tap on `addCSR` does nothing.
     */
    var dataCSR: ArrayList<String> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hcidstep2, container, false)
    }

    /**
     * The synthetic view references used by `loadConfig` need the inflated view, so setup runs
     * here rather than in `onCreateView`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadConfig()
    }

    fun loadConfig(){

        tglLahir.setOnClickListener {
            showDialogDate()
        }

        // Each row gets a `BaseClick` with this fragment as its `BaseClickInterface`, and
        // `click(v)` below branches on the view it receives.
        lAgama.setOnClickListener(BaseClick("STEP2","Agama",this,activity as Context))
        lJK.setOnClickListener(BaseClick("STEP2","JenisKelamin", this,activity as Context))
        lGolDar.setOnClickListener(BaseClick("STEP2","GolDar",this,activity as Context))
        lTipeMotor.setOnClickListener(BaseClick("STEP2","TipeMotor", this,activity as Context))
        lRencanaMotor.setOnClickListener(BaseClick("STEP2","RencanaMotor", this,activity as Context))
        lTipeMotorLainnya.setOnClickListener(BaseClick("STEP2","TipeMotorLainnya",this,activity as Context))

        addCSR?.setOnClickListener(BaseClick("STEP2","Add CSR",this,activity as Context))

        linearLayoutManager = LinearLayoutManager(context)
        // This adapter collects the CSR entries the user adds through the `addCSR` dialog.
        csrAdapter = CheckBoxAdapter(context as Context,R.layout.item_checkbox,"list_crs")
        listCSR.layoutManager = linearLayoutManager
        listCSR.setHasFixedSize(true)
        listCSR.adapter = csrAdapter

        // Gender data is local and shows at once. The other three loads are independent network
        // calls whose responses can arrive in any order, and their spinners stay empty until then.
        loadJenisKelamin()
        loadBike()
        loadRef()
        loadCSR()

    }

    fun loadJenisKelamin(){
        // Built from `Helper.getDataJK()` rather than the API, so `kelaminSpin` is filled before
        // any network response arrives.
        val adapter = GenderAdapter(context!!, R.layout.spinner, Helper.getDataJK())
        kelaminSpin.adapter=adapter
    }

    fun loadBike(){

        APIService.genServiceAplika(context as Context).getBike().enqueue( object: Callback<ResponseDataObject<Bike>> {
            override fun onFailure(call: Call<ResponseDataObject<Bike>>?, t: Throwable?) {
                Helper.showToast(activity,"Maaf koneksi terputus..",t)
            }

            override fun onResponse(call: Call<ResponseDataObject<Bike>>?,response: Response<ResponseDataObject<Bike>>?) {

                // The response can arrive after the fragment has lost its activity. Returning
                // early skips the toast and adapter work, which both need a context.
                if (activity==null) return

                // The body is unwrapped only after `Helper.checkResponse` accepts the response.
                if (Helper.checkResponse(activity!!,response as Response<Any>))
                {
                    onSuccessBike(response.body()!!)
                }
            }

        })
    }

    fun loadRef(){

        APIService.genServiceAplika(context as Context).getRef().enqueue( object: Callback<ResponseDataObject<Reference>> {
            override fun onFailure(call: Call<ResponseDataObject<Reference>>?, t: Throwable?) {
                Helper.showToast(activity,"Maaf koneksi terputus..",t)
            }

            override fun onResponse(call: Call<ResponseDataObject<Reference>>?,response: Response<ResponseDataObject<Reference>>?) {
                if (activity==null) return

                if (Helper.checkResponse(activity!!,response as Response<Any>))
                {
                    onSuccessRef(response.body()!!)
                }
            }

        })
    }

    fun onSuccessBike(res: ResponseDataObject<Bike>){
        if (res.status==true){
            // Each spinner gets its own adapter instance over the same `bike_type` list. A null
            // list falls back to an empty one, which leaves the spinners with nothing selectable.
            val adapter = BikeAdapter(context!!, R.layout.spinner, res.data?.bike_type ?: arrayListOf())
            val adapter2 = BikeAdapter(context!!, R.layout.spinner, res.data?.bike_type ?: arrayListOf())
            tipeMotorSpin.adapter=adapter
            planSpin.adapter=adapter2

            // This list puts a blank `BikeDetail("","")` first, so position 0 is an empty choice.
            // For example, three bike types from the API give four rows here.
            var listBike = arrayListOf<BikeDetail>()
            listBike.add(BikeDetail("",""))
            listBike.addAll(res.data?.bike_type ?: arrayListOf())

            val adapter3 = BikeAdapter(context!!, R.layout.spinner, listBike)
            tipeMotorLainnyaSpin?.adapter=adapter3

        }
    }

    fun onSuccessRef(res: ResponseDataObject<Reference>){
        if (res.status==true){
            // Religion and blood type both come from the one `Reference` response, and a missing
            // list becomes an empty adapter.
            val adapter = AgamaAdapter(context!!, R.layout.spinner, res.data?.religion ?: arrayListOf())
            val adapter2 = GolDarAdapter(context!!, R.layout.spinner, res.data?.blood_type ?: arrayListOf())
            agamaSpin.adapter=adapter
            goldarSpin.adapter=adapter2
        }
    }

    fun getAgama():String{
        // `selectedItem` is null while the adapter is empty, and the getter then returns "". This
        // getter returns `ag_name`, while the other spinner getters return an id field.
        return if (agamaSpin.selectedItem ==null) "" else (agamaSpin.selectedItem as Agama).ag_name as String
    }
    fun getPhone():String{
        // Returns "" when the view or its text is null.
        return phone?.text?.toString() ?: ""
    }
    fun getTempatLahir():String{
        return tempatLahir?.text?.toString() ?: ""
    }
    fun getTglLahir():String{
        return tglLahir?.text?.toString() ?: ""
    }
    fun getJK():String{
        return if (kelaminSpin.selectedItem ==null) "" else (kelaminSpin.selectedItem as DefaultModel).id as String
    }
    fun getGolDar():String{
        return if (goldarSpin.selectedItem ==null) "" else (goldarSpin.selectedItem as GolDarah).gd_id as String
    }
    fun getTipeMotor():String{
        return if (tipeMotorSpin.selectedItem ==null) "" else (tipeMotorSpin.selectedItem as BikeDetail).tm_id as String
    }
    fun getNomorRangka():String {
        return rangka?.text?.toString() ?: ""
    }
    fun getPlanMotor():String{
        return if (planSpin.selectedItem ==null) "" else (planSpin.selectedItem as BikeDetail).tm_id as String
    }
    fun getTipeMotorLainnya():String{
        // Unless a type is chosen, this returns "" when the blank first row from `onSuccessBike`
        // is selected. `validasiForm` does not check this value.
        return if (tipeMotorLainnyaSpin.selectedItem ==null) "" else (tipeMotorLainnyaSpin.selectedItem as BikeDetail).tm_id as String
    }

    /**
     * The `when` stops at the first empty value, so the check order decides which message shows.
     * For example, if the phone and birthplace are both empty, only the phone message appears.
     */
    fun validasiForm():Boolean{
        var status = false
        var msg = ""
        when {
            getAgama().isEmpty() -> msg = "Silahkan pilih agama"
            getPhone().isEmpty() -> msg = "Silahkan input nomor telepon"
            getTempatLahir().isEmpty() -> msg = "Silahkan input tempat lahir"
            getTglLahir().isEmpty() -> msg = "Silahkan pilih tanggal lahir"
            getJK().isEmpty() -> msg = "Silahkan pilih jenis kelamin"
            getGolDar().isEmpty() -> msg = "Silahkan pilih golongan darah"
            getTipeMotor().isEmpty() -> msg = "Silahkan pilih tipe motor"
            getNomorRangka().isEmpty() -> msg = "Silahkan input nomor rangka"
            getPlanMotor().isEmpty() -> msg = "Silahkan pilih motor yang akan dibeli"
            else -> status = true
        }

        // The toast appears only on failure, and `msg` is always set when `status` is false.
        if (!status)
            Helper.showToast(activity,msg)

        return status
    }

    private fun showDialogDate(){
        try{
            val dialogUtama = Dialog(activity)
            dialogUtama.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogUtama.setContentView(R.layout.item_date_picker)
            dialogUtama.setCancelable(true)

            val cancel: TextView = dialogUtama.findViewById(R.id.btnCancel)
            val ok: TextView = dialogUtama.findViewById(R.id.btnOke)
            val datePicker: DatePicker = dialogUtama.findViewById(R.id.datePicker)

            // The attributes are copied and sized before `show()`, but they are applied after it
            // (see the last step).
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(dialogUtama.window!!.attributes)
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

            ok.setOnClickListener(BaseClick("STEP2", "ok_date", object : BaseClick.BaseClickInterface{
                override fun click(v: View) {
                    // `DatePicker.month` and `Calendar.MONTH` are both zero-based, so the values
                    // copy straight across. For example, 5 March 1990 gives month 2 and the text
                    // "1990-03-05".
                    myCalendar.set(Calendar.YEAR, datePicker.year)
                    myCalendar.set(Calendar.MONTH, datePicker.month)
                    myCalendar.set(Calendar.DAY_OF_MONTH, datePicker.dayOfMonth)

                    val myFormat = "yyyy-MM-dd"
                    // `Locale.US` keeps the digits and separators of the `yyyy-MM-dd` string the
                    // same on any device locale.
                    val sdf = SimpleDateFormat(myFormat, Locale.US)
                    tglLahir.setText(sdf.format(myCalendar.time))
                    dialogUtama.dismiss()
                }

            },activity as Context))

            cancel.setOnClickListener(BaseClick("STEP2", "cancel_date", object : BaseClick.BaseClickInterface{
                override fun click(v: View) {
                    dialogUtama.dismiss()
                }

            },activity as Context))

            // The picker is preset from `myCalendar`, so the first open shows today and later
            // opens show the last confirmed date.
            datePicker.updateDate(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH))

            dialogUtama.show()

            // The size is applied after `show()`, once the dialog window has been set up.
            dialogUtama.window!!.attributes = layoutParams

        }catch (e:Exception){
            // Any exception while building the dialog is only printed, and no dialog appears.
            e.printStackTrace()
        }
    }

    /**
     * Every branch rebuilds a `DefaultModel` list from the spinner's current adapter list in the
     * same order. The dialog's pick is then found by index and set as the spinner position. Before
     * the data loads, these lists are empty.
     */
    override fun click(v: View) {

        if (v==lAgama){
            var listAgama = arrayListOf<DefaultModel>()
            (agamaSpin.adapter as? AgamaAdapter)?.list?.forEach {
                listAgama.add(DefaultModel(it.ag_id,it.ag_name))
            }

            Helper.showDialogOption(activity,"Agama",listAgama,object : Helper.InterfaceOption{
                override fun valueOption(value: String, id:String) {
                    // The lookup depends on `DefaultModel` equality matching the (id, value) pair
                    // the dialog returns. Because the list mirrors the adapter order, the index
                    // equals the spinner position.
                    val position = listAgama.indexOf(DefaultModel(id,value))
                    agamaSpin.setSelection(position)
                }

            })

        }else if (v==lJK){
            var listJK = arrayListOf<DefaultModel>()
            (kelaminSpin.adapter as? GenderAdapter)?.list?.forEach {
                listJK.add(DefaultModel(it.id,it.value))
            }

            Helper.showDialogOption(activity,"Jenis Kelamin",listJK,object : Helper.InterfaceOption{
                override fun valueOption(value: String, id:String) {
                    val position = listJK.indexOf(DefaultModel(id,value))
                    kelaminSpin.setSelection(position)
                }

            })

        }else if (v==lGolDar){
            var listGolDar = arrayListOf<DefaultModel>()
            (goldarSpin.adapter as? GolDarAdapter)?.list?.forEach {
                listGolDar.add(DefaultModel(it.gd_id,it.gd_name))
            }

            Helper.showDialogOption(activity,"Golongan Darah",listGolDar,object : Helper.InterfaceOption{
                override fun valueOption(value: String, id:String) {
                    val position = listGolDar.indexOf(DefaultModel(id,value))
                    goldarSpin.setSelection(position)
                }

            })

        }else if (v==lTipeMotor){
            var listTipeMotor = arrayListOf<DefaultModel>()
            (tipeMotorSpin.adapter as? BikeAdapter)?.list?.forEach {
                listTipeMotor.add(DefaultModel(it.tm_id,it.tm_name))
            }

            Helper.showDialogOption(activity,"Tipe Motor",listTipeMotor,object : Helper.InterfaceOption{
                override fun valueOption(value: String, id:String) {
                    val position = listTipeMotor.indexOf(DefaultModel(id,value))
                    tipeMotorSpin.setSelection(position)
                }

            })

        }else if (v==lRencanaMotor){

            var listRencanaMotor = arrayListOf<DefaultModel>()
            (planSpin.adapter as? BikeAdapter)?.list?.forEach {
                listRencanaMotor.add(DefaultModel(it.tm_id,it.tm_name))
            }

            Helper.showDialogOption(activity,"Rencana Beli Motor",listRencanaMotor,object : Helper.InterfaceOption{
                override fun valueOption(value: String, id:String) {
                    val position = listRencanaMotor.indexOf(DefaultModel(id,value))
                    planSpin.setSelection(position)
                }

            })
        }else if (v==lTipeMotorLainnya){

            var listTypeLainnya = arrayListOf<DefaultModel>()
            (tipeMotorLainnyaSpin.adapter as? BikeAdapter)?.list?.forEach {
                listTypeLainnya.add(DefaultModel(it.tm_id,it.tm_name))
            }

            Helper.showDialogOption(activity,"Tipe Motor Lainnya",listTypeLainnya,object : Helper.InterfaceOption{
                override fun valueOption(value: String, id:String) {
                    val position = listTypeLainnya.indexOf(DefaultModel(id,value))
                    tipeMotorLainnyaSpin.setSelection(position)
                }

            })
        }else if (v==addCSR){
            // Nothing happens until `onSuccessCSR` has stored at least one string.
            if (dataCSR.size>0) {
                var listCSR = arrayListOf<DefaultModel>()
                dataCSR.forEach {
                    // A CSR string serves as both id and label, so the callback's `id` is the text
                    // itself.
                    listCSR.add(DefaultModel(it,it))
                }

                Helper.showDialogOption(activity,"Ketertarikan CSR",listCSR,object : Helper.InterfaceOption{
                    override fun valueOption(value: String, id:String) {
                        if (id != "Lainnya"){
                            // Entries go into the checkbox list instead of a spinner, so several
                            // interests can build up from repeated taps.
                            csrAdapter?.addData(id)
                        }else{
                            // "Lainnya" lets the user type a custom CSR interest
                            Helper.showDialogEdittext(activity,"Ketertarikan CSR Lainnya","Silahkan Input Lainnya",object : Helper.InterfaceOption{
                                override fun valueOption(value: String, id:String) {
                                    // An empty typed value is ignored, so no blank entry is added.
                                    if(id != ""){
                                        csrAdapter?.addData(id)
                                    }
                                }
                            })
                        }

                    }

                })
            }
        }

    }

    fun loadCSR(){

        APIService.genServiceAplika(context as Context).getListCSR().enqueue( object: Callback<ResponseDataObject<ArrayList<String>>> {
            override fun onFailure(call: Call<ResponseDataObject<ArrayList<String>>>?, t: Throwable?) {
                Helper.showToast(activity,"Maaf koneksi terputus..",t)
            }

            override fun onResponse(call: Call<ResponseDataObject<ArrayList<String>>>?,response: Response<ResponseDataObject<ArrayList<String>>>?) {
                if (activity==null) return

                if (Helper.checkResponse(activity!!,response as Response<Any>))
                {
                    onSuccessCSR(response.body()!!)
                }
            }

        })

    }

    fun onSuccessCSR(res : ResponseDataObject<ArrayList<String>>){
        if (res.status==true){
            // The whole list is replaced. Null data becomes an empty list, which keeps `addCSR`
            // inactive.
            dataCSR = res.data ?: arrayListOf()
        }
    }

}
