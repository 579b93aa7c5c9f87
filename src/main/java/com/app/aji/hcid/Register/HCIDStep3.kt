/*
 * Collects a province, city, motorbike type and community from the user, plus an optional second
 * set of the same four choices, and shows an agreement text in a WebView. When the view is
 * created, loadConfig starts the province, bike and agreement requests and wires the tap and
 * spinner listeners. Each Retrofit callback hands its body to an onSuccess method that builds a
 * spinner adapter, and picking a province chains into a city request. Callers read the choices
 * through the get methods and validasiForm, which all call requireView and so must only run while
 * the view exists.
 */
package com.app.aji.hcid.Register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.app.aji.hcid.Adapter.BikeAdapter
import com.app.aji.hcid.Adapter.DefaultAdapter
import com.app.aji.hcid.Adapter.KomunitasAdapter
import com.app.aji.hcid.Adapter.KotaAdapter
import com.app.aji.hcid.Adapter.ProvAdapter
import com.app.aji.hcid.Model.DefaultModel
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Bike
import com.app.aji.hcid.ResponseModel.BikeDetail
import com.app.aji.hcid.ResponseModel.Content
import com.app.aji.hcid.ResponseModel.Komunitas
import com.app.aji.hcid.ResponseModel.KomunitasDetail
import com.app.aji.hcid.ResponseModel.Kota
import com.app.aji.hcid.ResponseModel.KotaDetail
import com.app.aji.hcid.ResponseModel.Propinsi
import com.app.aji.hcid.ResponseModel.PropinsiDetail
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.Utils.APIService
import com.app.aji.hcid.Utils.BaseActivity
import com.app.aji.hcid.Utils.BaseClick
import com.app.aji.hcid.Utils.BaseFragment
import com.app.aji.hcid.Utils.Helper

import kotlinx.android.synthetic.main.fragment_hcidstep3.*
import kotlinx.android.synthetic.main.fragment_hcidstep3.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both sets of selectors share one pattern. A hidden Spinner holds the real selection and its
 * adapter list, and a tappable layout row opens a Helper option dialog built from that list, then
 * writes the chosen index back into the spinner. The "2" members repeat this for the second set.
 */
