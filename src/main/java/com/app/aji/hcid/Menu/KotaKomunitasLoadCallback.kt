/*
 * Applies a profile response's club location and community to the edit screen after the city list
 * loads. It selects the kotaKomSpin city whose kab_nama matches club_city, calls listProvKom, then
 * loads communities for the profile's club province, city and bike type. When that load succeeds,
 * komunitasSpin is set to the item whose comm_id equals club, refreshing stops and the hideData
 * view is hidden. Either failure shows the response message as a toast and stops refreshing.
 */
package com.app.aji.hcid.Menu

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.Spinner
import com.app.aji.hcid.Adapter.KomunitasAdapter
import com.app.aji.hcid.Adapter.KotaAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Profile
import com.app.aji.hcid.ResponseModel.ResponseDataObject
import com.app.aji.hcid.Utils.Helper

internal class KotaKomunitasLoadCallback (val profile: HCIDEditProfile, private val res: ResponseDataObject<*>): Helper.InterfaceCustom {
    override fun onSuc() {
        val kotSel = (profile.findViewById<Spinner>(R.id.kotaKomSpin).adapter as KotaAdapter).list.indexOfFirst { it.kab_nama == (res.data as Profile?)?.club_city }
        // indexOfFirst gives -1 when no city matches, and the current selection is then left
        // alone.
        if (kotSel >= 0) profile.findViewById<Spinner>(R.id.kotaKomSpin).setSelection(kotSel)
        profile.listProvKom()

        profile.loadKomunitas((res.data as Profile?)?.club_province, (res.data as Profile?)?.club_city, (res.data as Profile?)?.club_bike_type, object : Helper.InterfaceCustom {
            override fun onSuc() {
                val komSel = (profile.findViewById<Spinner>(R.id.komunitasSpin).adapter as KomunitasAdapter).list.indexOfFirst { it.comm_id == (res.data as Profile?)?.club }
                if (komSel >= 0) profile.findViewById<Spinner>(R.id.komunitasSpin).setSelection(komSel)
                profile.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false
                profile.findViewById<View>(R.id.hideData)?.visibility = View.GONE
            }
            override fun onFail() {
                Helper.showToast(profile, res.message?:"Gagal Load Data")
                profile.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false
            }
        })
    }
    /**
     * Unlike the nested success path, this path leaves hideData visible.
     */
    override fun onFail() {
        Helper.showToast(profile, res.message?:"Gagal Load Data")
        profile.findViewById<SwipeRefreshLayout>(R.id.swiperefresh)?.isRefreshing = false
    }
}
