/*
 * Handles the result of loading the community list shown in komunitasSpin2. On success it hides
 * the loading indicator and preselects the entry whose comm_id matches komData. It then copies the
 * adapter's communities into dataArrr as id-name pairs and opens an option dialog over them; a
 * choice moves the spinner to that pair's index in dataArrr. On failure it only hides the
 * indicator.
 */
package com.app.aji.hcid.Menu

import android.widget.Spinner
import com.app.aji.hcid.Adapter.KomunitasAdapter
import com.app.aji.hcid.Model.DefaultModel
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.KomunitasDetail
import com.app.aji.hcid.Utils.Helper

internal class Komunitas2DialogCallback(private val profile: HCIDEditProfile, private val komData: KomunitasDetail?, private val dataArrr: ArrayList<DefaultModel>): Helper.InterfaceCustom {
    override fun onSuc() {
        profile.loading?.hide()
        // A null komData or an empty comm_id skips preselection.
        if ((komData?.comm_id ?: "").isNotEmpty()) {
            val sel = (profile.findViewById<Spinner>(R.id.komunitasSpin2).adapter as KomunitasAdapter).list.indexOfFirst { it.comm_id == komData?.comm_id }
            if (sel != -1) {
                profile.findViewById<Spinner>(R.id.komunitasSpin2).setSelection(sel)
            }
        }
        val spin = profile.findViewById<Spinner>(R.id.komunitasSpin2).adapter as? KomunitasAdapter
        spin?.list?.forEach { kom -> dataArrr.add(DefaultModel(kom.comm_id, kom.comm_name)) }
        Helper.showDialogOption(profile, "Komunitas", dataArrr, object : Helper.InterfaceOption {
            override fun valueOption(value: String, id: String) {
                profile.findViewById<Spinner>(R.id.komunitasSpin2).setSelection(dataArrr.indexOf(DefaultModel(id, value)))
            }
        })
    }
    override fun onFail() {
        profile.loading?.hide()
    }
}