class HCIDStep3 : BaseFragment(), BaseClick.BaseClickInterface {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_hcidstep3, container, false)


    /**
     * All setup is deferred to here, because loadConfig reaches the layout's views through
     * requireView and the synthetic accessors, which need the inflated view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        loadConfig()
    }

    /**
     * The three network loads are enqueued in parallel and may finish in any order. Each one only
     * touches its own spinners, so no load depends on another having completed first.
     */
    fun loadConfig() {

        loadPilihanKomunitas()

        loadPropinsi()
        loadBike()
        loadWebAgreement()

        // Every row gets a BaseClick tagged "STEP3" with this fragment as the interface. click
        // below tells the rows apart by comparing view identity, not by these tag strings.
        requireView().lProv.setOnClickListener(BaseClick("STEP3", "PROV", this, activity))
        requireView().lKota.setOnClickListener(BaseClick("STEP3", "KOTA", this, activity))
        requireView().lTipeMotor.setOnClickListener(
            BaseClick("STEP3", "TipeMotor", this, activity)
        )
        requireView().lKomunitas.setOnClickListener(
            BaseClick(
                "STEP3",
                "Komunitas",
                this,
                activity
            )
        )

        requireView().lProv2.setOnClickListener(BaseClick("STEP3", "PROV2", this, activity))
        requireView().lKota2.setOnClickListener(BaseClick("STEP3", "KOTA2", this, activity))
        requireView().lTipeMotor2.setOnClickListener(
            BaseClick("STEP3", "TipeMotor2", this, activity)
        )
        requireView().lKomunitas2.setOnClickListener(
            BaseClick(
                "STEP3",
                "Komunitas",
                this,
                activity
            )
        )



        // Showing or hiding the extra community section is driven only by this checkbox.
        // getCheckOtherKomunitas reports the same state to callers.
        checkOtherKomunitas.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                layoutKomunitasTambahan.visibility = View.VISIBLE
            } else {
                layoutKomunitasTambahan.visibility = View.GONE
            }
        }

        // When onSuccessProv sets the adapter, the spinner selects its first item and fires this
        // listener, so the first province's cities load without any user action. Every later
        // change of province reloads the cities.
        provSpin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                var provAdapter = provSpin.adapter as ProvAdapter
                // The cast to String fails if the chosen PropinsiDetail has a null propinsi_id.
                // The selection in the first spinner always comes from the server list.
                var id = provAdapter.getItem(p2).propinsi_id as String

                loadKota(id)
            }

        }
        komunitasSpin.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            // Only the literal id "LAINNYA" reveals the free-text field lainnya, which
            // validasiForm then requires to be filled in. Any other community hides it again.
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                var spinselect = komunitasSpin.adapter as KomunitasAdapter

                var select = spinselect.getItem(p2)
                if (select.comm_id != "LAINNYA") {
                    lainnya.visibility = View.GONE
                } else {
                    lainnya.visibility = View.VISIBLE
                }
            }

        }

        provSpin2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            // The second province list starts with a blank PropinsiDetail, so its initial
            // auto-selection calls loadKota2 with an empty id.
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                var provAdapter = provSpin2.adapter as ProvAdapter
                var id = provAdapter.getItem(p2).propinsi_id as String

                loadKota2(id)
            }

        }



        layoutAdaKomunitas.visibility = View.VISIBLE
    }


    fun loadPropinsi() {
        // context!! requires the fragment to still be attached when the request is built. The same
        // holds in every load method below.
        var service = APIService.genServiceAplika(context!!).getPropinsi()
        service.enqueue(object : Callback<ResponseDataObject<Propinsi>> {
            override fun onFailure(call: Call<ResponseDataObject<Propinsi>>?, t: Throwable?) {
                Helper.showToast(activity, "Maaf koneksi terputus..", t)
            }

            override fun onResponse(
                call: Call<ResponseDataObject<Propinsi>>?,
                response: Response<ResponseDataObject<Propinsi>>?
            ) {
                // A response can arrive after the fragment has detached. Returning here skips the
                // UI update, because requireView and context!! would fail then.
                if (activity == null) return

                // The body is only used when Helper.checkResponse accepts the response. Failures
                // and rejected responses leave the province spinners unchanged.
                if (Helper.checkResponse(activity!!, response as Response<Any>)) {
                    onSuccessProv(response.body()!!)

                }
            }

        })
    }

    fun loadKota(id: String) {
        var service = APIService.genServiceAplika(context!!).getKota(id = id)
        service.enqueue(object : Callback<ResponseDataObject<Kota>> {
            override fun onFailure(call: Call<ResponseDataObject<Kota>>?, t: Throwable?) {
                Helper.showToast(activity, "Maaf koneksi terputus..", t)
            }

            override fun onResponse(
                call: Call<ResponseDataObject<Kota>>?,
                response: Response<ResponseDataObject<Kota>>?
            ) {
                if (activity == null) return
                // Stale-response guard. If the user picks province "11" and then "12" before the
                // "11" cities arrive, the selected id is now "12", so the late "11" reply is
                // dropped and cannot overwrite the newer list.
                if (id != (provSpin.selectedItem as? PropinsiDetail)?.propinsi_id) return

                if (Helper.checkResponse(activity!!, response as Response<Any>)) {
                    onSuccessKota(response.body()!!)

                }
            }

        })
    }

    fun loadKota2(id: String) {
        var service = APIService.genServiceAplika(context!!).getKota(id = id)
        service.enqueue(object : Callback<ResponseDataObject<Kota>> {
            override fun onFailure(call: Call<ResponseDataObject<Kota>>?, t: Throwable?) {
                Helper.showToast(activity, "Maaf koneksi terputus..", t)
            }

            override fun onResponse(
                call: Call<ResponseDataObject<Kota>>?,
                response: Response<ResponseDataObject<Kota>>?
            ) {
                if (activity == null) return
                // Same stale-response guard as loadKota, but checked against the second province
                // spinner.
                if (id != (provSpin2.selectedItem as? PropinsiDetail)?.propinsi_id) return

                if (Helper.checkResponse(activity!!, response as Response<Any>)) {
                    onSuccessKota2(response.body()!!)

                }
            }

        })
    }

    /**
     * Builds a two-entry list with ids "0" and "1" for the labels "Tidak" and "Ya".
     */
    fun loadPilihanKomunitas() {

        var data = ArrayList<DefaultModel>()
        data.add(DefaultModel("0", "Tidak"))
        data.add(DefaultModel("1", "Ya"))
        var adapter = DefaultAdapter(context!!, R.layout.spinner, data)

    }


    fun loadBike() {
        var service = APIService.genServiceAplika(context!!).getBike()
        service.enqueue(object : Callback<ResponseDataObject<Bike>> {
            override fun onFailure(call: Call<ResponseDataObject<Bike>>?, t: Throwable?) {
                Helper.showToast(activity, "Maaf koneksi terputus..", t)
            }

            override fun onResponse(
                call: Call<ResponseDataObject<Bike>>?,
                response: Response<ResponseDataObject<Bike>>?
            ) {
                if (activity == null) return

                if (Helper.checkResponse(activity!!, response as Response<Any>)) {
                    onSuccessBike(response.body()!!)

                }
            }

        })
    }

    /**
     * Unlike the other loads, this one reports its outcome through listen. onFail fires on a
     * network failure, a detached fragment or a rejected response, and onSuc fires only after the
     * adapter has been replaced. click uses this to hide its loading indicator in every case.
     */
    fun loadKomunitas(
        idProv: String? = null,
        idCity: String? = null,
        idBike: String? = null,
        listen: Helper.InterfaceCustom? = null
    ) {
        // The click handlers pass an empty string, not null, for any filter whose spinner has no
        // selection.
        var service =
            APIService.genServiceAplika(context!!)
                .getCommunity(idProv = idProv, idCity = idCity, idBike = idBike)
        service.enqueue(object : Callback<ResponseDataObject<Komunitas>> {
            override fun onFailure(call: Call<ResponseDataObject<Komunitas>>?, t: Throwable?) {
                Helper.showToast(activity, "Maaf koneksi terputus..", t)
                listen?.onFail()
            }

            override fun onResponse(
                call: Call<ResponseDataObject<Komunitas>>?,
                response: Response<ResponseDataObject<Komunitas>>?
            ) {
                if (activity == null) {
                    listen?.onFail()
                    return
                }

                if (Helper.checkResponse(activity!!, response as Response<Any>)) {
                    onSuccessKomunitas(response.body()!!)
                    listen?.onSuc()
                } else {
                    listen?.onFail()
                }
            }

        })
    }

    /**
     * A twin of loadKomunitas that fills komunitasSpin2 instead. It reports to listen under the
     * same rules.
     */
    fun loadKomunitas2(
        idProv: String? = null,
        idCity: String? = null,
        idBike: String? = null,
        listen: Helper.InterfaceCustom? = null
    ) {
        var service =
            APIService.genServiceAplika(context!!)
                .getCommunity(idProv = idProv, idCity = idCity, idBike = idBike)
        service.enqueue(object : Callback<ResponseDataObject<Komunitas>> {
            override fun onFailure(call: Call<ResponseDataObject<Komunitas>>?, t: Throwable?) {
                Helper.showToast(activity, "Maaf koneksi terputus..", t)
                listen?.onFail()
            }

            override fun onResponse(
                call: Call<ResponseDataObject<Komunitas>>?,
                response: Response<ResponseDataObject<Komunitas>>?
            ) {
                if (activity == null) {
                    listen?.onFail()
                    return
                }

                if (Helper.checkResponse(activity!!, response as Response<Any>)) {
                    onSuccessKomunitas2(response.body()!!)
                    listen?.onSuc()
                } else {
                    listen?.onFail()
                }
            }

        })
    }

    fun loadWebAgreement() {
        // Requests the static content under the key "aggreement_member", spelled exactly as the
        // server expects.
        var service =
            APIService.genServiceAplika(context!!).getStaticContent("aggreement_member")
        service.enqueue(object : Callback<ResponseDataObject<Content>> {
            override fun onFailure(call: Call<ResponseDataObject<Content>>?, t: Throwable?) {
                Helper.showToast(activity, "Maaf koneksi terputus..", t)
            }

            override fun onResponse(
                call: Call<ResponseDataObject<Content>>?,
                response: Response<ResponseDataObject<Content>>?
            ) {
                if (activity == null) return
                // Only the HTTP code is checked here, not Helper.checkResponse. Any non-200 reply
                // is silently ignored, and no toast is shown.
                if (response?.code() == 200) {
                    onSuccessWebAgreement(response.body()!!)
                }
            }

        })
    }



    /**
     * The first province spinner gets the server list as is. The second one gets the same list
     * with a blank entry at index 0, so the second location starts unselected and getProv2 returns
     * "" until the user picks one.
     */
    fun onSuccessProv(res: ResponseDataObject<Propinsi>) {
        // Only an explicit true status replaces the adapters. A false or null status keeps
        // whatever was there before.
        if (res.status == true) {
            var adapter = ProvAdapter(context!!, R.layout.spinner, res.data?.province ?: arrayListOf())
            requireView().provSpin.adapter = adapter

            var data2 = arrayListOf<PropinsiDetail>()
            data2.add(PropinsiDetail("", ""))
            data2.addAll(res.data?.province ?: arrayListOf())

            var adapter2 = ProvAdapter(context!!, R.layout.spinner, data2)
            requireView().provSpin2.adapter = adapter2
        }
    }

    /**
     * Reads the cities from the field named province in the Kota response, as the model defines
     * it. An absent list becomes an empty adapter.
     */
    fun onSuccessKota(res: ResponseDataObject<Kota>) {
        if (res.status == true) {
            var adapter = KotaAdapter(context!!, R.layout.spinner, res.data?.province ?: arrayListOf())
            requireView().kotaSpin.adapter = adapter


        }
    }

    /**
     * The blank KotaDetail at index 0 keeps the second city unselected by default, just like the
     * second province and bike lists.
     */
    fun onSuccessKota2(res: ResponseDataObject<Kota>) {
        if (res.status == true) {

            var data2 = arrayListOf<KotaDetail>()
            data2.add(KotaDetail("", ""))
            data2.addAll(res.data?.province ?: arrayListOf())
            var adapter2 = KotaAdapter(context!!, R.layout.spinner, data2)
            requireView().kotaSpin2.adapter = adapter2
        }
    }

    /**
     * The first bike spinner gets the server list as is. The second one is prefixed with a blank
     * BikeDetail, so getTipeMotor2 yields "" until the user makes a choice.
     */
    fun onSuccessBike(res: ResponseDataObject<Bike>) {
        if (res.status == true) {
            requireView().tipeMotorSpin.adapter =
                BikeAdapter(context!!, R.layout.spinner, res.data?.bike_type ?: arrayListOf())
            var data2 = arrayListOf<BikeDetail>()
            data2.add(BikeDetail("", ""))
            data2.addAll(res.data?.bike_type ?: arrayListOf())
            requireView().tipeMotorSpin2.adapter =
                BikeAdapter(context!!, R.layout.spinner, data2)
        }
    }

    /**
     * No blank entry is added, so once the list is non-empty the spinner's auto-selection of index
     * 0 means a community is always chosen.
     */
    fun onSuccessKomunitas(res: ResponseDataObject<Komunitas>) {
        if (res.status == true) {
            requireView().komunitasSpin.adapter =
                KomunitasAdapter(context!!, R.layout.spinner, res.data?.community ?: arrayListOf())
        }
    }

    fun onSuccessKomunitas2(res: ResponseDataObject<Komunitas>) {
        if (res.status == true) {
            requireView().komunitasSpin2.adapter =
                KomunitasAdapter(context!!, R.layout.spinner, res.data?.community ?: arrayListOf())
        }
    }


    /**
     * Wraps the first content item's body in a minimal HTML page. The inline CSS forces images to
     * 300 by 200 pixels and shrinks the font, so the text fits the WebView.
     */
    fun onSuccessWebAgreement(res: ResponseDataObject<Content>) {
        if (res.status == true) {
            val headString = "<html><head>" +
                    "<style type=\"text/css\">img{display: inline;width: 300px !important;height: 200px !important;}body {font-size: small !important;}</style>" +
                    "</head><body>"
            val footString = "</body></html>"

            val newHtmlString = headString + res.data?.content?.get(0)?.content_body + footString

            // The asset base URL lets any relative references in the body resolve against the
            // app's assets folder. The page is loaded as UTF-8 text/html with no history URL.
            requireView().webAgreement.loadDataWithBaseURL(
                "file:///android_asset/",
                newHtmlString,
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    /**
     * Each getter returns the id of the selected item, or "" when the spinner has no selection. A
     * blank entry in a second-set list also yields "", because its id was built as "".
     */
    fun getProv(): String = if (requireView().provSpin.selectedItem == null) "" else
        (requireView().provSpin.selectedItem as PropinsiDetail).propinsi_id!!

    fun getKota(): String = if (requireView().kotaSpin.selectedItem == null) "" else
        (requireView().kotaSpin.selectedItem as KotaDetail).kab_id!!

    fun getTipeMotor(): String = if (requireView().tipeMotorSpin.selectedItem == null) "" else
        (requireView().tipeMotorSpin.selectedItem as BikeDetail).tm_id!!

    fun getNamaKomunitas(): String =
        if (requireView().komunitasSpin.selectedItem == null) "" else
            (requireView().komunitasSpin.selectedItem as KomunitasDetail).comm_id!!

    /**
     * The agreement state is encoded as the string "1" or "0", not as a Boolean.
     */
    fun getAgree(): String = if (requireView().checkAgreement.isChecked) "1" else "0"

    fun getLainnya(): String = requireView().lainnya.text.toString()

    fun getProv2(): String = if (requireView().provSpin2.selectedItem == null) "" else
        (requireView().provSpin2.selectedItem as PropinsiDetail).propinsi_id!!

    fun getKota2(): String = if (requireView().kotaSpin2.selectedItem == null) "" else
        (requireView().kotaSpin2.selectedItem as KotaDetail).kab_id!!

    fun getTipeMotor2(): String = if (requireView().tipeMotorSpin2.selectedItem == null) "" else
        (requireView().tipeMotorSpin2.selectedItem as BikeDetail).tm_id!!

    fun getNamaKomunitas2(): String =
        if (requireView().komunitasSpin2.selectedItem == null) "" else
            (requireView().komunitasSpin2.selectedItem as KomunitasDetail).comm_id!!

    fun getCheckOtherKomunitas(): Boolean = requireView()?.checkOtherKomunitas?.isChecked ?: false

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message is
     * toasted. For example, with a province chosen but no city, msg becomes "Silahkan pilih kota"
     * and the later checks never run. Only the first set of choices is checked here.
     */
    fun validasiForm(): Boolean {
        var valid = false
        var msg = ""

        if (getProv().isEmpty()) msg = "Silahkan pilih provinsi"
        else if (getKota().isEmpty()) msg = "Silahkan pilih kota"
        else if (getTipeMotor().isEmpty()) msg = "Silahkan pilih tipe motor"
        else if (getNamaKomunitas().isEmpty()) msg = "Silahkan pilih komunitas"
        else if (!requireView().checkAgreement.isChecked) msg =
            "Silahkan checklist Syarat dan Ketentuan"
        else if (getLainnya().isEmpty() && getNamaKomunitas() == "LAINNYA") msg =
            "Silahkan isi nama komunitas"
        else valid = true

        if (!valid) {
            Helper.showToast(activity, msg)
        }
        return valid
    }

    /**
     * Each branch builds a DefaultModel list from its spinner's adapter in the same order, so an
     * index in data equals the spinner position. If the adapter is not loaded yet, data stays
     * empty and the dialog has no options.
     */
    override fun click(v: View) {
        if (v == requireView().lProv) {
            var data = ArrayList<DefaultModel>()
            var spin = requireView().provSpin.adapter as? ProvAdapter
            spin?.list?.forEach {
                data.add(DefaultModel(it.propinsi_id, it.propinsi_nama))
            }

            Helper.showDialogOption(activity, "Provinsi", data, object : Helper.InterfaceOption {
                override fun valueOption(value: String, id: String) {
                    // The tapped entry is found by equality with a newly built DefaultModel. This
                    // relies on DefaultModel comparing its id and value.
                    var selectIndex = data.indexOf(DefaultModel(id, value))
                    requireView().provSpin.setSelection(selectIndex)
                }

            })
        } else if (v == requireView().lKota) {
            var data = ArrayList<DefaultModel>()
            var spin = requireView().kotaSpin.adapter as? KotaAdapter
            spin?.list?.forEach {
                data.add(DefaultModel(it.kab_id, it.kab_nama))
            }

            Helper.showDialogOption(activity, "Kota", data, object : Helper.InterfaceOption {
                override fun valueOption(value: String, id: String) {
                    var selectIndex = data.indexOf(DefaultModel(id, value))
                    requireView().kotaSpin.setSelection(selectIndex)
                }

            })
        } else if (v == requireView().lTipeMotor) {
            var data = ArrayList<DefaultModel>()
            var spin = requireView().tipeMotorSpin.adapter as? BikeAdapter
            spin?.list?.forEach {
                data.add(DefaultModel(it.tm_id, it.tm_name))
            }

            Helper.showDialogOption(activity, "Tipe Motor", data, object : Helper.InterfaceOption {
                override fun valueOption(value: String, id: String) {
                    var selectIndex = data.indexOf(DefaultModel(id, value))
                    requireView().tipeMotorSpin.setSelection(selectIndex)
                }

            })
        } else if (v == requireView().lKomunitas) {

            (activity as? BaseActivity)?.loading?.show()

            // The current choice is captured before the reload, because the new adapter resets the
            // spinner's selection.
            var lastValSelected = requireView().komunitasSpin.selectedItem as? KomunitasDetail
            var data = ArrayList<DefaultModel>()

            var prov = requireView().provSpin.selectedItem as? PropinsiDetail
            var kota = requireView().kotaSpin.selectedItem as? KotaDetail
            var bike = requireView().tipeMotorSpin.selectedItem as? BikeDetail

            // Communities are filtered by the current province, city and bike, so the dialog only
            // offers those that match. The dialog opens only after the reload succeeds.
            loadKomunitas(
                prov?.propinsi_id ?: "",
                kota?.kab_id ?: "",
                bike?.tm_id ?: "",
                object : Helper.InterfaceCustom {
                    override fun onSuc() {
                        (activity as? BaseActivity)?.loading?.hide()

                        // Keep the previously chosen community selected after reloading
                        if(lastValSelected?.comm_id?: "" != "") {
                            // indexOfFirst returns -1 when the old community is missing from the
                            // filtered list. In that case setSelection is skipped and the spinner
                            // stays on index 0.
                            var spin =requireView().komunitasSpin.adapter as KomunitasAdapter
                            var indx = spin.list.indexOfFirst {
                                it.comm_id == lastValSelected?.comm_id
                            }
                            if(indx != -1) requireView().komunitasSpin.setSelection(indx)
                        }

                        // The options are read from the adapter after the reload. If the reply had
                        // a false status, onSuccessKomunitas kept the old adapter, so the previous
                        // list is offered instead.
                        var spin = requireView().komunitasSpin.adapter as? KomunitasAdapter
                        spin?.list?.forEach {
                            data.add(DefaultModel(it.comm_id, it.comm_name))
                        }



                        Helper.showDialogOption(activity, "Komunitas",
                            data,
                            object : Helper.InterfaceOption {
                                override fun valueOption(value: String, id: String) {
                                    var selectIndex = data.indexOf(DefaultModel(id, value))
                                    requireView().komunitasSpin.setSelection(selectIndex)
                                }

                            })
                    }

                    // Whatever the reason for the failure, the only action taken is hiding the
                    // loading indicator. No dialog opens, and the spinner keeps its previous list.
                    override fun onFail() {
                        (activity as? BaseActivity)?.loading?.hide()

                    }

                })

        } else if (v == requireView().lProv2) {
            // Offers the second province list including its blank first entry. Choosing the blank
            // entry resets the second location and triggers loadKota2 with an empty id.
            var data = ArrayList<DefaultModel>()
            var spin = requireView().provSpin2.adapter as? ProvAdapter
            spin?.list?.forEach {
                data.add(DefaultModel(it.propinsi_id, it.propinsi_nama))
            }

            Helper.showDialogOption(activity, "Provinsi", data, object : Helper.InterfaceOption {
                override fun valueOption(value: String, id: String) {
                    var selectIndex = data.indexOf(DefaultModel(id, value))
                    requireView().provSpin2.setSelection(selectIndex)
                }

            })
        } else if (v == requireView().lKota2) {
            var data = ArrayList<DefaultModel>()
            var spin = requireView().kotaSpin2.adapter as? KotaAdapter
            spin?.list?.forEach {
                data.add(DefaultModel(it.kab_id, it.kab_nama))
            }

            Helper.showDialogOption(activity, "Kota", data, object : Helper.InterfaceOption {
                override fun valueOption(value: String, id: String) {
                    var selectIndex = data.indexOf(DefaultModel(id, value))
                    requireView().kotaSpin2.setSelection(selectIndex)
                }

            })
        } else if (v == requireView().lTipeMotor2) {
            var data = ArrayList<DefaultModel>()
            var spin = requireView().tipeMotorSpin2.adapter as? BikeAdapter
            spin?.list?.forEach {
                data.add(DefaultModel(it.tm_id, it.tm_name))
            }

            Helper.showDialogOption(activity, "Tipe Motor", data, object : Helper.InterfaceOption {
                override fun valueOption(value: String, id: String) {
                    var selectIndex = data.indexOf(DefaultModel(id, value))
                    requireView().tipeMotorSpin2.setSelection(selectIndex)
                }

            })
        } else if (v == requireView().lKomunitas2) {

            (activity as? BaseActivity)?.loading?.show()

            // Same reload-then-choose flow as the first community row, but driven entirely by the
            // second set's spinners.
            var lastValSelected = requireView().komunitasSpin2.selectedItem as? KomunitasDetail
            var data = ArrayList<DefaultModel>()

            var prov = requireView().provSpin2.selectedItem as? PropinsiDetail
            var kota = requireView().kotaSpin2.selectedItem as? KotaDetail
            var bike = requireView().tipeMotorSpin2.selectedItem as? BikeDetail

            // Filters use the second set's choices. A blank second province, city or bike is
            // passed as "" because its id was built empty.
            loadKomunitas2(
                prov?.propinsi_id ?: "",
                kota?.kab_id ?: "",
                bike?.tm_id ?: "",
                object : Helper.InterfaceCustom {
                    override fun onSuc() {
                        (activity as? BaseActivity)?.loading?.hide()

                        // Keep the previously chosen community selected after reloading
                        if(lastValSelected?.comm_id?: "" != "") {
                            // Restores the earlier second-set community by comm_id when it is
                            // still in the reloaded list. Otherwise the auto-selected index 0
                            // stays.
                            var spin =requireView().komunitasSpin2.adapter as KomunitasAdapter
                            var indx = spin.list.indexOfFirst {
                                it.comm_id == lastValSelected?.comm_id
                            }
                            if(indx != -1) requireView().komunitasSpin2.setSelection(indx)
                        }

                        var spin = requireView().komunitasSpin2.adapter as? KomunitasAdapter
                        spin?.list?.forEach {
                            data.add(DefaultModel(it.comm_id, it.comm_name))
                        }



                        Helper.showDialogOption(activity, "Komunitas",
                            data,
                            object : Helper.InterfaceOption {
                                override fun valueOption(value: String, id: String) {

                                    // The index in data lines up with komunitasSpin2's positions
                                    // because data was filled from that adapter's list in order.
                                    var selectIndex = data.indexOf(DefaultModel(id, value))
                                    requireView().komunitasSpin2.setSelection(selectIndex)
                                }

                            })
                    }

                    override fun onFail() {
                        (activity as? BaseActivity)?.loading?.hide()
                    }

                })
        }
    }

}
