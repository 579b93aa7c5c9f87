/*
 * Selects the komunitasSpin2 item whose comm_id equals the club_name2 field of the loaded profile.
 * It reads both the profile screen and the response through the given loader, and does nothing on
 * failure.
 */
package com.app.aji.hcid.Menu

import android.widget.Spinner
import com.app.aji.hcid.Adapter.KomunitasAdapter
import com.app.aji.hcid.R
import com.app.aji.hcid.ResponseModel.Profile
import com.app.aji.hcid.Utils.Helper

internal class Komunitas2SelectCallback (val loader: Komunitas2LoadCallback): Helper.InterfaceCustom {
    override fun onSuc() {
        val komSel = (loader.profile.findViewById<Spinner>(R.id.komunitasSpin2).adapter as KomunitasAdapter).list.indexOfFirst { it.comm_id == (loader.res.data as Profile?)?.club_name2 }
        if (komSel != -1) {loader.profile.findViewById<Spinner>(R.id.komunitasSpin2).setSelection(komSel)}
    }
    override fun onFail() { }
}
